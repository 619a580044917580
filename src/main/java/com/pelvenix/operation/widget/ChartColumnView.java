/*
 * A vertical legend list for charts. Each addData call inflates one row with a colored square and
 * a text label and shows the view, and clear removes every row and hides the view.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvenix.operation.R;

/**
 * Description:柱状图文字
 */

public class ChartColumnView extends LinearLayout {

    public ChartColumnView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }


    public ChartColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    public ChartColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * drawableId is applied as a color int through setBackgroundColor, not as a resource id, so
     * callers must pass a resolved color value.
     */
    public void addData(int drawableId, String text) {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.view_chart_column, null);
        View square = container.findViewById(R.id.view_square);
        TextView tvText = (TextView) container.findViewById(R.id.tv_text);
        square.setBackgroundColor(drawableId);
        tvText.setText(text);
        addView(container);
        setVisibility(VISIBLE);
    }

    public void clear() {
        // Hidden with GONE, so the cleared legend takes up no layout space until the next addData
        // makes it visible again.
        removeAllViews();
        setVisibility(GONE);
    }


}
