/*
 * Tab layout whose measured size is always a square, with the side taken from the parent's height
 * constraint or, when that constraint is unspecified, from a value given at construction.
 */
package com.pelvenix.operation.ui.view;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;

public class AlarmHeaderTabLayout extends TabLayout {

    /**
     * Fallback side length used only when the height spec is UNSPECIFIED; the one-argument
     * constructor leaves it at 0.
     */
    int heigh;

    public AlarmHeaderTabLayout(Context context) {
        super(context);
    }


    public AlarmHeaderTabLayout(Context context, int heigh) {
        super(context);
        this.heigh = heigh;
    }


    /**
     * Returns the spec size for AT_MOST and EXACTLY, so AT_MOST 120 gives 120 even when the
     * fallback is 48; otherwise returns the first argument.
     */
    private int getViewSize(int onMeasureSpec,int onMeasureSpec2) {
        int result = onMeasureSpec;
        int specMode = MeasureSpec.getMode(onMeasureSpec2);
        int specSize = MeasureSpec.getSize(onMeasureSpec2);
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass lays out the tabs first; its dimensions are then replaced by the
        // square below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //测量自定义view的高度，在onMeasure中
        int heightSize = getViewSize(heigh, heightMeasureSpec);
        int widthSize = heightSize;// 让宽度等于高度
        //必须保留原测量结果setMeasuredDimension给出整个view的大小
        setMeasuredDimension(heightSize, widthSize);
    }

}
