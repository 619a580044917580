/*
 * Binds the RecyclerView, the refresh layout and the no-data layout of
 * WifiGridDeviceErrDataFragment from a layout root, and fails when an id is missing or has the
 * wrong widget type. unbind nulls them again.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiGridDeviceErrDataFragment_ViewBinding implements Unbinder {
  private WifiGridDeviceErrDataFragment target;

  public WifiGridDeviceErrDataFragment_ViewBinding(WifiGridDeviceErrDataFragment target,
      View source) {
    this.target = target;

    target.eventRecyclerview = Utils.findRequiredViewAsType(source, R.id.event_recyclerview, "field 'eventRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiGridDeviceErrDataFragment target = this.target;
    // The fragment reference is cleared on the first call, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed layout be released even while the fragment
    // lives on.
    target.eventRecyclerview = null;
    target.swipeRefreshLayout = null;
    target.ll_no_data = null;
  }
}
