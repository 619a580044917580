/*
 * pendingCallback is the single slot shared by start and the deliver methods. start fills it, and
 * deliver empties it before calling, so each started scan gets at most one answer and a later scan
 * replaces an unanswered one. MNScanActivity calls the package-private deliver methods, which
 * build the result Intent and pass it to deliver.
 */
package com.norverio.scan;

import android.app.Activity;
import android.content.Intent;

import com.norverio.scan.callback.act.MNScanCallback;

import java.util.ArrayList;

/**
 * Opens the scan screen and hands its result to the caller's MNScanCallback: on success the decoded
 * texts (the first is the code read) as a string list under INTENT_KEY_RESULT_SUCCESS with
 * RESULT_SUCCESS; on a failure the reason under INTENT_KEY_RESULT_ERROR with RESULT_FAIL; when
 * the user leaves, RESULT_CANCLE. Only the last scan asked for is answered.
 */
public class MNScanManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCLE = 2;

    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    private static MNScanCallback pendingCallback;

    /**
     * Scan screen for bar codes (device serial labels).
     */
    public static void startScanCustomBar(Activity activity, MNScanCallback callback) {
        start(activity, callback, MNScanActivity.MODE_BAR_CODE);
    }

    /**
     * Scan screen for QR codes.
     */
    public static void startScanCustom(Activity activity, MNScanCallback callback) {
        start(activity, callback, MNScanActivity.MODE_QR_CODE);
    }

    private static void start(Activity activity, MNScanCallback callback, int mode) {
        // A null activity returns before pendingCallback is touched, so an earlier scan's callback
        // stays pending.
        if (activity == null) {
            return;
        }
        pendingCallback = callback;
        Intent intent = new Intent(activity, MNScanActivity.class);
        intent.putExtra(MNScanActivity.EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    static void deliverSuccess(String text) {
        ArrayList<String> results = new ArrayList<>();
        // The list always holds exactly the one decoded text.
        results.add(text);
        Intent data = new Intent();
        data.putStringArrayListExtra(INTENT_KEY_RESULT_SUCCESS, results);
        deliver(RESULT_SUCCESS, data);
    }

    static void deliverFail(String reason) {
        Intent data = new Intent();
        data.putExtra(INTENT_KEY_RESULT_ERROR, reason);
        deliver(RESULT_FAIL, data);
    }

    static void deliverCancel() {
        deliver(RESULT_CANCLE, new Intent());
    }

    private static void deliver(int resultCode, Intent data) {
        // Cleared before the call, so a callback that starts a new scan keeps its new callback. A
        // second deliver finds null and does nothing.
        MNScanCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
