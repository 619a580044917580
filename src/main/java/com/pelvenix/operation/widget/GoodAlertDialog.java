/*
 * A concrete AlertDialogBase with no extra parts; self returns this so the base's chained setters
 * hand back a GoodAlertDialog.
 */
package com.pelvenix.operation.widget;

import android.content.Context;

/**
 * The main app's general alert: title, message and up to two buttons, set up through builder()
 * and chained setters (see AlertDialogBase).
 */
public class GoodAlertDialog extends AlertDialogBase<GoodAlertDialog> {

    public GoodAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected GoodAlertDialog self() {
        return this;
    }
}
