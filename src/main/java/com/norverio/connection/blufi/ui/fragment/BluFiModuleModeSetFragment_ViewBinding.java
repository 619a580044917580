/*
 * Connects the mode-set fragment to its layout. The constructor looks up each view in the given
 * root, stores it in the fragment's fields and, for the four clickable views, attaches ButterKnife
 * debouncing listeners that forward to the fragment's click methods. unbind reverses this by
 * nulling the fields and detaching the listeners, and can run only once.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiModuleModeSetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind is detected.
   */
  private BluFiModuleModeSetFragment target;

  /**
   * The clickable views are kept so unbind can remove the listeners it attached.
   */
  private View ivAction1ClickView;

  private View tvModeClickView;

  private View rlDeviceModeView;

  private View bntSaveClickView;

  public BluFiModuleModeSetFragment_ViewBinding(final BluFiModuleModeSetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards to
    // onBind1Click, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    // tv_mode and rl_device_mode both forward to onBind2Click, so tapping the text or its row
    // opens the mode list.
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onBind2Click'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    tvModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_mode, "field 'rlDeviceMode' and method 'onBind2Click'");
    target.rlDeviceMode = Utils.castView(view, R.id.rl_device_mode, "field 'rlDeviceMode'", RelativeLayout.class);
    rlDeviceModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind3Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind3Click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BluFiModuleModeSetFragment target = this.target;
    // Calling unbind twice fails here, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment holds no views after unbinding.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.tvMode = null;
    target.rlDeviceMode = null;
    target.swipeRefreshLayout = null;
    target.bntSave = null;

    // Listeners are removed so the views no longer reference the fragment.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    tvModeClickView.setOnClickListener(null);
    tvModeClickView = null;
    rlDeviceModeView.setOnClickListener(null);
    rlDeviceModeView = null;
    bntSaveClickView.setOnClickListener(null);
    bntSaveClickView = null;
  }
}
