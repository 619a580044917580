/*
 * Holds the settings of an options picker, with defaults, until build hands itself to the
 * OptionsPickerView constructor. Its fields are package-private so the view reads them directly.
 * Most are used while the view is built, but the view keeps the builder and reads restoreItem, the
 * start indexes and both listeners later, so changing those after build still takes effect.
 */
package com.pelvenix.operation.helper.timepicker;

import android.content.Context;

/**
 * Collects the settings of an OptionsPickerView; build() makes it.
 */
public class OptionsPickerBuilder {

    /**
     * Final and set by the constructor; the select listener may be null, in which case confirming
     * reports nothing.
     */
    final Context context;
    final OnOptionsSelectListener selectListener;
    OnOptionsSelectChangeListener changeListener;
    String titleText = "";
    float contentTextSize = 18;
    int dividerColor = 0xFFD5D5D5;
    /**
     * Applied only when setPicker runs, not at build time.
     */
    int option1;
    int option2;
    int bgColor = 0xFFFFFFFF;
    int titleBgColor = 0xFFF4F3F3;
    int titleColor = 0xFF000000;
    int cancelColor = 0xFF838383;
    int submitColor = 0xFF057DFF;
    int textColorCenter = 0xFF2A2A2A;
    /**
     * Read on every move of the first wheel.
     */
    boolean restoreItem;
    boolean centerLabel = true;
    boolean cyclic = false;
    /**
     * Only the first two entries label wheels, and only when centerLabel is true.
     */
    String[] labels = {"", "", ""};
    int backgroundId;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        // Null becomes "", so the title view never gets null.
        this.titleText = titleText == null ? "" : titleText;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        // The whole-number size is stored as a float, because that is the type the wheels take.
        this.contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** The indexes the two wheels start on. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    /** True: moving the first wheel puts the second back on its first item. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    /** True: the labels show beside the selected items. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.labels = new String[]{label1, label2, label3};
        return this;
    }

    /** Background of the dimmed area; 0 keeps the default. */
    public OptionsPickerBuilder setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /**
     * Each call makes a new view with its own dialog from the same settings.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
