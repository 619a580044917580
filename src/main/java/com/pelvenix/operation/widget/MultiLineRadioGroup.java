package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit in several rows (nested layouts). Checking one
 * unchecks the others and tells the listener the button and its number in the group.
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, RadioButton checkedRadioButton, int index);
    }

    private final List<RadioButton> radioButtons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (updating || !isChecked) {
                return;
            }
            updating = true;
            for (RadioButton button : radioButtons) {
                if (button != buttonView && button.isChecked()) {
                    button.setChecked(false);
                }
            }
            updating = false;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(MultiLineRadioGroup.this, (RadioButton) buttonView,
                        radioButtons.indexOf(buttonView));
            }
        }
    };

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collect(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        radioButtons.clear();
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (!radioButtons.contains(button)) {
                radioButtons.add(button);
                button.setOnCheckedChangeListener(childListener);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /** The checked button, or null. */
    public RadioButton getCheckedRadioButton() {
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                return button;
            }
        }
        return null;
    }

    /** Checks the button with this number. */
    public void check(int index) {
        if (index >= 0 && index < radioButtons.size()) {
            radioButtons.get(index).setChecked(true);
        }
    }

    public void clearCheck() {
        updating = true;
        for (RadioButton button : radioButtons) {
            button.setChecked(false);
        }
        updating = false;
    }
}
