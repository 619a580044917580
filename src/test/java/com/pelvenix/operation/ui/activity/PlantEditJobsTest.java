package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.register_plant.UpdatePlantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Editing and deleting a plant from the plant list's row menu, read back through the list. */
@RunWith(RobolectricTestRunner.class)
public class PlantEditJobsTest {

    @Test
    public void editAndSaveChangesTheNameShownInTheList() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(PlantMenuJobsTest.menuItem(list, "Harbor Office", R.id.rb_update));
        UpdatePlantActivity update = AppRun.open(UpdatePlantActivity.class);
        AppRun.waitFor(() -> PlantRun.shows(update, "Harbor Office"));
        EditText name = update.findViewById(R.id.plant_name_tv);
        name.setText("Harbor Office East");
        PlantRun.click(update.findViewById(R.id.creat_plant_tv));
        AppRun.waitFor(update::isFinishing);
        // the list reloads on the event the save posts
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("Harbor Office East"));
        assertFalse(PlantRun.plantNames(list).contains("Harbor Office"));
    }

    @Test
    public void deleteWithTheLogInPasswordRemovesThePlant() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(PlantMenuJobsTest.menuItem(list, "Lake Villa", R.id.rb_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("operator123");
        PlantRun.click(dialog.findViewById(R.id.btn_pos));
        AppRun.waitFor(() -> !PlantRun.plantNames(list).contains("Lake Villa"));
        assertFalse(dialog.isShowing());
        PlantList4bActivity again = PlantRun.plantList("Sunrise Farm");
        assertFalse(PlantRun.plantNames(again).contains("Lake Villa"));
    }
}
