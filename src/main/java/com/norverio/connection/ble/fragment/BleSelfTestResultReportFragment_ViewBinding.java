/*
 * Binds the report fragment's views to its fields and sends save-button clicks to onBind1Click
 * through a debouncing listener. The constructor looks up every required view and fails if one is
 * missing or has the wrong type. unbind clears the fields and the click listener.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleSelfTestResultReportFragment_ViewBinding implements Unbinder {
  private BleSelfTestResultReportFragment target;

  private View bntSaveReportView;

  public BleSelfTestResultReportFragment_ViewBinding(
      final BleSelfTestResultReportFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bnt_save_report, "field 'bntSaveReport' and method 'onBind1Click'");
    target.bntSaveReport = Utils.castView(view, R.id.bnt_save_report, "field 'bntSaveReport'", Button.class);
    bntSaveReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleSelfTestResultReportFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bntSaveReport = null;
    target.swipeRefreshLayout = null;

    // The kept button reference lets unbind remove the listener, so the listener no longer holds
    // the fragment.
    bntSaveReportView.setOnClickListener(null);
    bntSaveReportView = null;
  }
}
