/*
 * Checks the scan screen's decodeFrame with two camera frames. A buffer with no code returns false
 * and leaves the activity open. A frame showing a QR code returns true, finishes with RESULT_OK
 * and puts the decoded text under the "result" extra. The frame helper builds the coded frame from
 * ZXing's QR encoder, so no camera is needed.
 */
package com.pelvenix.operation.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main app's scan screen: a camera frame holding a QR code closes the screen with the decoded
 * text under "result", which is what its callers (plant search, warranty, plant registration) read;
 * a frame without a code leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera frame (grey values, NV21) that shows a QR code of the text. */
    public static byte[] frame(String text, int size) throws Exception {
        // Encodes the text as a size-by-size module matrix, so each pixel of the frame maps to
        // exactly one matrix cell.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size grey plane followed by chroma at half that size, so 300 gives
        // 90000 + 45000 = 135000 bytes. Only the first size*size bytes carry the code, and the
        // chroma part stays zero.
        byte[] data = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Rows are stored one after another with a stride equal to the width. Dark cells
                // become 0 and light cells 255, which the byte cast stores as -1 but which reads
                // back as 255 unsigned.
                data[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void aDecodedCodeGoesBackAsTheResult() throws Exception {
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // A buffer of the right length with no code in it must fail without finishing the screen,
        // before the successful decode is tried on the same activity.
        assertFalse(scan.decodeFrame(new byte[300 * 300 * 3 / 2], 300, 300));
        assertFalse(scan.isFinishing());

        assertTrue(scan.decodeFrame(frame("HYS5K2406150021", 300), 300, 300));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("HYS5K2406150021", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }
}
