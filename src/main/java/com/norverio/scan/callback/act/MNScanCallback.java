/*
 * Implemented by callers of MNScanManager. onActivityResult runs at most once per started scan,
 * after which MNScanManager drops the reference.
 */
package com.norverio.scan.callback.act;

import android.content.Intent;

/**
 * Result of a scan screen opened by MNScanManager: resultCode is MNScanManager.RESULT_SUCCESS (the
 * texts in INTENT_KEY_RESULT_SUCCESS), RESULT_FAIL (the reason in INTENT_KEY_RESULT_ERROR) or
 * RESULT_CANCLE.
 */
public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
