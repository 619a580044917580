/*
 * Binds a ListView and a SwipeRefreshLayout from an inflated view into the fields of a
 * BleDeviceInfoFragment, and later clears them. The constructor must run before the fragment
 * touches those fields, and unbind may be called only once.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleDeviceInfoFragment_ViewBinding implements Unbinder {
    private BleDeviceInfoFragment target;


    public BleDeviceInfoFragment_ViewBinding(BleDeviceInfoFragment target, View source) {
        this.target = target;

        target.lvBasicInfo = Utils.findRequiredViewAsType(source, R.id.lv_basic_info, "field 'lvBasicInfo'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BleDeviceInfoFragment target = this.target;
        // A second unbind fails here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvBasicInfo = null;
        target.swipeRefreshLayout = null;
    }
}
