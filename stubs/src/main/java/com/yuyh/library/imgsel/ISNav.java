// Stand-in for the ImageSelector library (no registry serves it): the members this app calls. Both calls
// open ISActivity, which answers "result": a list of file paths from the list, one path from the camera.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISActivity.class);
        intent.putExtra(ISActivity.EXTRA_CAMERA, false);
        intent.putExtra(ISActivity.EXTRA_MAX, config.multiSelect ? config.maxNum : 1);
        putCrop(intent, config.needCrop, config.aspectX, config.aspectY, config.outputX, config.outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(activity, ISActivity.class);
        intent.putExtra(ISActivity.EXTRA_CAMERA, true);
        putCrop(intent, config.needCrop, config.aspectX, config.aspectY, config.outputX, config.outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void putCrop(Intent intent, boolean needCrop, int aspectX, int aspectY, int outputX, int outputY) {
        if (needCrop) {
            intent.putExtra(ISActivity.EXTRA_CROP, new int[]{aspectX, aspectY, outputX, outputY});
        }
    }
}
