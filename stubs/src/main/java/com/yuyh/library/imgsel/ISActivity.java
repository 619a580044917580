// Stand-in for the ImageSelector library's screens (no registry serves it): the system's image picker or
// camera; each image is centre-cropped to the asked aspect and scaled to the asked size when a crop is set,
// written to a file, and answered under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class ISActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_CROP = "crop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                paths.add(save(photo, 0));
            }
            setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                    new Intent().putExtra("result", paths.isEmpty() ? null : paths.get(0)));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX, 1);
            for (Uri uri : uris) {
                if (paths.size() >= max) {
                    break;
                }
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        paths.add(save(bitmap, paths.size()));
                    }
                } catch (Exception ignored) {
                    // an image that can't be read is left out
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        }
        finish();
    }

    private String save(Bitmap bitmap, int index) {
        int[] crop = getIntent().getIntArrayExtra(EXTRA_CROP);
        if (crop != null) {
            bitmap = crop(bitmap, crop[0], crop[1], crop[2], crop[3]);
        }
        File file = new File(getCacheDir(), "img_sel_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Cuts the largest centred part of the given aspect and scales it to outputX x outputY. */
    static Bitmap crop(Bitmap source, int aspectX, int aspectY, int outputX, int outputY) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = Math.min(width, height * aspectX / aspectY);
        int cropHeight = Math.min(height, cropWidth * aspectY / aspectX);
        Bitmap part = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(part, outputX, outputY, true);
    }
}
