/*
 * Inflates the layout in builder, hiding the field and both buttons, and the chained setters then
 * show what is wanted. Button clicks pass through onButton, which calls the caller's listener and
 * then dismisses the dialog while autoDismiss is true. Because the listener runs first, it can
 * read getEditMsg before the dialog closes. The setters use fields that builder assigns, so
 * builder must come first.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.utils.AppLog;

/**
 * Dialog with a title and one text field (e.g. a menu password): builder().setTitle(..)
 * .setEdit(true).setPositiveButton(..).show(); getEditMsg is the text typed. A button closes the
 * dialog after its listener ran unless setAutoDissmiss(false).
 */
public class InputEditDialog {
    private final Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private EditText etInput;
    private Button btnNeg;
    private Button btnPos;
    private boolean autoDismiss = true;

    public InputEditDialog(Context context) {
        this.context = context;
    }

    public InputEditDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_edit_dialog_lib, null);
        tvTitle = view.findViewById(R.id.tv_input_edit_title);
        etInput = view.findViewById(R.id.et_input_edit);
        btnNeg = view.findViewById(R.id.bt_input_edit_neg);
        btnPos = view.findViewById(R.id.bt_input_edit_pos);
        // The field stays hidden until setEdit(true), so a dialog without it shows only the title
        // and buttons.
        etInput.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public InputEditDialog setTitle(int resId) {
        tvTitle.setText(resId);
        return this;
    }

    /**
     * Shows (true) or hides the text field; showing it clears what was typed before.
     */
    public InputEditDialog setEdit(boolean show) {
        // The text is also cleared when hiding, so a reused dialog never carries an old entry into
        // its next use.
        etInput.setText("");
        etInput.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public InputEditDialog setAutoDissmiss(boolean autoDissmiss) {
        autoDismiss = autoDissmiss;
        return this;
    }

    public InputEditDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The label is a string resource. The listener may be null; then the button only closes the
     * dialog, and only when autoDismiss is set.
     */
    public InputEditDialog setPositiveButton(int resId, View.OnClickListener listener) {
        btnPos.setText(resId);
        btnPos.setVisibility(View.VISIBLE);
        btnPos.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    public InputEditDialog setNegativeButton(int resId, View.OnClickListener listener) {
        btnNeg.setText(resId);
        btnNeg.setVisibility(View.VISIBLE);
        btnNeg.setOnClickListener(v -> onButton(v, listener));
        return this;
    }

    /**
     * autoDismiss is read at click time. When it is false, the listener must call dismiss itself,
     * for example only once the typed text is accepted.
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
     * The text typed, trimmed.
     */
    public String getEditMsg() {
        // Returns an empty string before builder. Surrounding whitespace is dropped.
        return etInput == null ? "" : etInput.getText().toString().trim();
    }

    public void show() {
        // Shows only when not already showing. Failures from the window are logged rather than
        // thrown.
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

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
