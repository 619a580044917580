/*
 * A vertical legend list for store charts, the same as ChartColumnView except that each addData
 * call first sets a transparent background. Each call appends one inflated row with a colored
 * square and a label and makes the view visible, and clear empties and hides it.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;

public class ChartStoreColumnView extends LinearLayout {

    public ChartStoreColumnView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }


    public ChartStoreColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ChartStoreColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * The first argument is passed to setBackgroundColor, so it must be a color int rather than a
     * drawable resource.
     */
    public void addData(int drawableId, String text) {
        // ColorDrawable(0) is fully transparent, so any background from the layout is replaced on
        // every call.
        setBackgroundDrawable(new ColorDrawable(0));
        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_chart_column, null);
        View square = container.findViewById(R.id.view_square);
        TextView tvText = (TextView) container.findViewById(R.id.tv_text);
        square.setBackgroundColor(drawableId);
        tvText.setText(text);
        addView(container);
        setVisibility(VISIBLE);
    }

    public void clear() {
        // After clearing, the view stays GONE until the next addData makes it visible.
        removeAllViews();
        setVisibility(GONE);
    }


}
