/*
 * Subclasses the library's classic header and also declares the RefreshHeader interface from
 * com.scwang.smartrefresh.layout.api, with only a context constructor.
 */
package com.pelvenix.operation.widget;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The pull-to-refresh header of the inverter detail screens: the classic arrow and text header.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
