/*
 * Builds a spinner-and-text panel in code in the constructor and sets it as the dialog content.
 * setMessage later replaces the text, which starts as the loading string. The window's own
 * background is made transparent so only the rounded panel shows, over a light dim.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * The busy indicator of the main app: a spinner with a short text on a dark rounded square in
 * the middle of the screen. Back closes it; a touch outside does not, unless allowed.
 */
public class DarkProgressDialog extends Dialog {

    private final TextView messageView;

    public DarkProgressDialog(Context context) {
        super(context);
        // The title feature has to be requested before setContentView adds content, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // A minimum width keeps the panel from shrinking to the spinner's width when the message
        // is short.
        layout.setMinimumWidth(dp(context, 110));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC222222);
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.loading);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        layout.addView(messageView, textParams);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded corners of the panel.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Converts density-independent pixels to pixels, rounding half up to a whole pixel: at density
     * 2.625, 20 dp gives 52.5 + 0.5 = 53.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
