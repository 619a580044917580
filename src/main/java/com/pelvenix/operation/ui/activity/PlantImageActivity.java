/*
 * Shows a plant's picture and lets the user replace it through a fixed chain of screens. The
 * camera button opens an action sheet that starts either the library's camera or its single-image
 * list. onActivityResult takes the returned path, copyToTempFile writes a scaled JPEG to the
 * static tempFile, and ClipImageActivity is started to confirm it. Only a RESULT_OK from that
 * screen starts upload, which Base64-encodes tempFile on an IO thread and posts it with the user's
 * uid and the plant uid; on success the new file is shown and an UploadPlantImageEvent is posted.
 * The request codes keep the three results apart, and uploadSubscription blocks a second upload
 * while one runs and is cancelled in onDestroy.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.SendPicsResponse;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.event.UploadPlantImageEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ActionSheetDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A plant's picture at full size ("plantUid", "picUrl"). The title-bar action replaces it: a photo
 * is taken or chosen, copied to tempFile and previewed in ClipImageActivity; once confirmed there
 * it is uploaded (SendPics) and an UploadPlantImageEvent tells the plant screens to show it.
 */
public class PlantImageActivity extends BaseActivity {

    /**
     * Intent extra keys: launch writes them and initViews reads them back, so both sides must use
     * these constants.
     */
    public static final String PLANT_UID = "plantUid";
    public static final String PIC_URL = "picUrl";

    /**
     * Request codes that tell onActivityResult which screen answered: the picker list, the camera,
     * or the ClipImageActivity confirmation.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 10005;
    private static final int REQUEST_TAKE_PHOTO = 10006;
    private static final int REQUEST_CONFIRM = 10007;
    /** Longest side of the uploaded picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    /** The picture being previewed and uploaded; ClipImageActivity shows it. */
    public static File tempFile;

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;

    private String plantUid;
    private String picUrl;
    private Subscription uploadSubscription;

    public static void launch(Context context, String plantUid, String picUrl) {
        Intent intent = new Intent(context, PlantImageActivity.class);
        intent.putExtra(PLANT_UID, plantUid);
        intent.putExtra(PIC_URL, picUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plant_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Either extra may be missing. An empty plantUid hides the camera button below, and an
        // empty picUrl shows only the placeholder.
        plantUid = getIntent().getStringExtra(PLANT_UID);
        picUrl = getIntent().getStringExtra(PIC_URL);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.plant_image_title);
        // The demo account and a plant without id cannot change the picture.
        ivAction2.setVisibility(TextUtils.isEmpty(plantUid) || Utils.isDemo() ? View.GONE : View.VISIBLE);
        ivAction2.setImageResource(R.drawable.ic_camera);
        // A new name in the app cache each time the screen opens, built from the current time. The
        // field is static, so it is shared with ClipImageActivity, and opening another
        // PlantImageActivity points it at that screen's file.
        tempFile = new File(getCacheDir(), "plant_image_" + System.currentTimeMillis() + ".jpg");
        // An empty URL is passed as null. Because placeholder and error are both ic_placeholder,
        // Glide then shows that drawable.
        showPicture(TextUtils.isEmpty(picUrl) ? null : picUrl);
    }

