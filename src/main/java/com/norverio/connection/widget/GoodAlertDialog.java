/*
 * Records what the caller sets in the flags showTitle, showMsg, showPosBtn and showNegBtn while
 * the views stay hidden. Only at show does setLayout turn those flags into visibility. Button
 * clicks go through onButton, which runs the caller's listener and then closes the dialog if
 * autoDismiss is true. builder sizes the content to 85% of the display width, and every setter
 * needs the views that builder creates.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Alert dialog built in a chain: new GoodAlertDialog(context).builder().setTitle(..).setMsg(..)
 * .setNegativeButton(..).setPositiveButton(..).show(). builder() must come first.
 * <p>
 * Only what is set is shown. With neither title nor message the title reads "Alert"; with no
 * button a single confirm button closes the dialog. A button closes the dialog after its listener
 * ran, unless setAutoDissmiss(false).
 */
public class GoodAlertDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout lLayoutBg;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private View lineButtons;
    /**
     * Default display from the context's window manager. It is null when the context is null or
     * has no window manager, and it is read only for the width in builder.
     */
    private Display display;
    /**
     * The setters set these flags and setLayout reads them. They never go back to false, so a
     * title set once stays shown on every later show.
     */
    private boolean showTitle;
    private boolean showMsg;
    private boolean showPosBtn;
    private boolean showNegBtn;
    private boolean autoDismiss = true;

    public GoodAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public GoodAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_good_alertdialog_lib, null);
        lLayoutBg = view.findViewById(R.id.ll_good_alert_bg);
        txtTitle = view.findViewById(R.id.tv_good_alert_title);
        txtTitle.setVisibility(View.GONE);
        txtMsg = view.findViewById(R.id.tv_good_alert_msg);
        txtMsg.setVisibility(View.GONE);
        btnNeg = view.findViewById(R.id.bt_good_alert_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = view.findViewById(R.id.bt_good_alert_pos);
        btnPos.setVisibility(View.GONE);
        lineButtons = view.findViewById(R.id.v_good_alert_line);
        lineButtons.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        try {
            // The content is 85% of the display width; for example, 1080 px gives 918 px. If this
            // fails, for instance with no display, the error is logged and the layout keeps the
            // width it was inflated with.
            lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        return this;
    }

    public GoodAlertDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title falls back to the default alert title, but it still counts as a
        // title having been set.
        txtTitle.setText(TextUtils.isEmpty(title) ? context.getString(R.string.local_alert_title) : title);
        return this;
    }

    public GoodAlertDialog setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public GoodAlertDialog setMsg(String msg) {
        showMsg = true;
        // A null message shows as empty text but still makes the message view visible.
        txtMsg.setText(msg == null ? "" : msg);
        return this;
    }

    public GoodAlertDialog setMsg(int resId) {
        return setMsg(context.getString(resId));
    }

    /**
     * The message colour, as a colour resource id.
     */
    public GoodAlertDialog setMsgColor(int stringColorRes) {
        txtMsg.setTextColor(ContextCompat.getColor(context, stringColorRes));
        return this;
    }

    public GoodAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public GoodAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Whether a button closes the dialog after its listener ran (default true).
     */
    public GoodAlertDialog setAutoDissmiss(boolean autoDissmiss) {
        autoDismiss = autoDissmiss;
        return this;
    }

    public GoodAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // An empty label falls back to the default OK text. The listener may be null; then the
        // button only closes the dialog, and only while autoDismiss is true.
        btnPos.setText(TextUtils.isEmpty(text) ? context.getString(R.string.local_alert_ok) : text);
        btnPos.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    public GoodAlertDialog setPositiveButton(int resId, final View.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public GoodAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(TextUtils.isEmpty(text) ? context.getString(R.string.local_alert_cancel) : text);
        btnNeg.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    public GoodAlertDialog setNegativeButton(int resId, final View.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    /**
     * The listener runs first, so it can still read the dialog's views before they close.
     * autoDismiss is read at click time, so setAutoDissmiss takes effect even when called after
     * the buttons were set.
     */
    private void onButton(View v, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(v);
        }
        if (autoDismiss) {
            dismiss();
        }
    }

    /**
     * Runs on every show and only ever turns views on, since builder hid them all.
     */
    private void setLayout() {
        if (!showTitle && !showMsg) {
            txtTitle.setText(R.string.local_alert_title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        // With no button set, the positive button becomes a lone OK that only dismisses, so the
        // dialog can always be closed by a button.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText(R.string.local_alert_ok);
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setOnClickListener(v -> dismiss());
        }
        if (showPosBtn) {
            btnPos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
        }
        // The divider appears only between two visible buttons; with a single button it stays
        // gone.
        lineButtons.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the dialog unless it is showing already or there is no window to show it in.
     */
    public void show() {
        // Without builder there is no dialog, so nothing is laid out or shown.
        if (context == null || dialog == null) {
            return;
        }
        setLayout();
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns the underlying Dialog for anything the wrapper does not offer; it is null before
     * builder.
     */
    public Dialog getDialog() {
        return dialog;
    }
}
