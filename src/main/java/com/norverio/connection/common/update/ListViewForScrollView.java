/*
 * A subclass that adds no behavior and exists so the update layout can name this package's class.
 */
package com.norverio.connection.common.update;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main app's ListViewForScrollView under the name the update dialog's layout uses.
 */
public class ListViewForScrollView extends com.pelvenix.operation.widget.ListViewForScrollView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation calls, passing the XML attributes on.
     */
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lets a style attribute be passed through to the base view as well.
     */
    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
