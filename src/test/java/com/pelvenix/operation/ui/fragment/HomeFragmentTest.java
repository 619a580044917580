/*
 * Logs in, builds the main screen and checks that its home page fills in the plant status counts,
 * the alarm counts and today's energy, and that tapping the pie chart starts the plant list
 * screen. All fields are read from the view pager's page, which is the visible tab. The test polls
 * until the fields have text before it asserts anything.
 */
package com.pelvenix.operation.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.MainActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.PlantRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home tab of the main screen: plant and alarm counts and energy, and the way to the plant list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes the height it takes on a device
    public void homeShowsPlantStatusAlarmsAndEnergyAndOpensThePlantList() throws Exception {
        // Login runs before the main activity is built, so the home page starts with a logged-in
        // user.
        PlantRun.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tab the user sees is the pager's page
        View home = main.findViewById(R.id.view_pager);
        // Lookups go through the pager page rather than the whole activity, so each id resolves
        // inside the visible tab.
        TextView normal = home.findViewById(R.id.tv_normal);
        // One field from each group (status, energy, alarms) must be non-empty, since the groups
        // may be filled at different times. Asserting earlier could read empty text.
        AppRun.waitFor(() -> normal.getText().length() > 0
                && ((TextView) home.findViewById(R.id.tv_day_power)).getText().length() > 0
                && ((TextView) home.findViewById(R.id.tv_wait_processed)).getText().length() > 0);
        // own plants of the stand-in: 3 running, 2 alarming, 1 offline; alarms 4 waiting, 2 handled
        assertEquals("3", normal.getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_alarm)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_off)).getText().toString());
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_wait_processed)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_processing)).getText().toString());
        // today's energy of the own plants: 182.4+61.8+38.2+0+104.6+40.3
        assertEquals("427.30", ((TextView) home.findViewById(R.id.tv_day_power)).getText().toString());
        // the counts and the day figure are drawn below the charts, inside the window
        for (int id : new int[]{R.id.tv_normal, R.id.tv_alarm, R.id.tv_off, R.id.tv_wait_processed, R.id.tv_processing, R.id.tv_day_power}) {
            // Native graphics mode gives the texts their real heights, so this checks that each
            // one lands inside the window.
            AppRun.assertDrawn(home.findViewById(id));
        }

        // The pie chart is looked up on the whole activity, not only the pager page.
        PlantRun.click(main.findViewById(R.id.pie_chart));
        Intent next = AppRun.nextStarted();
        // Other activities may have been started before the chart tap, so started Intents are
        // skipped until the plant list's Intent appears. If the queue runs out, next ends as null.
        while (next != null && !PlantList4bActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = AppRun.nextStarted();
        }
        // Reaching this line without a plant list Intent fails the test.
        assertEquals(PlantList4bActivity.class.getName(), next.getComponent().getClassName());
    }
}
