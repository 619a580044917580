/*
 * Binds the three view fields of BleStoreDeviceErrDataFragment to views found by id in source,
 * failing if any is missing or has the wrong type; unbind nulls them again.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreDeviceErrDataFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so a repeated unbind throws instead of running twice.
   */
  private BleStoreDeviceErrDataFragment target;

  public BleStoreDeviceErrDataFragment_ViewBinding(BleStoreDeviceErrDataFragment target,
      View source) {
    this.target = target;

    target.eventRecyclerview = Utils.findRequiredViewAsType(source, R.id.event_recyclerview, "field 'eventRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreDeviceErrDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventRecyclerview = null;
    target.swipeRefreshLayout = null;
    target.ll_no_data = null;
  }
}
