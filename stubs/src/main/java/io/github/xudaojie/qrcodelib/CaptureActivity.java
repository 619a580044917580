// Stand-in for the QR code library's CaptureActivity (no registry serves it): the members this app calls.
// It previews the camera (a device: whatever camera the system gives), decodes each preview frame with
// ZXing and hands the first text found to handleResult.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.github.xudaojie.qrcodelib.zxing.view.ViewfinderView;

public abstract class CaptureActivity extends Activity {

    private final MultiFormatReader reader = new MultiFormatReader();
    private ViewfinderView viewfinderView;
    private Camera camera;
    private boolean flashLightOpen;
    private boolean handled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /** Sets the screen's layout; the app's subclass gives its own. */
    public abstract void initView();

    /** Receives the decoded text. */
    public abstract void handleResult(String result);

    public void setViewfinderView(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    public boolean isFlashLightOpen() {
        return flashLightOpen;
    }

    public void toggleFlashLight() {
        flashLightOpen = !flashLightOpen;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashLightOpen ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return;
        }
        SurfaceView preview = new SurfaceView(this);
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (Exception ignored) {
            // the preview is only shown; decoding works on the frames
        }
        camera.setPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            decodeFrame(data, size.width, size.height);
        });
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Decodes one camera frame (NV21, luminance first); the first text found goes to handleResult. */
    public boolean decodeFrame(byte[] data, int width, int height) {
        if (handled || data == null) {
            return false;
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handled = true;
            handleResult(result.getText());
            return true;
        } catch (NotFoundException e) {
            return false;
        } finally {
            reader.reset();
        }
    }
}
