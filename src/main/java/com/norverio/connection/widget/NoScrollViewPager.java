package com.norverio.connection.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The main app's pager whose swiping is off until setScroll(true).
 */
public class NoScrollViewPager extends com.pelvenix.operation.widget.NoScrollViewPager {

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }
}
