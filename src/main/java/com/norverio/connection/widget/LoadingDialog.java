/*
 * builder inflates the layout and keeps its message view; after that, setMsg changes the text and
 * show or dismiss toggles the same Dialog. builder must come first, because setMsg and the cancel
 * setters use the fields it fills.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Busy indicator with a message: new LoadingDialog(context).builder(), then setMsg(..).show() and
 * dismiss(). The same dialog can be shown again with another message.
 */
public class LoadingDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvMsg;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading_dialog_lib, null);
        tvMsg = view.findViewById(R.id.tv_loading_msg);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public LoadingDialog setMsg(String msg) {
        tvMsg.setText(msg);
        // A null or empty message hides the text view, so the dialog shows without a text line.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingDialog setMsg(int resId) {
        // Resolves the string resource through the context and then follows the same path as a
        // plain string.
        return setMsg(context.getString(resId));
    }

    public LoadingDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Calling show while the dialog is showing does nothing, so repeated calls leave a single
        // dialog.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            // The window of a closed activity can no longer show a dialog.
            AppLog.e(e.toString());
        }
    }

    public void dismiss() {
        // Exceptions while closing are logged, so a dismiss after the window is gone does not
        // crash.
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
}
