/*
 * Counts down for a "get code" button. While it runs, the view cannot be clicked and shows the
 * whole seconds left. When it ends, the original label is restored and clicks are allowed again.
 */
package com.pelvenix.operation.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SMSCountDownTimer extends CountDownTimer {
    View view;
    String SMS_tips; //获取验证码文字

    /**
     * @param millisInFuture    计时多少毫秒
     * @param countDownInterval 多少毫秒回调一次
     */
    public SMSCountDownTimer(long millisInFuture, long countDownInterval, View view, String SMS_tips) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.SMS_tips = SMS_tips;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Integer division rounds down, so 59,999 ms left shows as "59s".
        if (view instanceof TextView) {
            ((TextView) view).setText(millisUntilFinished / 1000 + "s");
        } else if (view instanceof Button) {
            ((Button) view).setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {

        if (view instanceof TextView) {
            ((TextView) view).setText(SMS_tips);
        } else if (view instanceof Button) {
            ((Button) view).setText(SMS_tips);
        }
        // Clicks come back only after the label is restored, so the view reappears showing its
        // prompt text.
        view.setClickable(true);
    }
}
