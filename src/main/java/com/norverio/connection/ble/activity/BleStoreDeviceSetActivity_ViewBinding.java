/*
 * Binds the setting-page container of BleStoreDeviceSetActivity by id, from the window's decor
 * view by default, and throws during construction if the view is missing or is not a FrameLayout.
 * unbind clears that field and may run once; a second call throws IllegalStateException.
 */
package com.norverio.connection.ble.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreDeviceSetActivity_ViewBinding implements Unbinder {
    private BleStoreDeviceSetActivity target;

    public BleStoreDeviceSetActivity_ViewBinding(BleStoreDeviceSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleStoreDeviceSetActivity_ViewBinding(BleStoreDeviceSetActivity target, View source
    ) {
        this.target = target;

        target.fragmentBleSet = Utils.findRequiredViewAsType(source, R.id.fragment_ble_set, "field 'fragmentBleSet'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BleStoreDeviceSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, which is what makes the repeat check above work.
        this.target = null;

        target.fragmentBleSet = null;

    }
}
