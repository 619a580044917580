/*
 * Customises the QR scanning screen of the qrcodelib CaptureActivity, while the scanning itself
 * stays in the library. initView supplies the layout, the back controls, the title, the viewfinder
 * overlay and a flash toggle. If the camera permission is denied for request code 1000, a dialog
 * appears and closes the screen. A decoded result goes back to the caller as the "result" extra
 * with RESULT_OK.
 */
package com.pelvenix.operation.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.ViewUtils;

import io.github.xudaojie.qrcodelib.zxing.view.ViewfinderView;

/**
 * 自定义扫描界面
 *
 */

public class CaptureActivity extends io.github.xudaojie.qrcodelib.CaptureActivity{

    private final static int REQUEST_PERMISSION_CAMERA = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(){
        setContentView(R.layout.qr_camera);

        findViewById(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView ivAction1 = (ImageView) findViewById(R.id.iv_action_1);
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.scan2);

        // Hands the layout's overlay view to the library, which draws the scan frame on it.
        setViewfinderView((ViewfinderView)findViewById(R.id.viewfinder_view));

        final ImageButton flashIbtn = (ImageButton) findViewById(R.id.flash_ibtn);
        // The icon is chosen from the state before the toggle: if the light is on, the off icon is
        // shown and then the light is switched off.
        findViewById(R.id.flash_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlashLightOpen()) {
                    flashIbtn.setImageResource(R.drawable.ic_flash_off_white_24dp);
                } else {
                    flashIbtn.setImageResource(R.drawable.ic_flash_on_white_24dp);
                }
                toggleFlashLight();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result of request 1000 is checked, and an empty result array, such as
        // from an interrupted request, is ignored.
        if (grantResults.length > 0 && requestCode == REQUEST_PERMISSION_CAMERA) {
            int grantResult = grantResults[0];
            if (grantResult != PackageManager.PERMISSION_GRANTED) {

                // 弹框aertdialog，关闭当前界面
                ViewUtils.buildSimpleDialog(
                        this,
                        getString(R.string.hint),
                        getString(R.string.hint_open_camera),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               finish();
                            }
                        }).show();

            }
        }
    }

    /**
     * Returns the decoded text under "result" and closes, so the caller reads it in
     * onActivityResult.
     */
    @Override
    public void handleResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

}
