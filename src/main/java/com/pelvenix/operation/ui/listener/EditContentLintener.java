/*
 * Implements Android's TextWatcher around an EditText, two TextViews and max/min bounds kept as
 * strings. All three watcher callbacks have empty bodies, so registering it changes neither the
 * typed text nor any view.
 */
package com.pelvenix.operation.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditContentLintener implements TextWatcher {
    EditText ed;
    TextView tv;
    TextView tvRange;
    String value;
    String max;
    String min;

    /**
     * Arguments arrive as range view, input, text view, max, min, which is not the order the
     * fields are declared in.
     */
    public EditContentLintener(TextView tvRange, EditText ed, TextView tv, String max, String min) {
        this.tvRange = tvRange;
        this.tv = tv;
        this.ed = ed;
        this.max = max;
        this.min = min;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
