/*
 * Every way out of the screen sets the answered flag before it acts, so MNScanManager gets at most
 * one of success, failure or cancel per screen. The camera permission is requested after
 * super.onCreate, and only when it is missing. The back icon and back key go through cancel, and
 * onDestroy sends a cancel only when the screen is finishing without having answered. The mode
 * switch sets the flag but sends nothing, which leaves the pending callback for the scan it asks
 * the host to open.
 */
package com.norverio.scan;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norverio.connection.R;
import com.norverio.scan.event.ScanEvent;

import org.greenrobot.eventbus.EventBus;

import io.github.xudaojie.qrcodelib.zxing.view.ViewfinderView;

/**
 * The connection module's scan screen: camera preview with a scan frame; the library decodes the
 * frames with ZXing and the first text read goes back through MNScanManager. The title says what
 * is scanned (bar code or QR code); the switch asks the opening screen, through a ScanEvent, to
 * open the scan for the other kind. Leaving without a code answers "cancelled"; a refused camera
 * answers "failed".
 */
public class MNScanActivity extends io.github.xudaojie.qrcodelib.CaptureActivity {

    public static final String EXTRA_MODE = "scan_mode";
    public static final int MODE_BAR_CODE = ScanEvent.TYPE_BAR_CODE;
    public static final int MODE_QR_CODE = ScanEvent.TYPE_QR_CODE;

    private static final int REQUEST_CAMERA = 0x5343;

    private boolean answered;
    private int mode;

    @Override
    public void initView() {
        // Without EXTRA_MODE the screen scans bar codes, and so does any value other than
        // MODE_QR_CODE.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_BAR_CODE);
        setContentView(R.layout.activity_mn_scan_lib);
        setViewfinderView((ViewfinderView) findViewById(R.id.scan_viewfinder));

        TextView title = findViewById(R.id.tv_scan_title);
        title.setText(mode == MODE_QR_CODE ? R.string.local_scan_qr_code : R.string.local_scan_bar_code);
        findViewById(R.id.iv_scan_back).setOnClickListener(v -> cancel());

        TextView switchView = findViewById(R.id.tv_scan_switch);
        switchView.setText(mode == MODE_QR_CODE ? R.string.local_scan_switch_bar : R.string.local_scan_switch_qr);
        switchView.setOnClickListener(v -> switchMode());

        TextView flash = findViewById(R.id.tv_scan_flash);
        flash.setOnClickListener(v -> {
            toggleFlashLight();
            // Read after toggling, so the label names the next action: local_scan_light_off while
            // the light is on.
            flash.setText(isFlashLightOpen() ? R.string.local_scan_light_off : R.string.local_scan_light_on);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            answered = true;
            MNScanManager.deliverFail(getString(R.string.local_scan_camera_denied));
            finish();
        }
    }

    @Override
    public void handleResult(String result) {
        // Decodes that arrive after any answer or switch are dropped, so only the first is
        // delivered.
        if (answered) {
            return;
        }
        answered = true;
        MNScanManager.deliverSuccess(result);
        finish();
    }

    private void switchMode() {
        // The opening screen starts the scan again for the other kind with a new callback.
        answered = true;
        EventBus.getDefault().post(new ScanEvent(mode == MODE_QR_CODE ? ScanEvent.TYPE_BAR_CODE : ScanEvent.TYPE_QR_CODE));
        finish();
    }

    private void cancel() {
        if (!answered) {
            answered = true;
            MNScanManager.deliverCancel();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing keeps a destroy caused by a configuration change from sending a cancel.
        // Other closes that skipped cancel still send one.
        if (!answered && isFinishing()) {
            answered = true;
            MNScanManager.deliverCancel();
        }
    }
}
