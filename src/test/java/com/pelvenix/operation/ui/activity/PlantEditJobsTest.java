/*
 * Robolectric tests that drive the plant list's row menu and photo screens from end to end. Each
 * test starts with PlantRun.logIn and a list opened on "Sunrise Farm", then checks the outcome by
 * reading names or pictures back, often from a list built again from scratch. The edit and delete
 * tests use PlantMenuJobsTest.menuItem to open the row popup and press an entry. The photo test
 * builds the clip screen itself and passes its result back to the image screen, because
 * Robolectric only records started activities and does not run them. Loads and saves finish later,
 * so every check waits through AppRun.waitFor.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvenix.operation.AppRun;
import com.pelvenix.operation.R;
import com.pelvenix.operation.ui.register_plant.UpdatePlantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing and deleting a plant from the plant list's row menu, and changing its picture, read back through the list. */
@RunWith(RobolectricTestRunner.class)
public class PlantEditJobsTest {

    @Test
    public void editAndSaveChangesTheNameShownInTheList() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(PlantMenuJobsTest.menuItem(list, "Harbor Office", R.id.rb_update));
        UpdatePlantActivity update = AppRun.open(UpdatePlantActivity.class);
        // Waits until the form shows the stored name, so the edit below starts from the loaded
        // form and not from an empty one.
        AppRun.waitFor(() -> PlantRun.shows(update, "Harbor Office"));
        EditText name = update.findViewById(R.id.plant_name_tv);
        name.setText("Harbor Office East");
        PlantRun.click(update.findViewById(R.id.creat_plant_tv));
        // The save closes the form, so isFinishing shows the save went through before the list is
        // read.
        AppRun.waitFor(update::isFinishing);
        // the list reloads on the event the save posts
        AppRun.waitFor(() -> PlantRun.plantNames(list).contains("Harbor Office East"));
        // contains compares whole list elements, so "Harbor Office East" does not match "Harbor
        // Office" and the old name must really be gone.
        assertFalse(PlantRun.plantNames(list).contains("Harbor Office"));
    }

    @Test
    public void deleteWithTheLogInPasswordRemovesThePlant() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(PlantMenuJobsTest.menuItem(list, "Lake Villa", R.id.rb_delete));
        // The delete entry shows a password dialog, and Robolectric's record of the latest dialog
        // is how the test reaches it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("operator123");
        PlantRun.click(dialog.findViewById(R.id.btn_pos));
        AppRun.waitFor(() -> !PlantRun.plantNames(list).contains("Lake Villa"));
        // The dialog closing shows the password was accepted. With a wrong one it stays open, as
        // PlantMenuJobsTest checks.
        assertFalse(dialog.isShowing());
        // A second list built from scratch shows the removal was stored, not just dropped from the
        // first list's rows.
        PlantList4bActivity again = PlantRun.plantList("Sunrise Farm");
        assertFalse(PlantRun.plantNames(again).contains("Lake Villa"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked photo as a device does
    public void aChosenPhotoBecomesThePlantsPicture() throws Exception {
        PlantRun.logIn();
        PlantRun.openRow(PlantRun.plantList("Sunrise Farm"), "Harbor Office");
        PlantRun.click(AppRun.open(PlantGridDetailActivity.class).findViewById(R.id.iv_plant_picture));
        PlantImageActivity image = AppRun.open(PlantImageActivity.class);
        PlantRun.click(image.findViewById(R.id.iv_action_2));
        // Picks a photo of one solid colour, so the plant's picture can be recognised later by
        // that same colour.
        PlantRun.choosePhoto(image, Color.rgb(20, 160, 60));
        // the preview screen confirms the photo
        Intent preview = shadowOf(image).getNextStartedActivityForResult().intent;
        // The intent the image screen started is built into a real activity here, since
        // Robolectric does not launch it.
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, preview).setup().get();
        PlantRun.click(clip.findViewById(R.id.iv_action_2));
        // Passes the clip screen's result code back to the image screen under the same intent, as
        // the system would on return.
        shadowOf(image).receiveResult(preview, shadowOf(clip).getResultCode(), null);
        // The upload counts as done once the latest toast carries the plant_image_uploaded text.
        AppRun.waitFor(() -> image.getString(R.string.plant_image_uploaded).equals(ShadowToast.getTextOfLatestToast()));
        // read back: the plant opened again from a new list shows the photo as its picture
        PlantRun.openRow(PlantRun.plantList("Sunrise Farm"), "Harbor Office");
        ImageView picture = AppRun.open(PlantGridDetailActivity.class).findViewById(R.id.iv_plant_picture);
        AppRun.waitFor(() -> PlantRun.shows(picture, Color.rgb(20, 160, 60)));
    }

    @Test
    public void aNameTypedInTheEditFormStaysWhenTheScreenTurns() throws Exception {
        PlantRun.logIn();
        PlantList4bActivity list = PlantRun.plantList("Sunrise Farm");
        PlantRun.click(PlantMenuJobsTest.menuItem(list, "Sunrise Farm", R.id.rb_update));
        // Builds the screen through a controller instead of AppRun.open, so it can call recreate,
        // which destroys the activity and rebuilds it with its saved state, as on a rotation.
        org.robolectric.android.controller.ActivityController<UpdatePlantActivity> screen =
                Robolectric.buildActivity(UpdatePlantActivity.class, AppRun.started(UpdatePlantActivity.class)).setup();
        AppRun.waitFor(() -> PlantRun.shows(screen.get(), "Sunrise Farm"));
        ((EditText) screen.get().findViewById(R.id.plant_name_tv)).setText("Sunrise Farm East");
        screen.recreate();
        // recreate makes a new instance, so the activity must be read again from the controller.
        UpdatePlantActivity update = screen.get();
        // Waits before asserting, in case the rebuilt screen reloads the plant. The assertion then
        // requires the typed name, not the stored one.
        AppRun.waitFor(() -> PlantRun.shows(update, "Sunrise Farm East"));
        org.junit.Assert.assertEquals("Sunrise Farm East", ((EditText) update.findViewById(R.id.plant_name_tv)).getText().toString());
    }
}
