/*
 * Binds the battery settings screen's fragment container to its layout, looked up under the decor
 * view or a given root, and throws if that view is missing. unbind nulls the field and throws if
 * it is called a second time.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiStoreBatterySetActivity_ViewBinding implements Unbinder {
  private WifiStoreBatterySetActivity target;

  public WifiStoreBatterySetActivity_ViewBinding(WifiStoreBatterySetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiStoreBatterySetActivity_ViewBinding(WifiStoreBatterySetActivity target, View source) {
    this.target = target;

    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiStoreBatterySetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment = null;
  }
}
