package com.norverio.connection.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norverio.connection.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom pop-up with wheels for a time of day: OK hands the chosen time as "HH:mm" to the
 * OnTimeSelectListener.
 */
public class TimePickerView extends PopupWindow {

    public enum Type {
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    private final Context context;
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * cancelable: whether a touch outside closes the pop-up.
     */
    public TimePickerView(Context context, Type type, boolean cancelable) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context.getString(R.string.local_alert_cancel_common));
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = button(context.getString(R.string.local_alert_ok_common));
        ok.setOnClickListener(v -> submit());
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        hourWheel = wheel(0, 23);
        minuteWheel = wheel(0, 59);
        wheels.addView(hourWheel);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        wheels.addView(colon);
        wheels.addView(minuteWheel);
        root.addView(wheels);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(cancelable);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#101010"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * The time the wheels show.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        hourWheel.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        hourWheel.setWrapSelectorWheel(cyclic);
        minuteWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    /**
     * The chosen time, "HH:mm".
     */
    public String getTime() {
        return String.format(Locale.US, "%02d:%02d", hourWheel.getValue(), minuteWheel.getValue());
    }

    /**
     * Hands on the time the wheels show and closes, as the OK button does.
     */
    public void submit() {
        String time = getTime();
        dismiss();
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(time);
        }
    }
}
