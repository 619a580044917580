/*
 * Binds the device setting screen's fragment container, fragmentBleSet, to its layout under the
 * decor view or a given root, throwing if that view is missing. unbind nulls the field once and
 * throws on any later call.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiStoreDeviceSetActivity_ViewBinding implements Unbinder {
  private WifiStoreDeviceSetActivity target;

  public WifiStoreDeviceSetActivity_ViewBinding(WifiStoreDeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiStoreDeviceSetActivity_ViewBinding(WifiStoreDeviceSetActivity target, View source) {
    this.target = target;

    target.fragmentBleSet = Utils.findRequiredViewAsType(source, R.id.fragment_ble_set, "field 'fragmentBleSet'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiStoreDeviceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentBleSet = null;
  }
}
