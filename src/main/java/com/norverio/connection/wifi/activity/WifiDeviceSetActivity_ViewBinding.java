/*
 * Binds the activity's fragmentBleSet field to the FrameLayout with id fragment_ble_set, searched
 * under the given source view or, by default, the window's decor view, and clears that field on
 * unbind.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiDeviceSetActivity_ViewBinding implements Unbinder {
  private WifiDeviceSetActivity target;

  public WifiDeviceSetActivity_ViewBinding(WifiDeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiDeviceSetActivity_ViewBinding(WifiDeviceSetActivity target, View source) {
    this.target = target;

    target.fragmentBleSet = Utils.findRequiredViewAsType(source, R.id.fragment_ble_set, "field 'fragmentBleSet'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiDeviceSetActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentBleSet = null;
  }
}
