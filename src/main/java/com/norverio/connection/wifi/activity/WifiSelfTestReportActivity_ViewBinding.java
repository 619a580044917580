/*
 * Connects the self-test report screen's fields to its layout's views and sends back-arrow clicks
 * to onBind1Click. Lookups run under the decor view or a supplied root, and each required view
 * throws if it is absent. unbind may run only once: it clears target first and throws on a second
 * call, then nulls the five fields and removes the click listener.
 */
package com.norverio.connection.wifi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class WifiSelfTestReportActivity_ViewBinding implements Unbinder {
  private WifiSelfTestReportActivity target;

  /**
   * Only the back arrow has a listener, so it is the only view kept here for unbind to detach.
   */
  private View ivAction1View;

  public WifiSelfTestReportActivity_ViewBinding(WifiSelfTestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiSelfTestReportActivity_ViewBinding(final WifiSelfTestReportActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // Debounced: further clicks are dropped until the main thread re-enables them, so a double tap
    // calls onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WifiSelfTestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitle = null;
    target.viewTitleBar = null;
    target.fragment = null;

    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
  }
}
