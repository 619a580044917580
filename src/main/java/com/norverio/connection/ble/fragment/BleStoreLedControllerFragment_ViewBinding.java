/*
 * Connects BleStoreLedControllerFragment's four view fields to its layout and sends clicks on
 * three of them to the fragment's handlers: back icon to onBind1Click, status text to onBind2Click
 * and save menu to onBind3Click. The clickable views are also kept here so unbind can remove their
 * listeners. unbind may run only once; after it, the target's fields are null.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleStoreLedControllerFragment_ViewBinding implements Unbinder {
  private BleStoreLedControllerFragment target;

  private View viewIvAction1;

  private View viewTvStatus;

  private View viewRightMenu;

  public BleStoreLedControllerFragment_ViewBinding(final BleStoreLedControllerFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent. The description names the field and handler for the
    // exception message.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    // The debouncing listener drops quick repeat taps. It captures target, which ties the view to
    // the fragment until unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'onBind3Click'");
    target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
    viewRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onBind2Click'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    BleStoreLedControllerFragment target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.tvTitle = null;
    target.rightMenu = null;
    target.tvStatus = null;

    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    // Removing each listener drops the reference to the fragment held by its anonymous handler.
    viewRightMenu.setOnClickListener(null);
    viewRightMenu = null;
  }
}
