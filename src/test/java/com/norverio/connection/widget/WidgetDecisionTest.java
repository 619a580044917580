/*
 * Unit checks of two widget decisions without opening any screen. The first is which option the
 * wheel pickers hand back. The second is how Utils.getDistanceTime splits the gap between two
 * timestamps into days, hours, minutes and seconds.
 */
package com.norverio.connection.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.widget.wheelpiker.picker.SinglePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * What the connection widgets decide: picker choices and the form lock timing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetDecisionTest {

    /**
     * The test is configured with a plain android.app.Application rather than the manifest's, so
     * the pickers are built on a bare context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickerHandsOnTheChosenOption() {
        // One-element arrays let the listener lambda write its results into local state that the
        // assertions can then read.
        String[] picked = new String[1];
        int[] index = {-1};
        OptionPicker picker = new OptionPicker(app, new String[]{"9600", "19200", "38400"});
        picker.setOnOptionPickListener((i, item) -> {
            index[0] = i;
            picked[0] = item;
        });
        // The index is set directly and submit() fires the listener with both the index and the
        // item at that index: 2 gives "38400".
        picker.setSelectedIndex(2);
        picker.submit();
        assertEquals(2, index[0]);
        assertEquals("38400", picked[0]);

        SinglePicker<String> single = new SinglePicker<>(app, Arrays.asList("a", "b"));
        // Index 5 is outside a two-item list, and getSelectedItem is expected to fall back to the
        // first item, "a".
        single.setSelectedIndex(5);
        assertEquals("a", single.getSelectedItem());
    }

    @Test
    public void settingTaskAgeIsSplitIntoDaysHoursMinutes() {
        // The two times differ by 1 day, 2 h, 3 min and 4 s, so the result is {1, 2, 3, 4} in day,
        // hour, minute, second order.
        assertArrayEquals(new long[]{1, 2, 3, 4}, Utils.getDistanceTime("2024-01-01 00:00:00", "2024-01-02 02:03:04"));
        long[] recent = Utils.getDistanceTime("2024-01-01 10:00:00", "2024-01-01 10:07:00");
        // Under 10 minutes the remote form stays locked.
        assertTrue(recent[0] <= 0 && recent[1] <= 0 && recent[2] < 10);
        // A null start time gives a null array instead of throwing, so callers must null-check
        // before indexing.
        assertNull(Utils.getDistanceTime(null, "2024-01-01 10:07:00"));
    }
}
