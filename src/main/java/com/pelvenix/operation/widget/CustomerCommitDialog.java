/*
 * The card is built entirely in the constructor: title, message, a 1 px divider, and a cancel and
 * confirm button side by side. The buttons default to the platform Cancel and OK strings. Because
 * every view exists from the start, the setters work at any time. Each setter takes a colour
 * resource id and a string resource id. Confirm closes the dialog and then calls commitCallback;
 * cancel only closes it.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Asks the user to confirm an order step (receive, cancel ...). Its texts and colours are set
 * after show(); confirm closes it and calls the CommitCallback, cancel only closes it.
 */
public class CustomerCommitDialog extends Dialog {

    public interface CommitCallback {
        void commitCall();
    }

    /** Type 1 is the two button confirm dialog, the only one the screens use. */
    private final int type;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelView;
    private final TextView sureView;
    /**
     * May stay null; confirm then only closes the dialog.
     */
    private CommitCallback commitCallback;

    public CustomerCommitDialog(Context context, int type) {
        super(context);
        this.type = type;
        // The no-title feature must be requested before setContentView at the end of the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);
        // The card is at least 80% of the screen width.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));

        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        // The title has no bottom padding; the message's 12 dp top padding makes the gap between
        // them.
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView, matchWrap());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, dp(12), padding, padding);
        root.addView(messageView, matchWrap());

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = buttonText(context);
        sureView = buttonText(context);
        // Equal weights split the row into halves.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sureView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, matchWrap());
        cancelView.setText(android.R.string.cancel);
        sureView.setText(android.R.string.ok);
        // Any type other than 1 hides cancel, and confirm then fills the whole row.
        cancelView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the callback can open another
                // dialog or screen.
                dismiss();
                if (commitCallback != null) {
                    commitCallback.commitCall();
                }
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Transparent, so the rounded white card shows instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView buttonText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The 14 dp top and bottom padding is what makes the text a tall enough tap target.
        view.setPadding(dp(8), dp(14), dp(8), dp(14));
        return view;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Resolves a colour resource id to its colour. The setters therefore expect ids such as
     * R.color values, not colour values like 0xFF333333.
     */
    private int color(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public int getType() {
        return type;
    }

    public void setTitle(int colorResId, int textResId) {
        titleView.setTextColor(color(colorResId));
        // textResId is a string resource id; setText(int) looks it up.
        titleView.setText(textResId);
    }

    /** gravity 0 centres the message; any other value is used as its Gravity. */
    public void setMessage(int colorResId, int textResId, int gravity) {
        messageView.setTextColor(color(colorResId));
        messageView.setText(textResId);
        // 0 equals Gravity.NO_GRAVITY and is mapped to centre; for example, passing Gravity.START
        // left-aligns the message.
        messageView.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
    }

    public void setCancelBtn(int colorResId, int textResId) {
        cancelView.setTextColor(color(colorResId));
        cancelView.setText(textResId);
    }

    public void setSureBtn(int colorResId, int textResId) {
        sureView.setTextColor(color(colorResId));
        sureView.setText(textResId);
    }

    public void setCommitCallback(CommitCallback commitCallback) {
        this.commitCallback = commitCallback;
    }
}
