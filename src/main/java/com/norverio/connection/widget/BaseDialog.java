/*
 * Gives the connection module's dialogs a constructor that passes the context to the main app's
 * BaseDialog, which does all the work.
 */
package com.norverio.connection.widget;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the connection module's dialogs: the main app's BaseDialog (layout from provideLayoutId,
 * views bound before initView, size, gravity and dim set on every start).
 */
public abstract class BaseDialog extends com.pelvenix.operation.widget.dialog.BaseDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }
}
