/*
 * Checks the scan entry points of MNScanManager under Robolectric. A scan call starts
 * MNScanActivity with the wanted mode and keeps the caller's callback. A later deliverSuccess,
 * deliverFail or deliverCancel answers that callback with a result code and an Intent. Only the
 * first answer for a call reaches it. Each test records what its callbacks receive in the two
 * shared lists, so the indexes in the assertions count answers in the order they arrived.
 */
package com.norverio.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan entry opens the scan screen for the kind asked for and answers the caller the way
 * BaseActivity reads it: code 0 with the texts, 1 with the reason, 2 when left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MNScanManagerTest {

    /**
     * Result codes in the order the callbacks received them; a fresh instance per test starts them
     * empty.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Intents the callbacks received, kept only by the callbacks that add to this list.
     */
    private final List<Intent> data = new ArrayList<>();

    /**
     * A real, fully set-up activity is needed, because the scan calls start MNScanActivity from
     * it.
     */
    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void barAndQrScansOpenTheScanScreenInTheirMode() {
        Activity activity = host();
        MNScanManager.startScanCustomBar(activity, (code, intent) -> codes.add(code));
        // Robolectric only records started activities, so the Intent is read back from the host's
        // shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MNScanActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing mode extra fail the assertion rather than match a mode.
        assertEquals(MNScanActivity.MODE_BAR_CODE, started.getIntExtra(MNScanActivity.EXTRA_MODE, -1));

        MNScanManager.startScanCustom(activity, (code, intent) -> codes.add(code));
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MNScanActivity.MODE_QR_CODE, started.getIntExtra(MNScanActivity.EXTRA_MODE, -1));
    }

    @Test
    public void decodedTextGoesBackOnceAsTheFirstResult() {
        MNScanManager.startScanCustomBar(host(), (code, intent) -> {
            codes.add(code);
            data.add(intent);
        });
        // The first delivery answers the pending call.
        MNScanManager.deliverSuccess("SN0123456789");
        // The second delivery comes with no new scan call, so it must not reach the callback.
        MNScanManager.deliverSuccess("again");
        assertEquals(1, codes.size());
        assertEquals(MNScanManager.RESULT_SUCCESS, (int) codes.get(0));
        // The text comes back as the first element of a string list under the success key, not as
        // a single string.
        assertEquals("SN0123456789", data.get(0).getStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS).get(0));
    }

    @Test
    public void failureAndCancelAnswerWithTheirCodes() {
        MNScanManager.startScanCustom(host(), (code, intent) -> {
            codes.add(code);
            data.add(intent);
        });
        MNScanManager.deliverFail("no camera");
        // The fail answer is the first code recorded in this test.
        assertEquals(MNScanManager.RESULT_FAIL, (int) codes.get(0));
        // On failure the reason is a single string under the error key.
        assertEquals("no camera", data.get(0).getStringExtra(MNScanManager.INTENT_KEY_RESULT_ERROR));

        // This callback records only the code, so the Intent list still holds just the fail
        // Intent.
        MNScanManager.startScanCustom(host(), (code, intent) -> codes.add(code));
        MNScanManager.deliverCancel();
        // Index 1, because the fail code of the first call is at index 0.
        assertEquals(MNScanManager.RESULT_CANCLE, (int) codes.get(1));
        // The fail Intent carries no success list, so failure and success answers cannot be
        // confused.
        assertNull(data.get(0).getStringArrayListExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS));
    }
}
