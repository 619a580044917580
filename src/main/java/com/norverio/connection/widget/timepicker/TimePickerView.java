package com.norverio.connection.widget.timepicker;

import android.content.Context;

/**
 * The operation app's time picker for the connection screens: OK hands the chosen time to the
 * OnTimeSelectListener (HOURS_MINS as "HH:mm"). Here the third argument says whether a touch
 * outside closes the pop-up; the wheels show no unit labels.
 */
public class TimePickerView extends com.pelvenix.operation.helper.timepicker.TimePickerView {

    public TimePickerView(Context context, Type type, boolean cancelable) {
        super(context, type, false);
        setOutsideTouchable(cancelable);
    }
}
