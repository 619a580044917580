/*
 * A LinearLayout that can block touches to all of its children: while childClickable is false it
 * intercepts every event, and setParentLayoutAble toggles that together with a dimmed look.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 设置父LinearLayout和子View的事件拦截
 */
public class ParentLinearLayout extends LinearLayout {
    /**
     * True by default, so children receive touches until something disables them.
     */
    private boolean childClickable=true;
    public ParentLinearLayout(Context context) {
        super(context);
    }

    public ParentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    //子View不可点击时拦截所有触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on every event, starting with the down event, keeps the whole gesture
        // away from the children.
        return !childClickable;
    }

    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }


    /**
     * Acts on the layout passed in, not on this instance; disabled means 0.3 alpha plus
     * interception, and enabled restores full alpha.
     */
    public void setParentLayoutAble(ParentLinearLayout parentLayout, boolean enable) {
        if (enable) {
            parentLayout.setAlpha(1f);
            parentLayout.requestDisallowInterceptTouchEvent(true);
            parentLayout.setChildClickable(true);
        } else {
            parentLayout.requestDisallowInterceptTouchEvent(false);
            parentLayout.setChildClickable(false);
            parentLayout.setAlpha(0.3f);
        }
    }
}
