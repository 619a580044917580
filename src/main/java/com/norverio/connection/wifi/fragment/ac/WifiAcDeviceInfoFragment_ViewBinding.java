/*
 * Sets the fragment's list and swipe-refresh fields from the inflated view and clears them again
 * on unbind.
 */
package com.norverio.connection.wifi.fragment.ac;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiAcDeviceInfoFragment_ViewBinding implements Unbinder {
  private WifiAcDeviceInfoFragment target;

  public WifiAcDeviceInfoFragment_ViewBinding(WifiAcDeviceInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type; the quoted field name
    // goes into that error.
    target.rvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvBasicInfo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WifiAcDeviceInfoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBasicInfo = null;
    target.swipeRefreshLayout = null;
  }
}
