/*
 * Binds the fragment container of BleStoreBatterySetActivity by id, from the decor view by
 * default, and throws during construction if the view is missing or is not a FrameLayout. unbind
 * clears that field once, and calling it again throws IllegalStateException.
 */
package com.norverio.connection.ble.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreBatterySetActivity_ViewBinding implements Unbinder {
    private BleStoreBatterySetActivity target;

    public BleStoreBatterySetActivity_ViewBinding(BleStoreBatterySetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleStoreBatterySetActivity_ViewBinding(BleStoreBatterySetActivity target, View source
    ) {
        this.target = target;

        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BleStoreBatterySetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field, so a repeated call fails at the check above.
        this.target = null;

        target.fragment = null;

    }
}
