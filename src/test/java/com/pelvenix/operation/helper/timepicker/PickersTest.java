/*
 * Builds the time and options pickers on a bare Activity and checks what reaches their callbacks
 * or getTimeText. The date helper makes exact dates. The time test takes an hours-minutes picker
 * through its submit button and two ranged pickers through getTimeText. The options test clicks
 * submit in the dialog that show() opens. The wheel test checks how setCurrentItem clamps indexes.
 */
package com.pelvenix.operation.helper.timepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.pelvenix.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The pickers hand the chosen values to their callbacks in the forms the screens parse.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The month is zero-based, as the Calendar constants passed in show.
     */
    private static java.util.Date date(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the seconds and milliseconds, which the five-field set() would
        // otherwise leave at the current time's values.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }

    @Test
    public void timePickerReportsTheTimeInTheFormOfItsType() {
        Activity activity = activity();
        final List<String> picked = new ArrayList<>();
        TimePickerView hoursMins = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS, false);
        hoursMins.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time) {
                picked.add(time);
            }
        });
        hoursMins.setTime(date(2024, Calendar.MAY, 3, 9, 5));
        View anchor = activity.getWindow().getDecorView();
        hoursMins.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Submit sends the callback the time as two-digit hour and minute, so 9:05 arrives as
        // 09:05.
        hoursMins.getContentView().findViewById(R.id.picker_submit).performClick();
        assertEquals(Arrays.asList("09:05"), picked);

        TimePickerView day = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY_HOUR, true);
        day.setRange(2020, 2030);
        day.setTime(date(2024, Calendar.FEBRUARY, 29, 17, 40));
        // With YEAR_MONTH_DAY_HOUR the text stops at the hour: 17:40 on the leap day reads
        // 2024-02-29 17.
        assertEquals("2024-02-29 17", day.getTimeText());

        TimePickerView all = new TimePickerView(activity, TimePickerView.Type.ALL, true);
        all.setRange(2020, 2030);
        all.setTime(date(2035, Calendar.JANUARY, 2, 3, 4));
        // A time past the range is kept at its last year.
        assertEquals("2030-01-02 03:04", all.getTimeText());
    }

    @Test
    public void optionsPickerReportsCodeNameAndRegion() {
        Activity activity = activity();
        final List<String> picked = new ArrayList<>();
        OptionsPickerView picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String provinceCode, String provinceName, String region, View v) {
                picked.add(provinceCode + "|" + provinceName + "|" + region);
            }
        }).setSelectOptions(1, 1).build();
        // Each province goes in as a code and name pair; the callback above joins code, name and
        // city with |, for example 44|Guangdong|Xicheng.
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        provinces.add(new ProvinceBean("11", "Beijing"));
        provinces.add(new ProvinceBean("44", "Guangdong"));
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        cities.add(new ArrayList<>(Arrays.asList("Dongcheng", "Xicheng")));
        picker.setPicker(provinces, cities);
        picker.show();
        // Idling the main looper runs anything show() queued, so the dialog is in place before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.picker_submit).performClick();

        // Every province shares the one city list that was loaded.
        assertEquals(Arrays.asList("44|Guangdong|Xicheng"), picked);
    }

    @Test
    public void wheelStaysWithinItsItemsUnlessCyclic() {
        WheelView wheel = new WheelView(activity());
        wheel.setAdapter(new ArrayWheelAdapter<>(Arrays.asList("a", "b", "c")));
        // The wheel is not cyclic and has three items, so 7 is kept at the last index, 2, and -1
        // at 0.
        wheel.setCurrentItem(7);
        assertEquals(2, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(0, wheel.getCurrentItem());
    }
}
