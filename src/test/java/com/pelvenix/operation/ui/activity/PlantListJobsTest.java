/*
 * Checks the plant list screen under Robolectric end to end, together with two checks made on its
 * row adapter directly. The list tests log in through PlantRun, open the list, act on its views
 * and compare the shown plant names in order. The adapter tests build a PlantList4bAdapter over
 * the screen's recycler view and call its value checks through ListBaseAdapter.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;

import org.junit.Test;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plant list: browse, search, sort and open a plant by its type. */
@RunWith(RobolectricTestRunner.class)
public class PlantListJobsTest {

    @Test
    public void listShowsTheFirstPageOfOwnPlantsAndAGridRowOpensTheGridDetail() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        // page size 5, oldest first; the shared plants are not in the own list
        assertEquals(Arrays.asList("Sunrise Farm", "Harbor Office", "Hill House", "Lake Villa", "Valley School"),
                PlantRun.plantNames(list));
        // Opening a row starts the grid detail screen for that plant, whose title must carry the
        // plant's name.
        PlantRun.openRow(list, "Sunrise Farm");
        PlantGridDetailActivity detail = AppRun.open(PlantGridDetailActivity.class);
        assertEquals("Sunrise Farm", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchByNameKeepsTheMatchingPlantsOnly() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        ((EditText) list.findViewById(R.id.et_search)).setText("lake");
        AppRun.tap(list.findViewById(R.id.iv_search));
        // Waits for the first plant to drop out, then expects only Lake Villa, so the lower-case
        // query must still match the capitalised name.
        AppRun.waitFor(() -> !PlantRun.plantNames(list).contains("Sunrise Farm"));
        assertEquals(Arrays.asList("Lake Villa"), PlantRun.plantNames(list));
    }

    @Test
    public void aValueThatIsNoNumberIsIllegalAgainstARange() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        // Typed as the base adapter, so the range and compare checks below are reached through
        // ListBaseAdapter; the two null arguments are not used by these checks.
        com.pelvenix.operation.ui.adapter.ListBaseAdapter<?> rows = new com.pelvenix.operation.ui.adapter.PlantList4bAdapter(
                list.findViewById(R.id.recyclerView), null, null);
        // 5 lies between 0 and 10 and is legal, while abc cannot be read as a number and is
        // reported illegal.
        assertFalse(rows.isIllegalParamWithRange("5", "Power", "0", "10"));
        assertTrue(rows.isIllegalParamWithRange("abc", "Power", "0", "10"));
    }

    @Test
    public void aRowThatMatchedBeforeShowsTheNoteOfADifferingValue() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        com.pelvenix.operation.ui.adapter.ListBaseAdapter<?> rows = new com.pelvenix.operation.ui.adapter.PlantList4bAdapter(
                list.findViewById(R.id.recyclerView), null, null);
        // A value row of two TextViews; the compare call adds a third child as the note, which the
        // last two asserts read.
        LinearLayout value = new LinearLayout(list);
        value.addView(new TextView(list));
        value.addView(new TextView(list));
        // 2 against 1 differs and returns false, 1 against 1 matches and returns true, then 3
        // differs again after that match.
        assertFalse(rows.getValuewithCompare("1", value, "2"));
        assertTrue(rows.getValuewithCompare("1", value, "1"));
        assertFalse(rows.getValuewithCompare("1", value, "3"));
        // The note sits at index 2, after the two given TextViews, and carries the
        // expert_set_field text formatted with the differing value 3.
        assertEquals(View.VISIBLE, value.getChildAt(2).getVisibility());
        assertEquals(list.getString(R.string.expert_set_field, "3"), ((TextView) value.getChildAt(2)).getText().toString());
    }
}
