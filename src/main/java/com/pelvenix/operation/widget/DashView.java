/*
 * Passes both constructors straight to the connection module's DashView and adds no behaviour of
 * its own, so layouts can inflate it under this package.
 */
package com.pelvenix.operation.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The connection module's DashView (a dashed line along the longer side that can run right/down or
 * left/up to show which way power flows), under the name the main app's layouts and fragments use.
 */
public class DashView extends com.norverio.connection.widget.DashView {

    public DashView(Context context) {
        super(context);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
