/*
 * Counts down and, when the time runs out, calls the supplied CustomCallBack with true; each tick
 * only logs the remaining whole seconds.
 */
package com.pelvenix.operation.utils.audiohelp;

import android.os.CountDownTimer;
import android.util.Log;

import com.norverio.connection.common.listener.CustomCallBack;

public class AudioCountDownTimer extends CountDownTimer {

    CustomCallBack customCallBack;

    public AudioCountDownTimer(long millisInFuture, long countDownInterval, CustomCallBack customCallBack) {
        super(millisInFuture, countDownInterval);
        this.customCallBack = customCallBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms left is logged as "2s".
        Log.d("AudioCountDownTimer>>>>", millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
     // Runs once when the countdown completes, not when the timer is cancelled; the callback must
     // be non-null or this throws.
     customCallBack.customCallback(true);
    }
}
