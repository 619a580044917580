/*
 * Runs the connection module's scan flow end to end under Robolectric. The test opens the connect
 * screen set to a scan type and taps its scan icon. It then opens the scan screen from the Intent
 * that tap started and either feeds it a synthetic camera frame or refuses the camera. It then
 * checks what the connect screen shows. Main-looper idles are placed where results travel between
 * the two screens as posted work.
 */
package com.norverio.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.net.activity.ConnectTypeActivity;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.widget.toast.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Scan job of the connection module: the scan icon of the connect screen opens the module's scan
 * screen, a camera frame holding the SN's bar code is decoded and the SN lands in the SN field;
 * a refused camera comes back to the caller as a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /** A camera frame (NV21, luminance first) showing text as a Code 128 bar code. */
    static byte[] frame(String text, int width, int height) {
        // The bit matrix is exactly width by height; a set bit is a bar.
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height);
        // NV21 needs width*height luminance bytes plus half as many chroma bytes; for 600 by 120
        // that is 72000 + 36000 = 108000 bytes. The chroma part is left at zero.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only luminance matters for decoding: bars are black (0) and gaps white (255),
                // row by row.
                data[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    private ConnectTypeActivity connectScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The module's app context is set up before the screen is built, since the screen is
        // created against it.
        LocalAppContext.getInstance().init(app);
        // The scan type extra sets up the connect screen for the local admin case, where the SN
        // field and scan icon are used.
        Intent intent = new Intent(app, ConnectTypeActivity.class).putExtra("gotoScanType", LocalConstants.TYPE_ADMIN_LOCAL);
        ConnectTypeActivity screen = Robolectric.buildActivity(ConnectTypeActivity.class, intent).setup().get();
        // Runs work the screen posted while being set up, before the icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_scan).performClick();
        return screen;
    }

    private MNScanActivity scanScreen(ConnectTypeActivity caller) {
        // The tap on the scan icon must have started the scan screen; its Intent is reused so the
        // scan screen gets the caller's extras.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(MNScanActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MNScanActivity.class, next).setup().get();
    }

    @Test
    public void aScannedBarCodeFillsTheSnField() {
        // Camera access is granted before the scan screen is created, so it goes straight to
        // scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ConnectTypeActivity caller = connectScreen();
        MNScanActivity scan = scanScreen(caller);
        // decodeFrame returns true only when the frame yielded a result.
        assertTrue(scan.decodeFrame(frame("GRS5K2406140012", 600, 120), 600, 120));
        // Lets the decoded result travel back to the connect screen before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals("GRS5K2406140012", ((EditText) caller.findViewById(R.id.et_sn_code)).getText().toString());
    }

    @Test
    public void aRefusedCameraIsToldToTheCaller() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ConnectTypeActivity caller = connectScreen();
        MNScanActivity scan = scanScreen(caller);
        // With the camera refused, the scan screen must have asked for exactly this permission
        // first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).getLastRequestedPermission().requestedPermissions[0]);
        // Answers that request as a user refusing it, with the request code the screen used.
        scan.onRequestPermissionsResult(shadowOf(scan).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The caller is told through a toast, read back as the last toast text.
        assertEquals(caller.getString(R.string.local_scan_camera_denied), String.valueOf(ToastUtils.getLastText()));
        // A refusal must leave the SN field empty.
        assertEquals("", ((EditText) caller.findViewById(R.id.et_sn_code)).getText().toString());
    }
}
