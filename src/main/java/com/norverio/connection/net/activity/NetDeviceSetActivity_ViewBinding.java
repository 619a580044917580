/*
 * Butter Knife view binding for NetDeviceSetActivity: the constructors look up the
 * fragment_ble_set FrameLayout under the given root and store it in the activity's field, and
 * unbind clears that field.
 */
package com.norverio.connection.net.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class NetDeviceSetActivity_ViewBinding implements Unbinder {
  private NetDeviceSetActivity target;

  public NetDeviceSetActivity_ViewBinding(NetDeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetDeviceSetActivity_ViewBinding(NetDeviceSetActivity target, View source) {
    this.target = target;

    target.fragmentNetSet = Utils.findRequiredViewAsType(source, R.id.fragment_ble_set, "field 'fragmentNetSet'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NetDeviceSetActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentNetSet = null;
  }
}
