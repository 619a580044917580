package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Dialog with a (possibly styled) text and Cancel/OK buttons; a button closes it after its
 * listener ran.
 */
public class NormalTextAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private Button btnNeg;
    private Button btnPos;

    public NormalTextAlertDialog(Context context) {
        this.context = context;
    }

    public NormalTextAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_normal_text_alertdialog_lib, null);
        tvMsg = view.findViewById(R.id.tv_normal_text_msg);
        btnNeg = view.findViewById(R.id.bt_normal_text_neg);
        btnPos = view.findViewById(R.id.bt_normal_text_pos);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public NormalTextAlertDialog setMsg(CharSequence msg) {
        tvMsg.setText(msg);
        return this;
    }

    public NormalTextAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NormalTextAlertDialog setPositiveButton(int resId, View.OnClickListener listener) {
        btnPos.setText(resId);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    public NormalTextAlertDialog setNegativeButton(int resId, View.OnClickListener listener) {
        btnNeg.setText(resId);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    private void onButton(View v, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
