/*
 * T is the concrete subclass, and self() lets every chained setter return that type. builder()
 * stacks the views top to bottom: title, message, body, divider, then the button row. Optional
 * parts start GONE, and the setters reveal them. A null dialog means "not built yet", and
 * ensureBuilt() uses that to build on demand. Calling builder() again replaces the dialog and
 * every view, so settings made before that call are lost.
 */
package com.pelvenix.operation.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The builder-style alert of the main app: a white card with a title, a message, room for extra
 * views and up to two buttons (negative left, positive right). builder() makes the dialog; a
 * button click runs its listener and then closes the dialog unless setAutoDissmiss(false).
 * Setters called before builder() build it first.
 */
public abstract class AlertDialogBase<T extends AlertDialogBase<T>> {

    protected final Context context;
    /**
     * Null until builder() runs; ensureBuilt(), dismiss() and isShowing() all test this.
     */
    protected Dialog dialog;
    protected LinearLayout card;
    /** Extra views of a subclass go here, between the message and the buttons. */
    protected LinearLayout body;
    protected TextView titleView;
    protected TextView msgView;
    protected Button negButton;
    protected Button posButton;
    protected View buttonLine;
    /**
     * The click handler reads this at click time, so setAutoDissmiss works whether it is called
     * before or after the buttons are set. It does not build the dialog.
     */
    protected boolean autoDismiss = true;

    protected AlertDialogBase(Context context) {
        this.context = context;
    }

    /**
     * Subclasses return this, typed as T.
     */
    protected abstract T self();

    /** Called once the standard views exist, to add the subclass's own views to body. */
    protected void onBuild(LinearLayout body) {
    }

    public T builder() {
        // Every call builds a new dialog with new views; earlier text, listeners and visibility
        // are not carried over.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        // The card is at least 80% of the screen width, for example 864 px on a 1080 px wide
        // display.
        card.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        card.addView(titleView, matchWrap());

        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setTextColor(0xFF333333);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(dp(16), dp(12), dp(16), dp(4));
        msgView.setVisibility(View.GONE);
        card.addView(msgView, matchWrap());

        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dp(16), 0, dp(16), 0);
        card.addView(body, matchWrap());

        buttonLine = new View(context);
        buttonLine.setBackgroundColor(0xFFE0E0E0);
        // The divider's height is 1 raw pixel, not dp.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = dp(16);
        card.addView(buttonLine, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negButton = newButton(0xFF838383);
        posButton = newButton(0xFF057DFF);
        // Both buttons have width 0 and weight 1, so they split the row in half; when one is GONE,
        // the other takes the full width.
        buttons.addView(negButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(posButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        card.addView(buttons, matchWrap());

        // Runs after the standard views exist but before setContentView, so subclass views are in
        // place when the dialog first lays out.
        onBuild(body);

        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's background is made transparent so the card's rounded white shape shows
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return self();
    }

    private Button newButton(int color) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(color);
        button.setAllCaps(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The button stays hidden until bindButton gives it text and a listener.
        button.setVisibility(View.GONE);
        return button;
    }

    protected LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected int dp(float value) {
        // Converts dp to pixels and rounds to the nearest pixel, for example 10 dp at density
        // 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void ensureBuilt() {
        if (dialog == null) {
            builder();
        }
    }

    public T setTitle(String title) {
        ensureBuilt();
        titleView.setText(title);
        // Null or empty text hides the title again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return self();
    }

    public T setTitle(int titleResId) {
        return setTitle(context.getString(titleResId));
    }

    public T setMsg(CharSequence msg) {
        ensureBuilt();
        msgView.setText(msg);
        msgView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return self();
    }

    public T setMsg(String msg) {
        // The cast picks the CharSequence overload; without it this method would call itself.
        return setMsg((CharSequence) msg);
    }

    public T setMsg(int msgResId) {
        return setMsg((CharSequence) context.getString(msgResId));
    }

    /** Colour of the message, as a colour resource id. */
    public T setMsgColor(int colorResId) {
        ensureBuilt();
        msgView.setTextColor(ContextCompat.getColor(context, colorResId));
        return self();
    }

    /** Colour of the positive button's text, as a colour resource id. */
    public T seBtnPosColor(int colorResId) {
        ensureBuilt();
        posButton.setTextColor(ContextCompat.getColor(context, colorResId));
        return self();
    }

    public T setCancelable(boolean cancelable) {
        ensureBuilt();
        dialog.setCancelable(cancelable);
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        ensureBuilt();
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    /** False keeps the dialog open after a button click; the listener then closes it. */
    public T setAutoDissmiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return self();
    }

    public T setPositiveButton(String text, View.OnClickListener listener) {
        ensureBuilt();
        // Null or empty text falls back to the platform "OK" string.
        bindButton(posButton, TextUtils.isEmpty(text) ? context.getString(android.R.string.ok) : text, listener);
        return self();
    }

    public T setPositiveButton(int textResId, View.OnClickListener listener) {
        return setPositiveButton(context.getString(textResId), listener);
    }

    public T setNegativeButton(String text, View.OnClickListener listener) {
        ensureBuilt();
        // Null or empty text falls back to the platform "Cancel" string.
        bindButton(negButton, TextUtils.isEmpty(text) ? context.getString(android.R.string.cancel) : text, listener);
        return self();
    }

    public T setNegativeButton(int textResId, View.OnClickListener listener) {
        return setNegativeButton(context.getString(textResId), listener);
    }

    /**
     * Each call replaces the button's earlier listener. The caller's listener runs while the
     * dialog is still showing, and the close comes after. With a null listener the click still
     * closes the dialog when autoDismiss is set.
     */
    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /** Last chance for a subclass to adjust its views before showing. */
    protected void beforeShow() {
    }

    public void show() {
        // show() alone builds the dialog first if needed, so it can show a card with none of the
        // setters called.
        ensureBuilt();
        // Without any button the divider above the button row is left out; back closes it.
        if (posButton.getVisibility() != View.VISIBLE && negButton.getVisibility() != View.VISIBLE) {
            buttonLine.setVisibility(View.GONE);
        }
        // beforeShow runs after the divider decision and before the window appears.
        beforeShow();
        try {
            // Calling show() on a dialog that is already showing does nothing.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            // The window of a finished activity is gone.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        // Does nothing when the dialog was never built or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
