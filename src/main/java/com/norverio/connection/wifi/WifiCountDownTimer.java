/*
 * Countdown timer that runs one callback on every tick and another once the time runs out, each
 * called with true; the creator supplies both callbacks along with the total time and tick
 * interval.
 */
package com.norverio.connection.wifi;

import android.os.CountDownTimer;

import com.norverio.connection.common.listener.CustomCallBack;
import com.norverio.connection.utils.AppLog;

public class WifiCountDownTimer extends CountDownTimer {

    CustomCallBack finishcall;
    CustomCallBack timerTaskCall;

    public WifiCountDownTimer(long millisInFuture, long countDownInterval,
                              CustomCallBack finishCustomCallBack,
                              CustomCallBack timerTaskCall) {
        super(millisInFuture, countDownInterval);
        finishcall = finishCustomCallBack;
        this.timerTaskCall = timerTaskCall;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timerTaskCall.customCallback(true);
        AppLog.d("AudioCountDownTimer>>>>", (millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        finishcall.customCallback(true);
    }
}
