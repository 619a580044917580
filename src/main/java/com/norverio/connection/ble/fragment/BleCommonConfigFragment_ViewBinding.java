/*
 * Binds BleCommonConfigFragment to its layout with Butter Knife. The constructor fills the
 * fragment's view fields and attaches debounced click listeners that call onBind1Click through
 * onBind4Click. Four clickable views are also kept here so that unbind can remove their listeners.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleCommonConfigFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BleCommonConfigFragment target;

  private View ivAction1View;

  private View layoutApnSetView;

  private View layoutSysConfigView;

  private View layoutRs485SetView;

  public BleCommonConfigFragment_ViewBinding(final BleCommonConfigFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The APN row is bound to onBind4Click and the system row to onBind3Click, so the handler
    // numbers do not follow the order of binding.
    view = Utils.findRequiredView(source, R.id.layout_apn_set, "field 'layoutApnSet' and method 'onBind4Click'");
    target.layoutApnSet = Utils.castView(view, R.id.layout_apn_set, "field 'layoutApnSet'", LinearLayout.class);
    layoutApnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind4Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sys_config, "field 'layoutSysConfig' and method 'onBind3Click'");
    target.layoutSysConfig = Utils.castView(view, R.id.layout_sys_config, "field 'layoutSysConfig'", LinearLayout.class);
    layoutSysConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    // The RS485 row has no field on the fragment and is bound only for its click, so
    // layoutRs485SetView is the only reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_rs485_set, "method 'onBind2Click'");
    layoutRs485SetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BleCommonConfigFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.layoutApnSet = null;
    target.layoutSysConfig = null;

    // Each listener captures target, so removing it stops a view from calling into a fragment
    // whose view fields are already null.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    layoutApnSetView.setOnClickListener(null);
    layoutApnSetView = null;
    layoutSysConfigView.setOnClickListener(null);
    layoutSysConfigView = null;
    layoutRs485SetView.setOnClickListener(null);
    layoutRs485SetView = null;
  }
}
