package com.norverio.connection.widget;

import android.content.Context;

/**
 * Countdown notice shown while a remote setting is applied on the device: the module's
 * CountdownAlertDialog (counts down, closes itself, then optionally confirms completion).
 */
public class NetCountdownAlertDialog extends CountdownAlertDialog {

    public NetCountdownAlertDialog(Context context) {
        super(context);
    }
}
