/*
 * Builds a bottom-sheet dialog with two WheelViews whose second column depends on the first.
 * setPicker loads the data and binds the first wheel. bindSecond swaps the second wheel's adapter
 * whenever the first column changes, and returnData reads both wheels, clamping the indexes, when
 * the user confirms. All settings come from the OptionsPickerBuilder, and the kept builder
 * supplies listeners and flags at event time.
 */
package com.pelvenix.operation.helper.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A two column picker at the bottom of the screen: the first column lists ProvinceBeans, the
 * second the texts that belong to the chosen first item. Confirm reports the choice to the
 * OnOptionsSelectListener; cancel just closes it. Made by OptionsPickerBuilder.
 */
public class OptionsPickerView {

    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final PickerBar bar;
    private final OptionsPickerBuilder builder;

    /**
     * Both lists start empty, so confirming or moving a wheel before setPicker runs does not fail.
     */
    private List<ProvinceBean> options1 = new ArrayList<>();
    private List<? extends List<String>> options2 = new ArrayList<>();

    OptionsPickerView(final OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        bar = new PickerBar(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.title.setText(builder.titleText);
        bar.title.setTextColor(builder.titleColor);
        bar.cancel.setTextColor(builder.cancelColor);
        bar.submit.setTextColor(builder.submitColor);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel(context, builder.labels[0]);
        wheel2 = newWheel(context, builder.labels[1]);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // With restoreItem the second wheel returns to its first item; otherwise it keeps
                // its index in the new list.
                int keep = builder.restoreItem ? 0 : wheel2.getCurrentItem();
                bindSecond(index, keep);
                notifyChanged();
            }
        });
        wheel2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                notifyChanged();
            }
        });
        bar.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is read before the dialog closes.
                returnData(v);
                dismiss();
            }
        });

        dialog.setContentView(root);
        // Tapping outside closes the picker like cancel, without reporting a choice.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The background id is the colour of the area around the picker; 0 leaves it clear.
            window.setDimAmount(builder.backgroundId == 0 ? 0f : Color.alpha(builder.backgroundId) / 255f);
        }
    }

    private WheelView newWheel(Context context, String label) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(builder.cyclic);
        wheel.setTextSize(builder.contentTextSize);
        wheel.setDividerColor(builder.dividerColor);
        wheel.setTextColorCenter(builder.textColorCenter);
        if (builder.centerLabel) {
            wheel.setLabel(label);
        }
        return wheel;
    }

    /** The items of both columns; the second column of item i is options2[i] (or its last list). */
    public void setPicker(List<ProvinceBean> options1, List<? extends List<String>> options2) {
        // Null data becomes empty lists, so secondFor and returnData never see null.
        this.options1 = options1 == null ? new ArrayList<ProvinceBean>() : options1;
        this.options2 = options2 == null ? new ArrayList<List<String>>() : options2;
        wheel1.setAdapter(new ArrayWheelAdapter<>(this.options1));
        wheel1.setCurrentItem(builder.option1);
        // The first wheel's actual position, not the builder's start index, picks which second
        // list is shown.
        bindSecond(wheel1.getCurrentItem(), builder.option2);
    }

    private List<String> secondFor(int index) {
        if (options2.isEmpty()) {
            return new ArrayList<>();
        }
        // The index is clamped to the list's ends. With three lists, index 5 uses the last list
        // and -1 uses the first, and a null entry counts as empty.
        List<String> list = options2.get(Math.min(Math.max(index, 0), options2.size() - 1));
        return list == null ? new ArrayList<String>() : list;
    }

    private void bindSecond(int firstIndex, int selected) {
        wheel2.setAdapter(new ArrayWheelAdapter<>(secondFor(firstIndex)));
        wheel2.setCurrentItem(selected);
    }

    private void notifyChanged() {
        if (builder.changeListener != null) {
            // The third index is always 0, since this picker has only two wheels.
            builder.changeListener.onOptionsSelectChanged(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0);
        }
    }

    private void returnData(View v) {
        if (builder.selectListener == null || options1.isEmpty()) {
            return;
        }
        // The index is clamped to the last item. For example, with 4 entries and a wheel index of
        // 7, entry 3 is reported.
        ProvinceBean province = options1.get(Math.min(wheel1.getCurrentItem(), options1.size() - 1));
        List<String> second = secondFor(wheel1.getCurrentItem());
        // An empty second column gives "" instead of reading index 0 of an empty list.
        String region = second.isEmpty() ? ""
                : second.get(Math.min(wheel2.getCurrentItem(), second.size() - 1));
        // A null entry in the second list is reported as "".
        builder.selectListener.onOptionsSelect(province.getId(), province.getName(),
                TextUtils.isEmpty(region) ? "" : region, v);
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

    /** The indexes the wheels stand on, for tests and callers that read them back. */
    public int[] getSelectedOptions() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem()};
    }
}
