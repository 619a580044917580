/*
 * Drives the plant list screen under Robolectric to check its filter dialog, its capacity sort,
 * its sort pop-up and the search header's progress dialog. Each test logs in through PlantRun and
 * opens the list. It then clicks views and waits with AppRun.waitFor until the shown plant names
 * change, before asserting their exact order. The label helper walks a view tree depth-first to
 * find a TextView by its text, and openCityFilter and markedSortOptions build on it. Tests that
 * set a Chinese default locale rely on restoreLocale to put the earlier locale back, because
 * Locale.getDefault is shared by every test in the JVM.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.adapter.PlantSearchAdapter;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.DarkProgressDialog;
import com.pelvenix.operation.widget.PlantSearch4bDFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The plant list's filter dialog (city, shown in a Chinese environment only), its sort by capacity and its sort pop-up. */
@RunWith(RobolectricTestRunner.class)
public class PlantFilterJobsTest {

    /**
     * JUnit 4 makes a new instance for each test method, so this holds the default locale as it
     * stood before that test changed anything.
     */
    private final Locale before = Locale.getDefault();

    /**
     * Runs after every test, including a failing one, so a Locale.CHINA set by openCityFilter does
     * not leak into later tests.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * Returns v itself when it is a TextView whose text equals text, otherwise the first match
     * among its descendants in child order, or null when none matches. contentEquals compares a
     * CharSequence such as a Spanned character by character without a toString.
     */
    private static TextView label(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = label(((ViewGroup) v).getChildAt(i), text);
                // Stops at the first child subtree that holds a match, so when two labels share a
                // text the earlier one in layout order wins.
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The plant list's filter in a Chinese environment, opened once its cities are listed. */
    private static PlantSearch4bDFragment openCityFilter() throws Exception {
        // Set before the login and the list are created, so every screen built below reads the
        // Chinese locale.
        Locale.setDefault(Locale.CHINA);
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(list.findViewById(R.id.tv_plant_select));
        // Looked up by the tag the dialog is shown under; if the click showed no dialog, filter is
        // null and the wait below fails on getView.
        PlantSearch4bDFragment filter = (PlantSearch4bDFragment) list.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        // The city labels are filled only once the cities are loaded, so the helper waits for one
        // known city rather than handing back an empty label group.
        AppRun.waitFor(() -> label(filter.getView().findViewById(R.id.labels_plant_city), "Shenzhen") != null);
        return filter;
    }

    @Test
    public void pickingACityInTheFilterKeepsThatCitysPlantsOnly() throws Exception {
        PlantSearch4bDFragment filter = openCityFilter();
        PlantList4bActivity list = (PlantList4bActivity) filter.requireActivity();
        PlantRun.click(label(filter.getView().findViewById(R.id.labels_plant_city), "Shenzhen"));
        // Waits for a plant from another city to drop out, then checks the whole remaining list
        // and its order.
        AppRun.waitFor(() -> !PlantRun.plantNames(list).contains("Harbor Office"));
        assertEquals(Arrays.asList("Sunrise Farm", "Hill House"), PlantRun.plantNames(list));
    }

    @Test
    public void theSearchHeaderTakesDownItsSpinnerWhenNoProvinceIsListed() throws Exception {
        PlantRun.logIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView search = new RecyclerView(host);
        search.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(search);
        // Only attaching the adapter is needed here; the header row it makes starts the province
        // read described below.
        search.setAdapter(new PlantSearchAdapter(search, null, null));
        // the header row reads the provinces of CN as it is made: the stand-in lists none
        AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DarkProgressDialog));
        // Picks the first DarkProgressDialog recorded as shown, whether or not it is still up, so
        // the next wait can watch that same dialog close.
        Dialog spinner = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DarkProgressDialog).findFirst().get();
        // The test passes only once the spinner has been taken down after the empty province
        // answer.
        AppRun.waitFor(() -> !spinner.isShowing());
    }

    @Test
    public void sortByCapacityShowsTheLargestPlantsFirst() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        AppRun.tap(list.findViewById(R.id.ll_capacity));
        // River Mill is not among the five plants the default order shows, so its arrival marks
        // that the capacity-sorted page has loaded.
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("River Mill"));
        assertEquals(Arrays.asList("Sunrise Farm", "Valley School", "Harbor Office", "River Mill", "Hill House"),
                PlantRun.plantNames(list));
    }

    /** The words of the shown sort pop-up's options that stand in the chosen colour, each with its tick shown. */
    private static List<String> markedSortOptions(Activity a) throws Exception {
        // Finds the pop-up through one of its items and climbs to the root view, so every option
        // label in it can be searched.
        View popup = PlantRun.popupItem(R.id.ll_pop_effice_child).getRootView();
        List<String> marked = new ArrayList<>();
        // The six sort options, in the order they are checked; the returned list keeps this order.
        for (int word : new int[]{R.string.plant_efficiency_high, R.string.plant_efficiency_low, R.string.plant_build_early,
                R.string.plant_build_late, R.string.plant_pv_more, R.string.plant_pv_slow}) {
            TextView option = label(popup, a.getString(word));
            // Fails with the option's words as the message when a label is missing from the
            // pop-up.
            assertNotNull(a.getString(word), option);
            // The tick is taken to be the second child of the row that holds the label.
            ImageView tick = (ImageView) ((ViewGroup) option.getParent()).getChildAt(1);
            // An option counts as chosen when its text colour equals the op_effice_sort_red colour
            // resource.
            boolean chosen = option.getCurrentTextColor() == ContextCompat.getColor(a, R.color.op_effice_sort_red);
            // The colour and the tick must agree: a chosen option needs a shown tick with a
            // drawable, and an unchosen one must lack at least one of the two.
            assertEquals(a.getString(word), chosen, tick.isShown() && tick.getDrawable() != null);
            if (chosen) {
                marked.add(option.getText().toString());
            }
        }
        return marked;
    }

    @Test
    public void theSortPopUpMarksTheChosenSort() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        AppRun.tap(list.findViewById(R.id.ll_plant_effice));
        // Before any pick, only the early-build option is marked, so that is the sort the pop-up
        // opens with.
        assertEquals(Arrays.asList(list.getString(R.string.plant_build_early)), markedSortOptions(list));
        View popup = PlantRun.popupItem(R.id.ll_pop_effice_child).getRootView();
        // Clicks the row that holds the label, the label's parent, which is the same row the tick
        // lookup uses.
        PlantRun.click((View) label(popup, list.getString(R.string.plant_efficiency_low)).getParent());
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("River Mill"));
        // Lake Villa now leads and Sunrise Farm trails, so the low-efficiency pick really
        // reordered the page instead of keeping the default order.
        assertEquals(Arrays.asList("Lake Villa", "River Mill", "Harbor Office", "Valley School", "Sunrise Farm"),
                PlantRun.plantNames(list));
        // Opens the pop-up again, this time through tv_plant_effice rather than ll_plant_effice.
        AppRun.tap(list.findViewById(R.id.tv_plant_effice));
        // The mark has moved from the default option to the picked one.
        assertEquals(Arrays.asList(list.getString(R.string.plant_efficiency_low)), markedSortOptions(list));
    }

    @Test
    public void theFilterOpenedAgainStillShowsTheCities() throws Exception {
        PlantSearch4bDFragment filter = openCityFilter();
        PlantList4bActivity list = (PlantList4bActivity) filter.requireActivity();
        // Committing closes the filter, so the click below has to open it again.
        PlantRun.click(filter.getView().findViewById(R.id.tv_pop_select_commit));
        // the labels as the dialog opens again, before a second read of the cities could answer
        Utils.resetClickTime();
        // Clicks directly and then runs pending fragment transactions instead of waiting, so the
        // labels are read at once.
        list.findViewById(R.id.tv_plant_select).performClick();
        list.getSupportFragmentManager().executePendingTransactions();
        // Reads the same fragment instance as before, so the cities it showed must still be there
        // without another load.
        assertNotNull(label(filter.getView().findViewById(R.id.labels_plant_city), "Shenzhen"));
    }
}
