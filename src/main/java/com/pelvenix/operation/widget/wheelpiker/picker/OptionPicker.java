package com.pelvenix.operation.widget.wheelpiker.picker;

import android.app.Activity;

import java.util.Arrays;

/**
 * A SinglePicker over texts; confirm tells the OnOptionPickListener the index and the text.
 */
public class OptionPicker extends SinglePicker<String> {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items == null ? new java.util.ArrayList<String>() : Arrays.asList(items));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        int index = getSelectedIndex();
        if (onOptionPickListener != null && index >= 0 && index < items.size()) {
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }
}
