// Stand-in for the SImagePicker library (no registry serves it): the members this app calls. forResult opens
// PickerActivity, which lets the system pick images and answers their file paths under
// "EXTRA_RESULT_SELECTION", at most maxCount - currCount of them.
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class SImagePicker {

    private static PickerConfig config;

    private final Activity activity;
    private int maxCount = 1;
    private int currCount;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static void init(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    public static PickerConfig getPickerConfig() {
        return config;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * This stub ignores rowCount, showCamera and pickMode. SImagePicker uses them for its grid's
     * column count, a camera entry and single or multiple picking.
     */
    public SImagePicker rowCount(int rowCount) {
        return this;
    }

    public SImagePicker currCount(int currCount) {
        this.currCount = currCount;
        return this;
    }

    public SImagePicker setRepairSate(boolean repairState) {
        return this;
    }

    public SImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public SImagePicker pickMode(int pickMode) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_LIMIT, Math.max(0, maxCount - currCount));
        activity.startActivityForResult(intent, requestCode);
    }
}
