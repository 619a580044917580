package com.pelvenix.operation.widget.wheelpiker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.timepicker.ArrayWheelAdapter;
import com.pelvenix.operation.helper.timepicker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one item of a list on a wheel in a dialog at the bottom of the screen. Confirm tells the
 * OnItemPickListener the index and the item; cancel just closes.
 */
public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    protected final Activity activity;
    protected final List<T> items;
    private final Dialog dialog;
    private final WheelView wheelView;
    private final TextView cancelView;
    private final TextView submitView;
    private final View topLine;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<T>() : items;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = barText(R.string.cancel);
        submitView = barText(R.string.confirm);
        bar.addView(cancelView);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submitView);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        topLine = new View(activity);
        topLine.setBackgroundColor(0xFFDDDDDD);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelView = new WheelView(activity);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(this.items));
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dismiss();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(int text) {
        TextView view = new TextView(activity);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    /** Confirm was pressed. */
    protected void onSubmit() {
        int index = getSelectedIndex();
        if (onItemPickListener != null && index >= 0 && index < items.size()) {
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /** Share of the width the divider lines take; 0 means the full width. */
    public void setDividerRatio(float ratio) {
        int margin = ratio <= 0 || ratio >= 1 ? 0 : (int) (activity.getResources().getDisplayMetrics().widthPixels * ratio / 2);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLine.getLayoutParams();
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        topLine.setLayoutParams(lp);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setTextColor(int color) {
        wheelView.setTextColorCenter(color);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    /** Colour and alpha (0-255) of the band behind the selected item. */
    public void setShadowColor(int color, int alpha) {
        wheelView.setDividerColor(Color.argb(Math.max(0, Math.min(255, alpha)),
                Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setSelectedIndex(int index) {
        wheelView.setCurrentItem(index);
    }

    public int getSelectedIndex() {
        return wheelView.getCurrentItem();
    }

    public T getSelectedItem() {
        int index = getSelectedIndex();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** True: the wheel stops at both ends instead of wrapping round. */
    public void setCycleDisable(boolean disable) {
        wheelView.setCyclic(!disable);
    }

    public void setTextSize(int size) {
        wheelView.setTextSize(size);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
