package com.norverio.connection.widget.wheelpiker.picker;

import android.content.Context;

import java.util.Arrays;

/**
 * Wheel picker over text options; OK hands the chosen option and its index to the
 * OnOptionPickListener.
 */
public class OptionPicker extends SinglePicker<String> {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Context context, String[] items) {
        super(context, items == null ? null : Arrays.asList(items));
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        setOnItemPickListener(listener == null ? null : listener::onOptionPicked);
    }
}
