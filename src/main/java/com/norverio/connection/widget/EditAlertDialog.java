/*
 * Inflates the layout once in builder and keeps its views in fields, so the chained setters can
 * fill in text, colours and buttons before show. Every setter dereferences a field that builder
 * assigns, so builder must be called first. Both buttons start hidden and appear only when their
 * setter gives them a label. Clicks go straight to the caller's listener, which decides when to
 * call dismiss.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Dialog asking for one value inside a sentence, e.g. "Setting [ 2 ] hour", with a message below:
 * builder().setTitle(left, right).setMsg(..) then the buttons and show(). The buttons do not close
 * the dialog themselves, so a listener can keep it open for a bad value; getMiddleString is the
 * value typed.
 */
public class EditAlertDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout llTitle;
    private TextView tvLeft;
    private EditText etMiddle;
    private TextView tvRight;
    private TextView tvMsg;
    private Button btnNeg;
    private Button btnPos;

    public EditAlertDialog(Context context) {
        this.context = context;
    }

    public EditAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_alertdialog_lib, null);
        llTitle = view.findViewById(R.id.ll_edit_alert_title);
        tvLeft = view.findViewById(R.id.tv_edit_alert_left);
        etMiddle = view.findViewById(R.id.et_edit_alert_middle);
        tvRight = view.findViewById(R.id.tv_edit_alert_right);
        tvMsg = view.findViewById(R.id.tv_edit_alert_msg);
        btnNeg = view.findViewById(R.id.bt_edit_alert_neg);
        btnPos = view.findViewById(R.id.bt_edit_alert_pos);
        // Buttons stay hidden unless setPositiveButton or setNegativeButton is called, so a dialog
        // built with neither has no button at all.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Both are string resource ids: one for the text before the input field and one for the text
     * after it.
     */
    public EditAlertDialog setTitle(int leftResId, int rightResId) {
        tvLeft.setText(leftResId);
        tvRight.setText(rightResId);
        return this;
    }

    /**
     * true sets the row to GONE, so it also gives up its space and the message moves up.
     */
    public EditAlertDialog setTitleHide(boolean hide) {
        llTitle.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public EditAlertDialog setMsg(int resId) {
        tvMsg.setText(resId);
        return this;
    }

    /**
     * colorRes is a colour resource id, resolved against the dialog's context.
     */
    public EditAlertDialog setMsgColor(int colorRes) {
        tvMsg.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public EditAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public EditAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener is attached as is and nothing dismisses the dialog after it runs, so the
     * listener must call dismiss once the value is accepted.
     */
    public EditAlertDialog setPositiveButton(int resId, View.OnClickListener listener) {
        btnPos.setText(resId);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public EditAlertDialog setNegativeButton(int resId, View.OnClickListener listener) {
        btnNeg.setText(resId);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    /**
     * The value typed, trimmed.
     */
    public String getMiddleString() {
        // Returns an empty string when builder has not run. Surrounding whitespace is dropped, so
        // "  2 " gives "2".
        return etMiddle == null ? "" : etMiddle.getText().toString().trim();
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        }
    }

    public void dismiss() {
        // Closes only a dialog that is showing, so calling dismiss twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
