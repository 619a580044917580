/*
 * Drives the inverter tab of a plant's detail screen. One test edits an inverter's rated power
 * through its row's operation popup, then reopens the editor to see the saved value. The other
 * deletes an inverter after typing a password into the confirm dialog. inverterTab opens the
 * screen and switches tabs. row finds an inverter row by the SN text in its name view, and listed
 * turns a failed lookup into false.
 */
package com.pelvenix.operation.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.activity.PlantGridDetailActivity;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.activity.PlantRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The inverter tab of a plant: edit an inverter's rated power, delete an inverter. */
@RunWith(RobolectricTestRunner.class)
public class PlantInverterJobsTest {

    private static PlantGridDetailActivity inverterTab() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.openRow(list, "Sunrise Farm");
        PlantGridDetailActivity d = AppRun.open(PlantGridDetailActivity.class);
        ((TabHost) d.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab index 3 is the inverter tab. Waiting until a known SN is shown means the list has
        // loaded before rows are searched.
        AppRun.waitFor(() -> PlantRun.shows(d, "HYS2K0001001"));
        return d;
    }

    private static View row(PlantGridDetailActivity d, String sn) {
        // The search covers only the view pager, matching the text of each row's tv_name view.
        return PlantRun.rowIn(d.findViewById(R.id.view_pager), R.id.tv_name, sn);
    }

    /** Whether the inverter list (laid out anew) has a row of the SN. */
    private static boolean listed(PlantGridDetailActivity d, String sn) {
        // Only an AssertionError from the lookup counts as "not listed". Any other exception still
        // propagates.
        try {
            row(d, sn);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void editingTheRatedPowerIsSavedAndReadBack() throws Exception {
        PlantGridDetailActivity d = inverterTab();
        PlantRun.click(row(d, "HYS2K0001002").findViewById(R.id.rl_operation));
        PlantRun.click(PlantRun.popupItem(R.id.rb_update_power));
        // The test waits until the power field has been pre-filled. Otherwise the loaded value
        // could arrive later and overwrite the typed 17.5.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_power) != null
                && ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_power)).getText().length() > 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_edit_power)).setText("17.5");
        PlantRun.click(edit.findViewById(R.id.btn_edit_save));
        // The closed dialog marks the save as handled, so the editor is reopened only after that.
        AppRun.waitFor(() -> !edit.isShowing());

        // open the editor again: the power comes from the backend
        PlantRun.click(row(d, "HYS2K0001002").findViewById(R.id.rl_operation));
        PlantRun.click(PlantRun.popupItem(R.id.rb_update_power));
        // Accepts either a new dialog whose field is filled or the same dialog object shown again.
        // Because && binds tighter than ||, these are the two alternatives.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != edit && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_power) != null
                && ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_power)).getText().length() > 0
                || ShadowDialog.getLatestDialog() == edit && edit.isShowing());
        EditText power = ShadowDialog.getLatestDialog().findViewById(R.id.et_edit_power);
        // A prefix match accepts formats such as "17.50" as well as "17.5".
        AppRun.waitFor(() -> power.getText().toString().startsWith("17.5"));
    }

    @Test
    public void deletingAnInverterWithThePasswordRemovesItsRow() throws Exception {
        PlantGridDetailActivity d = inverterTab();
        PlantRun.click(row(d, "HYS1K0001003").findViewById(R.id.rl_operation));
        PlantRun.click(PlantRun.popupItem(R.id.rb_delete));
        // The dialog is read right after the tap, with no wait, so the delete dialog must show
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("operator123");
        PlantRun.click(dialog.findViewById(R.id.btn_pos));
        // Each listed call lays the list out anew, so the poll sees the row vanish after the
        // backend deletes it.
        AppRun.waitFor(() -> !listed(d, "HYS1K0001003"));
        // A remaining inverter shows that the list was not simply emptied.
        assertTrue(listed(d, "HYS2K0001001"));
        assertFalse(dialog.isShowing());
    }
}
