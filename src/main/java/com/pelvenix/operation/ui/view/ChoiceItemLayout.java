/*
 * Linear layout usable as a checkable list item, restyling itself and a tagged TextView when its
 * checked state changes.
 */
package com.pelvenix.operation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelvenix.operation.R;

public class ChoiceItemLayout extends LinearLayout implements Checkable{
    private Context context;
    public ChoiceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private boolean mChecked;

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        ((TextView)getTag()).setTextColor(checked?ContextCompat.getColor(context, R.color.color_black):ContextCompat.getColor(context, R.color.white));
        setBackgroundResource(checked?R.drawable.bg_alarm_help_title_round:R.drawable.bg_alarm_help_title_round_line);
    }

    @Override
    public boolean isChecked() {
        //始终将这个view的状态视为选中
        return true;
    }

    @Override
    public void toggle() {
        // Flips the stored flag, not the value of isChecked(), which ignores it.
        setChecked(!mChecked);
    }
}
