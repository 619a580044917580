/*
 * Adds a single-line EditText to the base's body in onBuild. setEdit and setHint call ensureBuilt
 * before touching the field, because editText is only assigned in onBuild. Until that has
 * happened, getEditMsg returns an empty string.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An alert with one text field; getEditMsg() reads what was typed.
 */
public class InputEditDialog extends AlertDialogBase<InputEditDialog> {

    private EditText editText;

    public InputEditDialog(Context context) {
        super(context);
    }

    @Override
    protected InputEditDialog self() {
        return this;
    }

    @Override
    protected void onBuild(LinearLayout body) {
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setId(com.pelvenix.operation.R.id.et_input_edit);
        LinearLayout.LayoutParams params = matchWrap();
        params.topMargin = dp(12);
        body.addView(editText, params);
    }

    /** True makes the field a hidden password field, false a plain text field. */
    public InputEditDialog setEdit(boolean password) {
        ensureBuilt();
        // The password variation only has effect when combined with the text class, which is why
        // both flags are set together.
        editText.setInputType(password
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        return this;
    }

    public InputEditDialog setHint(String hint) {
        ensureBuilt();
        editText.setHint(hint);
        return this;
    }

    /** The typed text without surrounding spaces. */
    public String getEditMsg() {
        return editText == null ? "" : editText.getText().toString().trim();
    }
}
