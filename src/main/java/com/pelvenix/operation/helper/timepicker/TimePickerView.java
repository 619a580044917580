/*
 * Builds a popup holding a PickerBar above five wheels (year, month, day, hour, minute), hides
 * those the chosen Type leaves out, and turns the wheel positions into a Date or formatted text.
 * All five wheels always exist and hold a value, so getTime reads every one, and hidden wheels
 * keep what setTime gave them. The day wheel's range depends on the year and month wheels:
 * updateDays rebuilds it on user selection through the listener, and from setRange and setTime.
 * setYears must run before setTime, because setTime positions the year wheel by index into the
 * year adapter.
 */
package com.pelvenix.operation.helper.timepicker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A date/time picker shown as a popup: one wheel per field of its Type. Confirm hands the chosen
 * time to the OnTimeSelectListener as text in the form of the type:
 * ALL "yyyy-MM-dd HH:mm", YEAR_MONTH_DAY_HOUR "yyyy-MM-dd HH", YEAR_MONTH_DAY "yyyy-MM-dd",
 * YEAR_MONTH "yyyy-MM", MONTH_DAY_HOUR_MIN "MM-dd HH:mm", HOURS_MINS "HH:mm".
 */
public class TimePickerView extends PopupWindow {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR, YEAR_MONTH, HOURS_MINS, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String time);
    }

    /**
     * Default year range of the year wheel; setRange replaces it.
     */
    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type type;
    private final boolean withLabels;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final WheelView hour;
    private final WheelView minute;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private OnTimeSelectListener onTimeSelectListener;

    /**
     * @param withLabels true shows the unit (年/月/日/时/分) beside each selected value
     */
    public TimePickerView(Context context, Type type, boolean withLabels) {
        super(context);
        // A null type falls back to ALL, so the switch and has() never see null.
        this.type = type == null ? Type.ALL : type;
        this.withLabels = withLabels;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        PickerBar bar = new PickerBar(context);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // Each wheel is GONE unless its field appears in the type's text pattern; GONE wheels take
        // no width, so the visible ones share the row equally.
        year = addWheel(context, wheels, "年", has(Type.ALL, Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY_HOUR, Type.YEAR_MONTH));
        month = addWheel(context, wheels, "月", this.type != Type.HOURS_MINS);
        day = addWheel(context, wheels, "日", has(Type.ALL, Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY_HOUR, Type.MONTH_DAY_HOUR_MIN));
        hour = addWheel(context, wheels, "时", has(Type.ALL, Type.YEAR_MONTH_DAY_HOUR, Type.HOURS_MINS, Type.MONTH_DAY_HOUR_MIN));
        minute = addWheel(context, wheels, "分", has(Type.ALL, Type.HOURS_MINS, Type.MONTH_DAY_HOUR_MIN));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Month index 0 is month 1, so the index equals Calendar's zero-based MONTH and is passed
        // to Calendar unchanged.
        month.setAdapter(new NumericWheelAdapter(1, 12));
        hour.setAdapter(new NumericWheelAdapter(0, 23));
        minute.setAdapter(new NumericWheelAdapter(0, 59));
        // WheelView notifies only on touch-driven changes, never on setCurrentItem, so this covers
        // user edits while code paths call updateDays themselves.
        WheelView.OnItemSelectedListener daysFollow = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        year.setOnItemSelectedListener(daysFollow);
        month.setOnItemSelectedListener(daysFollow);
        // No year adapter exists yet, so selectedYear falls back to the current year and the wheel
        // starts there.
        setYears();
        setTime(new Date());

        bar.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the text form, not the Date; both buttons close the popup.
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(getTimeText());
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private boolean has(Type... types) {
        for (Type t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private WheelView addWheel(Context context, LinearLayout parent, String label, boolean visible) {
        WheelView wheel = new WheelView(context);
        // Wheels start non-cyclic here, overriding WheelView's default; setCyclic changes all five
        // at once.
        wheel.setCyclic(false);
        if (withLabels) {
            wheel.setLabel(label);
        }
        wheel.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void setYears() {
        // Keeps the previously shown year where possible: 2024 with range 2000..2010 clamps to
        // 2010, index 10; 1995 gives max(0, 1995 - 2000), index 0.
        int selected = selectedYear();
        year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        year.setCurrentItem(Math.max(0, Math.min(selected, endYear) - startYear));
    }

    private int selectedYear() {
        WheelAdapter adapter = year.getAdapter();
        if (adapter instanceof NumericWheelAdapter) {
            // Item index plus the adapter's first value is the year, e.g. index 34 over an adapter
            // starting at 1990 is 2024.
            return ((NumericWheelAdapter) adapter).getMin() + year.getCurrentItem();
        }
        // Before any year adapter is set, the current calendar year stands in.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private void updateDays() {
        int keep = day.getCurrentItem();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the set year, month and day 1 count.
        calendar.clear();
        calendar.set(selectedYear(), month.getCurrentItem(), 1);
        // E.g. year 2024 with month index 1 (February) gives 29; 2023 gives 28.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setAdapter(new NumericWheelAdapter(1, days));
        // A day past the new month's end moves to its last day: index 30 (the 31st) becomes index
        // 27 in a 28-day February, while earlier days stay.
        day.setCurrentItem(Math.min(keep, days - 1));
    }

    /** Only the years from startYear to endYear can be chosen. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        // An end before the start collapses the range to the single start year.
        this.endYear = Math.max(startYear, endYear);
        setYears();
        updateDays();
    }

    /** Puts the wheels on this time (clamped to the year range). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // The year is clamped to the range, e.g. 1985 with range 1990..2100 selects 1990; month,
        // day and time still come from the date.
        int y = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        year.setCurrentItem(y - startYear);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        // Days must be rebuilt for the new year and month before the day is set, or setCurrentItem
        // would clamp against the previous month's length.
        updateDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels()) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setTextSize(int size) {
        for (WheelView wheel : wheels()) {
            wheel.setTextSize(size);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    /**
     * All five wheels, hidden ones included, so cyclic and text-size settings reach wheels that
     * are not shown.
     */
    private List<WheelView> wheels() {
        List<WheelView> list = new ArrayList<>();
        list.add(year);
        list.add(month);
        list.add(day);
        list.add(hour);
        list.add(minute);
        return list;
    }

    /** The chosen time. */
    public Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // Cleared first so seconds and milliseconds come out zero.
        calendar.clear();
        // Hidden wheels still contribute, so for YEAR_MONTH the day and time stay whatever setTime
        // left.
        calendar.set(selectedYear(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), minute.getCurrentItem(), 0);
        return calendar.getTime();
    }

    /** The chosen time as text in the form of the picker's type. */
    public String getTimeText() {
        String pattern;
        switch (type) {
            case YEAR_MONTH_DAY:
                pattern = "yyyy-MM-dd";
                break;
            case YEAR_MONTH_DAY_HOUR:
                pattern = "yyyy-MM-dd HH";
                break;
            case YEAR_MONTH:
                pattern = "yyyy-MM";
                break;
            case HOURS_MINS:
                pattern = "HH:mm";
                break;
            case MONTH_DAY_HOUR_MIN:
                pattern = "MM-dd HH:mm";
                break;
            case ALL:
            default:
                pattern = "yyyy-MM-dd HH:mm";
                break;
        }
        // A fresh formatter per call with a fixed English locale, so the output does not follow
        // the device locale.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(getTime());
    }
}
