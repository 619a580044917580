/*
 * Connects WifiSelfTestResultReportFragment to its inflated layout. The constructor finds the
 * recycler view, save button and swipe layout in source, throws if any is missing, and routes
 * debounced button clicks to onBind1Click. unbind reverses this once by clearing the fields and
 * the click listener.
 */
package com.norverio.connection.wifi.fragment.common;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiSelfTestResultReportFragment_ViewBinding implements Unbinder {
  private WifiSelfTestResultReportFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View bntSaveReportView;

  public WifiSelfTestResultReportFragment_ViewBinding(
      final WifiSelfTestResultReportFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bnt_save_report, "field 'bntSaveReport' and method 'onBind1Click'");
    target.bntSaveReport = Utils.castView(view, R.id.bnt_save_report, "field 'bntSaveReport'", Button.class);
    bntSaveReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WifiSelfTestResultReportFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bntSaveReport = null;
    target.swipeRefreshLayout = null;

    bntSaveReportView.setOnClickListener(null);
    bntSaveReportView = null;
  }
}
