/*
 * GridView that reports the full height of all its rows instead of a height bounded by its parent.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AdjustHeighGridView extends GridView{
    public AdjustHeighGridView(Context context) {
        super(context);
    }

    public AdjustHeighGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustHeighGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is 536870911, small enough to fit in the size bits beside the two
        // mode bits of a MeasureSpec; AT_MOST lets the grid take all the height its rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
