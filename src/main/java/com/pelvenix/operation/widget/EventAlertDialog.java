/*
 * Adds two options to GoodAlertDialog, and both take effect in the beforeShow override. Digit
 * colouring rebuilds the message as a SpannableString. The grey close mark moves the inherited
 * card into a FrameLayout, with the mark over its top end corner, and makes that frame the
 * dialog's content.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The alert that shows a plant event and its solution. The numbers in the message can be
 * coloured, and a grey close mark can be shown in the top corner.
 */
public class EventAlertDialog extends GoodAlertDialog {

    /**
     * Null until setMsgNumberColor is called; a boxed Integer is used so "not set" differs from
     * every colour value.
     */
    private Integer msgNumberColor;
    private boolean grayCancel;
    /**
     * Keeps the close mark and frame from being built again when the dialog is shown more than
     * once.
     */
    private boolean closeAdded;

    public EventAlertDialog(Context context) {
        super(context);
    }

    /** Colours every run of digits in the message, e.g. the steps "1." "2." of a solution. */
    public void setMsgNumberColor(int color) {
        this.msgNumberColor = color;
    }

    /** Shows a grey "×" in the top right corner that closes the dialog. */
    public void setCancelGrayButton() {
        this.grayCancel = true;
    }

    @Override
    protected void beforeShow() {
        if (msgNumberColor != null && msgView.getText() != null) {
            CharSequence text = msgView.getText();
            SpannableString spannable = new SpannableString(text);
            // Scans the text once and gives each run of consecutive digits a single span: "1.
            // Check 2. Retry" gets spans over 0–1 and 9–10, and "10" gets one span, not two.
            int i = 0;
            while (i < text.length()) {
                if (Character.isDigit(text.charAt(i))) {
                    int start = i;
                    while (i < text.length() && Character.isDigit(text.charAt(i))) {
                        i++;
                    }
                    spannable.setSpan(new ForegroundColorSpan(msgNumberColor), start, i,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    i++;
                }
            }
            msgView.setText(spannable);
        }
        if (grayCancel && !closeAdded) {
            closeAdded = true;
            // A view can have only one parent, so the card is detached from its current container
            // before it goes into the new frame.
            if (card.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) card.getParent()).removeView(card);
            }
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.GRAY);
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            close.setPadding(dp(12), dp(4), dp(12), dp(4));
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            FrameLayout frame = new FrameLayout(context);
            frame.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            dialog.setContentView(frame);
        }
    }
}
