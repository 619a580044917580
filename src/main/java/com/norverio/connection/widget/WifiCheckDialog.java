/*
 * Shows a two-step network check in a dialog, where each step has an in-progress row and a result
 * row. An overall line switches between an in-progress message and a result the user can tap to
 * close. Callers call builder() first to inflate the layout and create the Dialog. They then drive
 * the display with setChecking(), setConnectStep1(), setConnectStep2() and setResult() as readings
 * arrive, and finally call show(). Tapping the result text or the close icon dismisses the dialog
 * through onClick.
 */
package com.norverio.connection.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.connection.R;

public class WifiCheckDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg, llCheck1, llCheckResult1, llCheck2, llCheckResult2;
    private TextView tvCheckIng, tvCheckResult, tvConnectStatus1, tvConnectStatus2,tvUnconnect1, tvUnconnect2,
            tvConnectResult1, tvConnectResult2;
    private ImageView iv_close;
    private Display display;
    private boolean mIsAutoDismiss = true;

    public WifiCheckDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Finds every row and label by id, registers this object as the click listener for the result
     * text and close icon, and sizes the panel to 85% of the display width, so 720 px becomes 612
     * px.
     */
    public WifiCheckDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_wifi_check_alertdialog_lib, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        llCheck1 = (LinearLayout) view.findViewById(R.id.ll_check1);
        tvUnconnect1 = (TextView) view.findViewById(R.id.tv_unconnect1);
        tvConnectStatus1 = (TextView) view.findViewById(R.id.tv_connect_status1);
        llCheckResult1 = (LinearLayout) view.findViewById(R.id.ll_check_result1);
        llCheck2 = (LinearLayout) view.findViewById(R.id.ll_check2);
        tvUnconnect2 = (TextView) view.findViewById(R.id.tv_unconnect2);
        tvConnectStatus2 = (TextView) view.findViewById(R.id.tv_connect_status2);
        llCheckResult2 = (LinearLayout) view.findViewById(R.id.ll_check_result2);
        tvCheckIng = (TextView) view.findViewById(R.id.tv_check_ing);
        tvCheckResult = (TextView) view.findViewById(R.id.tv_check_result);
        tvConnectResult1 = (TextView) view.findViewById(R.id.tv_connect_result1);
        tvConnectResult2 = (TextView) view.findViewById(R.id.tv_connect_result2);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tvCheckResult.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }


    /**
     * Requires builder() to have run, because dialog is used here and in setCanceledOnTouchOutside
     * without a null check.
     */
    public WifiCheckDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WifiCheckDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * true shows both in-progress rows and hides both result rows, and false does the reverse;
     * setConnectStep1 and setConnectStep2 also switch their own step to its result row.
     */
    public WifiCheckDialog setChecking(boolean checking) {
        if(checking) {
            llCheck1.setVisibility(View.VISIBLE);
            llCheck2.setVisibility(View.VISIBLE);
            llCheckResult1.setVisibility(View.GONE);
            llCheckResult2.setVisibility(View.GONE);
        } else {
            llCheck1.setVisibility(View.GONE);
            llCheck2.setVisibility(View.GONE);
            llCheckResult1.setVisibility(View.VISIBLE);
            llCheckResult2.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Maps the reading to labels in four bands: above 750 is good, 251–750 is general, 1–250 is
     * bad, and 0 or below is disconnected, with the not-connected label shown and the result text
     * cleared. For example, 500 fails the first test, passes the second and shows connected with
     * general. Every int lands in exactly one band.
     */
    public WifiCheckDialog setConnectStep1(int strength) {
        Log.d("WifiCheckDialog", "setConnectStep1=" + strength);
        llCheck1.setVisibility(View.GONE);
        llCheckResult1.setVisibility(View.VISIBLE);
        if(strength > 750) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_good);
        } else if(strength > 250) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_general);
        } else if(strength > 0) {
            tvUnconnect1.setVisibility(View.GONE);
            tvConnectStatus1.setText(R.string.local_connected);
            tvConnectResult1.setText(R.string.local_bad);
        } else if(strength <= 0) {
            tvUnconnect1.setVisibility(View.VISIBLE);
            tvConnectStatus1.setText(R.string.local_disconnect);
            tvConnectResult1.setText("");
        }
        return this;
    }

    /**
     * Uses the same banding as setConnectStep1, applied to the second step's rows and labels.
     */
    public WifiCheckDialog setConnectStep2(int strength) {
        Log.d("WifiCheckDialog", "setConnectStep2=" + strength);
        llCheck2.setVisibility(View.GONE);
        llCheckResult2.setVisibility(View.VISIBLE);
        if(strength > 750) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_good);
        } else if(strength > 250) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_general);
        } else if(strength > 0) {
            tvUnconnect2.setVisibility(View.GONE);
            tvConnectStatus2.setText(R.string.local_connected);
            tvConnectResult2.setText(R.string.local_bad);
        } else if(strength <= 0) {
            tvUnconnect2.setVisibility(View.VISIBLE);
            tvConnectStatus2.setText(R.string.local_disconnect);
            tvConnectResult2.setText("");
        }
        return this;
    }

    /**
     * true swaps the in-progress text for the tappable result text, and false brings the
     * in-progress text back.
     */
    public WifiCheckDialog setResult(boolean result) {
        if(result) {
            tvCheckIng.setVisibility(View.GONE);
            tvCheckResult.setVisibility(View.VISIBLE);
        } else {
            tvCheckIng.setVisibility(View.VISIBLE);
            tvCheckResult.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Skips when there is no context or the dialog is already showing; exceptions from
     * Dialog.show() are printed, not thrown.
     */
    public void show() {
        if (context == null) return;
        try {
            if (dialog != null && !dialog.isShowing()) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses a showing dialog, so a repeated call or a call before builder() does nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public WifiCheckDialog setAutoDissmiss(boolean isAutoDismiss) {
        mIsAutoDismiss = isAutoDismiss;
        return this;
    }

    /**
     * Both registered views close the dialog; clicks with any other view id are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_check_result) {
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }
}
