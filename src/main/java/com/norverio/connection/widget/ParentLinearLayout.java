package com.norverio.connection.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main app's layout that can block its children's touches (setChildClickable,
 * setParentLayoutAble).
 */
public class ParentLinearLayout extends com.pelvenix.operation.widget.ParentLinearLayout {

    public ParentLinearLayout(Context context) {
        super(context);
    }

    public ParentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
