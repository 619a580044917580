/*
 * Shows a modal dialog with a message and a seconds countdown. When the time runs out it closes
 * the dialog and either shows a completion notice or calls the finish listener directly. builder()
 * must run first: it inflates the layout, creates and sizes the Dialog, and the setters use the
 * views and dialog it sets. show() starts a CountDownTimer only when it actually opens the dialog,
 * and the timer checks the dialog on every tick and at the end. dismiss() clears the dialog
 * reference, so a new builder() call is needed to show it again.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.utils.AppLog;

/**
 * define:自定义倒计时AlertDialog
 */
public class CountdownAlertDialog {
    private Context mContext;
    private Dialog dialog;
    private RelativeLayout rLayout_bg;
    private TextView tv_number;
    private TextView tv_notice;
    private Display display;
    private OnFinishedConfirmListener onFinishedConfirmListener;

    /**
     * Countdown length in milliseconds, so 15000 is 15 s; setCountTime replaces it with another
     * millisecond value.
     */
    private int count = 15000;
    private boolean showFinishedNotice = true;

    public CountdownAlertDialog(Context context) {
        mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // display stays null when no window manager is returned. builder() then catches the
        // resulting exception, logs it and leaves the layout's own size.
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public CountdownAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_countdown_alertdialog_lib, null);
        // 获取自定义Dialog布局中的控件
        rLayout_bg = view.findViewById(R.id.rLayout_bg);
        tv_number = view.findViewById(R.id.tv_number);
        tv_notice = view.findViewById(R.id.tv_notice);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CountDownAlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        try {
            // 85% of the display width, truncated to int; e.g. a 720 px wide display gives 612 px.
            rLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

        return this;
    }

    public CountdownAlertDialog setCanceShowFinishNotice(boolean show) {
        showFinishedNotice = show;
        return this;
    }

    public CountdownAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public CountdownAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CountdownAlertDialog setMsg(String msg) {
        tv_notice.setText(msg);
        return this;
    }

    public CountdownAlertDialog setMsg(int resId) {
        tv_notice.setText(resId);
        return this;
    }

    public CountdownAlertDialog setCountTime(int countTime) {
        count = countTime;
        return this;
    }

    public void show() {
        if (mContext == null) {
            return;
        }

        // The timer starts only when this call opens the dialog, so calling show() again while the
        // dialog is visible starts no second countdown.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // 获取需要倒计时的数字，并进行倒计时显示
            startCountDown();
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        } finally {
            // Cleared even when dismissing throws. This is what tells a running timer to stop, and
            // it makes later show() calls do nothing.
            dialog = null;
        }

    }

    public Dialog getDialog() {
        return dialog;
    }

    // 获取需要倒计时的数字，并进行倒计时显示
    private void startCountDown() {
        // 显示倒计时（Handler更新UI）
        new CountDownTimer(count, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops the timer once the dialog has been dismissed or is no longer showing.
                if (dialog == null || !dialog.isShowing()) {
                    cancel();
                    return;
                }
                // Whole seconds left, truncated; e.g. 9600 ms remaining shows 9.
                tv_number.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The countdown is abandoned once the dialog was dismissed or cancelled earlier,
                // so no notice is shown and no listener runs in that case.
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                // Closing first also clears the dialog reference before the notice opens.
                CountdownAlertDialog.this.dismiss();
                if (showFinishedNotice) {
                    // The notice is built on the activity that ActivityManager reports as current
                    // and cannot be cancelled. The listener runs only when its button is pressed.
                    new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                            .setMsg(R.string.local_modify_data_complete)
                            .setPositiveButton(R.string.local_i_known, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onFinishedConfirmListener != null) {
                                        onFinishedConfirmListener.finishedConfirm();
                                    }
                                }
                            }).show();
                } else if (onFinishedConfirmListener != null) {
                    onFinishedConfirmListener.finishedConfirm();
                }
            }
        }.start();
    }

    public CountdownAlertDialog setFinishedConfirmListener(OnFinishedConfirmListener onFinishedConfirmListener) {
        this.onFinishedConfirmListener = onFinishedConfirmListener;
        return this;
    }

    /**
     * Called once the countdown has finished, either directly or after the completion notice is
     * confirmed.
     */
    public interface OnFinishedConfirmListener {
        void finishedConfirm();
    }
}