    /**
     * source is a URL string, or tempFile after an upload. Disk caching is off, and the memory
     * cache is skipped for files, so a File whose content was rewritten at the same path is
     * decoded again rather than served from memory.
     */
    private void showPicture(Object source) {
        Glide.with(this).load(source)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(source instanceof File)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(ivPicture);
    }

    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                // When Utils.demoCheck() returns true, the picker is not opened.
                if (Utils.demoCheck()) {
                    return;
                }
                choosePicture();
                break;
        }
    }

    private void choosePicture() {
        // The picture library is given a Glide-backed loader before each opening, so its list
        // screen can draw thumbnails.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Cropping is off in both configs. The picture only goes through
                                // copyToTempFile and the ClipImageActivity preview.
                                ISCameraConfig config = new ISCameraConfig.Builder().needCrop(false).build();
                                ISNav.getInstance().toCameraActivity(PlantImageActivity.this, config, REQUEST_TAKE_PHOTO);
                            }
                        })
                .addSheetItem(getString(R.string.choose_photo), ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Allows one picture only, does not keep it selected between
                                // openings, and shows no camera tile in the list, since taking a
                                // photo has its own sheet item.
                                ISListConfig config = new ISListConfig.Builder()
                                        .multiSelect(false)
                                        .btnText(getString(R.string.confirm))
                                        .btnTextColor(Color.WHITE)
                                        .title(getString(R.string.image))
                                        .titleColor(Color.WHITE)
                                        .needCrop(false)
                                        .needCamera(false)
                                        .maxNum(1)
                                        .rememberSelected(false)
                                        .build();
                                ISNav.getInstance().toListActivity(PlantImageActivity.this, config, REQUEST_CHOOSE_PHOTO);
                            }
                        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from any of the three screens are ignored, so a cancelled preview
        // uploads nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_PHOTO || requestCode == REQUEST_TAKE_PHOTO) {
            String path = null;
            if (data != null) {
                // The list screen returns a list of paths under "result" and the camera returns a
                // single path under the same key. Only the first chosen path is used.
                if (requestCode == REQUEST_CHOOSE_PHOTO) {
                    ArrayList<String> images = data.getStringArrayListExtra("result");
                    path = images == null || images.isEmpty() ? null : images.get(0);
                } else {
                    path = data.getStringExtra("result");
                }
            }
            // A missing path or a failed copy stops here with a toast, before the preview is
            // opened.
            if (TextUtils.isEmpty(path) || !copyToTempFile(path)) {
                ToastUtils.showShort(R.string.plant_image_read_failed);
                return;
            }
            // The preview screen shows tempFile and confirms it with RESULT_OK.
            startActivityForResult(new Intent(this, ClipImageActivity.class), REQUEST_CONFIRM);
        } else if (requestCode == REQUEST_CONFIRM) {
            // Reached only when the preview answered RESULT_OK, and tempFile then holds the
            // picture shown there.
            upload();
        }
    }

    /**
     * Copies the picture to tempFile, scaled down so its longest side is at most MAX_SIDE.
     */
    private boolean copyToTempFile(String path) {
        // The first pass decodes only the size. Each doubling of sample halves both sides. For
        // example, a 4000 by 3000 photo gives 4000/1 and 4000/2 above 1280 and 4000/4 = 1000 below
        // it, so sample is 4 and the bitmap is about 1000 by 750. If the size cannot be read,
        // outWidth and outHeight stay negative and sample stays 1.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Opening the stream truncates tempFile, so a picture from an earlier attempt is
        // overwritten. A decoded bitmap is written as JPEG at quality 85.
        try (OutputStream out = new FileOutputStream(tempFile)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                return true;
            }
            // Not decodable here (e.g. no image codec available): the file is copied as it is.
            try (InputStream in = new FileInputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // The raw copy counts as success only if at least one byte was written. An IOException
            // from either file returns false, and onActivityResult then shows the read-failed
            // toast.
            return tempFile.length() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the whole file into memory and encodes it as one Base64 line without line breaks
     * (NO_WRAP). The result is the upload body and is also put in the event.
     */
    private static String readBase64(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private void upload() {
        // A second confirmation while an upload is still running is ignored.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            return;
        }
        // Copied into finals so the background callable and the callbacks work on the file and
        // plant of this upload.
        final File file = tempFile;
        final String uid = plantUid;
        showProgress();
        // One-slot holder that carries the Base64 text from the IO thread to onNext, which runs
        // after the callable returns and puts it in the event.
        final String[] base64 = new String[1];
        uploadSubscription = Observable.fromCallable(new Callable<SendPicsResponse>() {
            @Override
            public SendPicsResponse call() throws Exception {
                base64[0] = readBase64(file);
                // Runs on an IO thread: reading the file, getting the user's uid and the blocking
                // execute() all happen off the main thread, and any exception they throw arrives
                // in onError on the main thread.
                String passKey = AuthManager.getInstance().getUser().getUserUid();
                return JsonHttpClient.getInstence().getJsonApiService().sendPics(passKey, uid, base64[0]).execute().body();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendPicsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read failures and request exceptions end here with the generic failure
                        // toast.
                        hideProgress();
                        ToastUtils.showShort(R.string.plant_image_upload_failed);
                    }

                    @Override
                    public void onNext(SendPicsResponse response) {
                        hideProgress();
                        // The server reports success with error code "0". Anything else, including
                        // a null body, shows the server's message if there is one, or the generic
                        // failure text.
                        if (response != null && "0".equals(response.getRespone_error_code())) {
                            ToastUtils.showShort(R.string.plant_image_uploaded);
                            // The uploaded file is shown as the new picture. The event carries the
                            // plant uid, the encoded picture and the file path.
                            showPicture(file);
                            UploadPlantImageEvent event = new UploadPlantImageEvent();
                            event.setBase64(base64[0]);
                            event.setPlantUid(uid);
                            event.setImage(file.getAbsolutePath());
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtils.showShort(response != null && !TextUtils.isEmpty(response.getRespone_error_msg())
                                    ? response.getRespone_error_msg() : getString(R.string.plant_image_upload_failed));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing drops the pending callbacks, so no toast or view update reaches the
        // destroyed activity.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
