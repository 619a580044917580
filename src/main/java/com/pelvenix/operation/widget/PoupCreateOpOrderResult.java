package com.pelvenix.operation.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.utils.Utils;

/**
 * The result of creating or cancelling an operation order, shown at the bottom of the order
 * screen: a success or failure mark, a title, the order number and the time, and an OK button
 * that closes it.
 */
public class PoupCreateOpOrderResult {

    /**
     * The window itself. The class wraps it instead of extending it, so that showAtLocation takes
     * only a View: PopupWindow's second overload (IBinder) makes calls with findViewById(...)
     * ambiguous.
     */
    private final PopupWindow popupWindow;

    private final Activity activity;
    private final TextView resultView;
    private final TextView titleView;
    private final TextView orderNumView;
    private final TextView timeView;
    private final TextView cancelTipsView;
    /** The label of the time line; null uses the default "Time: %s". */
    private String timeLabel;

    public PoupCreateOpOrderResult(Activity activity) {
        popupWindow = new PopupWindow(activity);
        this.activity = activity;
        int padding = dp(16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        resultView = text(32, Color.WHITE);
        resultView.setGravity(Gravity.CENTER);
        root.addView(resultView, new LinearLayout.LayoutParams(dp(56), dp(56)));

        titleView = text(18, 0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView, wrap());
        orderNumView = text(14, 0xFF838383);
        root.addView(orderNumView, wrap());
        timeView = text(14, 0xFF838383);
        root.addView(timeView, wrap());
        cancelTipsView = text(13, 0xFFFD4A2E);
        cancelTipsView.setText(R.string.order_cancel_tips);
        cancelTipsView.setVisibility(View.GONE);
        root.addView(cancelTipsView, wrap());

        TextView ok = text(16, Color.WHITE);
        ok.setText(R.string.confirm);
        ok.setGravity(Gravity.CENTER);
        ok.setBackgroundColor(0xFF037BFF);
        ok.setPadding(padding, dp(10), padding, dp(10));
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        okParams.topMargin = padding;
        root.addView(ok, okParams);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setResult(0);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(activity);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout.LayoutParams wrap() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        return params;
    }

    private int dp(float value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 0 is success (green tick), anything else failure (red cross, no number or time). */
    public void setResult(int result) {
        boolean success = result == 0;
        resultView.setText(success ? "✓" : "✕");
        resultView.setBackgroundColor(success ? 0xFF2DB36B : 0xFFFD4A2E);
        orderNumView.setVisibility(success ? View.VISIBLE : View.GONE);
        timeView.setVisibility(success ? View.VISIBLE : View.GONE);
        if (success) {
            showTime();
        }
    }

    public void setTitle(int textResId) {
        titleView.setText(textResId);
    }

    public void setOrderNum(String orderNum) {
        orderNumView.setText(activity.getString(R.string.order_number, orderNum == null ? "" : orderNum));
    }

    /** The label of the time line, e.g. "Cancel time"; the current time follows it. */
    public void setCreateTv(int textResId) {
        timeLabel = activity.getString(textResId);
        showTime();
    }

    private void showTime() {
        String now = Utils.getCurrentTime();
        timeView.setText(timeLabel == null ? activity.getString(R.string.order_time, now) : timeLabel + " " + now);
    }

    public void setCancelTipsVisi(boolean visible) {
        cancelTipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
