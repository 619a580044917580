/*
 * Opens plant registration from the main screen's title button and drives its steps. An inverter
 * SN is added by a simulated scan or by typing, the per-row power is filled in, and the grid step
 * is saved. The new plant is then found in the plant list and its inverter on the detail screen.
 * Helpers lay out the device list so its rows exist, return the shown step fragment by class, and
 * pass a scan result back through Robolectric's started-for-result shadow. Other tests check that
 * an unknown SN is refused, and that a recreated screen keeps one form and still confirms before
 * leaving.
 */
package com.pelvenix.operation.ui.register_plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.CaptureActivity;
import com.pelvenix.operation.ui.activity.CaptureActivityTest;
import com.pelvenix.operation.ui.activity.MainActivity;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.PlantRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Registering a plant from the main screen's title button: inverter SN check, plant form, save. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPlantJobsTest {

    private static RegisterPlantActivity openFromMain() throws Exception {
        PlantRun.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title button must start RegisterPlantActivity, which AppRun.open then returns.
        PlantRun.click(main.findViewById(R.id.iv_action_2));
        return AppRun.open(RegisterPlantActivity.class);
    }

    private static ListView devices(RegisterPlantActivity a) {
        ListView list = a.findViewById(R.id.device_lv);
        // Without a measure and layout pass, the ListView has no child rows and getChildCount
        // stays 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /** The view of the step fragment of the given class (all four share one container and ids). */
    private static View step(RegisterPlantActivity a, Class<?> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The matching step must be the shown one, because the four steps share a
                // container and the same ids.
                assertTrue(!f.isHidden());
                return f.getView();
            }
        }
        // An AssertionError is thrown when no fragment of the class is attached.
        throw new AssertionError("no step " + type);
    }

    private static void addSn(RegisterPlantActivity a, String sn) {
        ((EditText) a.findViewById(R.id.sn_et)).setText(sn);
        PlantRun.click(a.findViewById(R.id.add_iv));
    }

    /** Taps the scan button and holds the inverter's code to the camera of the scan screen it opens. */
    private static void scanSn(RegisterPlantActivity a, String sn) throws Exception {
        AppRun.tap(a.findViewById(R.id.scan_iv));
        // Robolectric does not run the started scan screen. CaptureActivity is built from the
        // recorded Intent, and its result is handed back with receiveResult, which delivers it to
        // the registration screen.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, asked.intent).setup().get();
        assertEquals(scan.getString(R.string.scan2), ((TextView) scan.findViewById(R.id.tv_title)).getText().toString());
        // the camera frame leaves the light switch on the screen
        AppRun.assertDrawn(scan.findViewById(R.id.viewfinder_view));
        AppRun.assertDrawn(scan.findViewById(R.id.flash_ibtn));
        // A 300 by 300 frame encoding the SN must decode. A true return means decodeFrame accepted
        // it.
        assertTrue(scan.decodeFrame(CaptureActivityTest.frame(sn, 300), 300, 300));
        shadowOf(a).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    @Test
    public void aGridPlantWithACheckedInverterIsSavedAndShowsInThePlantList() throws Exception {
        RegisterPlantActivity register = openFromMain();
        scanSn(register, "HYS2K0009001");
        // Exactly one row must appear for the one scanned SN.
        AppRun.waitFor(() -> devices(register).getChildCount() == 1);
        assertEquals("HYS2K0009001", ((TextView) devices(register).getChildAt(0).findViewById(R.id.sn_tv)).getText().toString());
        ((EditText) devices(register).getChildAt(0).findViewById(R.id.power_et)).setText("20");
        PlantRun.click(register.findViewById(R.id.next_btn));

        // the grid step: power summed from the rows, the default price and currency from the backend
        View grid = step(register, RegisterGridPlantFragment.class);
        EditText price = grid.findViewById(R.id.price_et);
        // The price field is filled from the backend, so text in it shows the grid step has
        // loaded.
        AppRun.waitFor(() -> price.getText().length() > 0);
        assertEquals("20.0", ((EditText) grid.findViewById(R.id.power_et)).getText().toString());
        ((EditText) grid.findViewById(R.id.plant_name_tv)).setText("Meadow Barn");
        ((EditText) grid.findViewById(R.id.plant_address_et)).setText("5 Meadow Road");
        PlantRun.click(grid.findViewById(R.id.creat_plant_tv));
        // A finishing registration screen is taken as the sign that the save has completed.
        AppRun.waitFor(register::isFinishing);

        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        ((EditText) list.findViewById(R.id.et_search)).setText("meadow");
        PlantRun.click(list.findViewById(R.id.iv_search));
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("Meadow Barn"));
        // A lowercase search term must match the mixed-case name, and it must yield exactly one
        // row.
        assertEquals(Arrays.asList("Meadow Barn"), PlantRun.plantNames(list));
        // the new plant's inverter tab lists the inverter registered with it
        PlantRun.openRow(list, "Meadow Barn");
        PlantGridDetailActivity d = AppRun.open(PlantGridDetailActivity.class);
        ((TabHost) d.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The inverter SN from the first step must appear on tab 3 of the new plant.
        AppRun.waitFor(() -> PlantRun.shows(d, "HYS2K0009001"));
    }

    @Test
    public void anUnknownSnIsRefusedAndNoInverterIsListed() throws Exception {
        RegisterPlantActivity register = openFromMain();
        // addSn types the SN and taps add. A toast is the only sign of refusal the test waits for.
        addSn(register, "NOSUCH000001");
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(0, devices(register).getChildCount());
        // With no inverter row, the next button stays disabled.
        assertTrue(!register.findViewById(R.id.next_btn).isEnabled());
    }

    @Test
    public void aTurnedScreenKeepsOneFormAndStillAsksBeforeLeaving() throws Exception {
        PlantRun.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlantRun.click(main.findViewById(R.id.iv_action_2));
        // The screen is built from the Intent the tap started, so the controller can recreate that
        // same instance.
        org.robolectric.android.controller.ActivityController<RegisterPlantActivity> screen =
                Robolectric.buildActivity(RegisterPlantActivity.class, AppRun.started(RegisterPlantActivity.class)).setup();
        ((EditText) screen.get().findViewById(R.id.sn_et)).setText("HYS2K0009001");
        // the user turns the phone: the SN typed stays, in the one first step shown
        screen.recreate();
        // Idling the main looper lets the restored fragments finish attaching before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RegisterPlantActivity register = screen.get();
        assertEquals("HYS2K0009001", ((EditText) step(register, CreatPlantFragment.class).findViewById(R.id.sn_et)).getText().toString());
        // Counts fragments whose views are shown. Any step duplicated by the recreation would
        // raise the count above 1.
        int forms = 0;
        for (androidx.fragment.app.Fragment f : register.getSupportFragmentManager().getFragments()) {
            forms += f.getView() != null && f.getView().isShown() ? 1 : 0;
        }
        assertEquals(1, forms);
        // back still asks before the registration is left
        PlantRun.click(register.findViewById(R.id.iv_action_1));
        assertTrue(!register.isFinishing());
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> msg = new java.util.ArrayList<>();
        // The dialog's decor view is searched for the exit message, so the right dialog is
        // identified by its text.
        ask.getWindow().getDecorView().findViewsWithText(msg, register.getString(R.string.exit_register_station), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(ask.isShowing() && !msg.isEmpty());
    }
}
