/*
 * Robolectric tests of the plant list's row menu and of the list of plants shared with the user.
 * menuItem opens a row's popup and returns one of its entries; PlantEditJobsTest uses it too.
 * started drains the recorded launches until it finds one for a given screen, and the test then
 * builds that screen from the intent. The load monitoring test reads the list's adapter by
 * reflection to reach a plant the menu will not offer. It then steps the monitor's chart back year
 * by year, waiting each time until no progress dialog is showing.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.adapter.PlantList4bAdapter;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.register_plant.UpdatePlantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The row menu of the plant list (favourite, share, load monitoring, edit, delete) and the shared-plant list. */
@RunWith(RobolectricTestRunner.class)
public class PlantMenuJobsTest {

    /** Opens the row menu of a plant and answers the view with the id in the popup it shows. */
    static View menuItem(PlantList4bActivity list, String plant, int id) throws Exception {
        // Finds the row whose tv_name shows the plant and clicks its operation icon to open the
        // popup.
        PlantRun.click(PlantRun.row(list, R.id.recyclerView, R.id.tv_name, plant).findViewById(R.id.iv_operation));
        // The load monitoring test relies on this throwing an AssertionError when the entry is not
        // shown.
        return PlantRun.popupItem(id);
    }

    private static Intent started(Class<?> screen) {
        // A one-element array lets the lambda hand back its result, since a local captured by a
        // lambda must be effectively final.
        Intent[] found = new Intent[1];
        AppRun.waitFor(() -> {
            // Launches for other screens are taken and dropped while searching, so later calls
            // will not see them. waitFor repeats until one matches.
            for (Intent i; (i = AppRun.nextStarted()) != null; ) {
                // Launches with no component are skipped.
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void favouriteFromTheRowMenuPutsThePlantInTheFavouriteList() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(menuItem(list, "Harbor Office", R.id.rb_collect));
        // Any toast counts as the favourite call being done. Its text is not checked.
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        // Built fresh, so its rows come from a new load.
        FavoritePlantsActivity favourites = Robolectric.buildActivity(FavoritePlantsActivity.class).setup().get();
        AppRun.waitFor(() -> !PlantRun.rowTexts(favourites, R.id.recyclerView, R.id.tv_name).isEmpty());
        assertTrue(PlantRun.rowTexts(favourites, R.id.recyclerView, R.id.tv_name).contains("Harbor Office"));
    }

    @Test
    public void deleteIsRefusedWithAWrongPasswordAndTheRowStays() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(menuItem(list, "Lake Villa", R.id.rb_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("not-my-password");
        PlantRun.click(dialog.findViewById(R.id.btn_pos));
        // A wrong password gives the password_error toast, and the next line checks the dialog
        // stays open.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Cancelling the dialog must leave the row in place.
        PlantRun.click(dialog.findViewById(R.id.btn_neg));
        assertTrue(PlantRun.plantNames(list).contains("Lake Villa"));
    }

    @Test
    public void editFromTheRowMenuOpensTheUpdateScreenWithThePlantsData() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(menuItem(list, "Harbor Office", R.id.rb_update));
        UpdatePlantActivity update = AppRun.open(UpdatePlantActivity.class);
        AppRun.waitFor(() -> PlantRun.shows(update, "Harbor Office"));
    }

    @Test
    public void shareEntryOpensTheVisitorListOfThePlant() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(menuItem(list, "Sunrise Farm", R.id.ll_share_user_list));
        // The visitor list is opened from the launch that the share entry recorded, with that
        // launch's extras.
        Intent intent = started(AuthorizationListActivity.class);
        AuthorizationListActivity visitors = Robolectric.buildActivity(AuthorizationListActivity.class, intent).setup().get();
        AppRun.waitFor(() -> PlantRun.shows(visitors, "installer2"));
        // both visitors of the plant are in the list (the screen may lay out only the first row)
        assertEquals(2, visitors.swipeRefreshRecycler.getAdapter().getItemCount());
    }

    @Test
    public void loadMonitoringEntryIsHiddenAndTheMonitorShowsThePlantsModulesAndAModulesChartByYear() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        // PlantOperation2Dialog always hides the entry: the job is reached only by the Intent it would send
        menuItem(list, "Hill House", R.id.rb_collect);
        try {
            menuItem(list, "Hill House", R.id.ll_load_monitoring);
            // An IllegalStateException is not an AssertionError, so it escapes the catch and fails
            // the test when the entry is found.
            throw new IllegalStateException("load monitoring entry shown");
        } catch (AssertionError hidden) {
            // expected
        }
        // Reads the private plantList4bAdapter field. On the first page the order is Sunrise Farm,
        // Harbor Office, Hill House, so item 2 is Hill House, as asserted next.
        java.lang.reflect.Field adapter = PlantList4bActivity.class.getDeclaredField("plantList4bAdapter");
        adapter.setAccessible(true);
        Plant_java hill = ((PlantList4bAdapter) adapter.get(list)).getItem(2);
        assertEquals("Hill House", hill.getPlantname());
        // Started from the list, and AppRun.open then picks up the recorded launch.
        LoadMonitoringActivity.launch(list, hill);
        LoadMonitoringActivity monitor = AppRun.open(LoadMonitoringActivity.class);
        // The module id shows anywhere among the screen's texts once its modules have loaded.
        AppRun.waitFor(() -> AppRun.texts(monitor).stream().anyMatch(t -> t.contains("LM00000001")));
        // the chart of the first module, year by year back from now: its own production where it has data, else none
        ((com.google.android.material.tabs.TabLayout) monitor.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // no progress dialog showing: each page of the screen has its own, and one may show after the chart's
        Runnable loaded = () -> AppRun.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(Dialog::isShowing));
        // Runs the wait again after every switch or tap, so each read follows a finished load.
        loaded.run();
        ((com.google.android.material.tabs.TabLayout) monitor.findViewById(R.id.choose_tab_layout)).getTabAt(2).select();
        TextView production = monitor.findViewById(R.id.production_tv);
        // Walks from the current year down to 2022. If the year is 2025, it checks 2025, 2024,
        // 2023 and 2022, expecting 0kWh, 1291.5kWh, 1029.1kWh and 0kWh, and taps back four times.
        for (int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); year >= 2022; year--) {
            loaded.run();
            // The message is the year, so a failure names it.
            assertEquals(String.valueOf(year), year == 2024 ? "1291.5kWh" : year == 2023 ? "1029.1kWh" : "0kWh", production.getText().toString());
            // the previous-year arrow, tapped where it is drawn
            View previous = monitor.findViewById(R.id.left_next_iv);
            // Scrolls first, because the tap lands where the arrow is drawn.
            AppRun.scrollTo(previous);
            AppRun.tap(previous);
        }
        // Waits for the load started by the last tap before the test ends.
        loaded.run();
    }

    @Test
    public void mySharedPlantsListsThePlantsSharedWithMeOnly() throws Exception {
        PlantRun.logIn();
        // The isShare extra set to true makes the list show plants shared with the user instead of
        // their own.
        PlantList4bActivity shared = Robolectric.buildActivity(PlantList4bActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlantList4bActivity.class).putExtra("isShare", true)).setup().get();
        // Waits for exactly two rows before checking their names and order.
        AppRun.waitFor(() -> PlantRun.plantNames(shared).size() == 2);
        assertEquals(Arrays.asList("Neighbour Roof", "Clinic Storage"), PlantRun.plantNames(shared));
        assertFalse(PlantRun.plantNames(shared).contains("Sunrise Farm"));
    }

}
