/*
 * Binds a BluFiExportLimitFragment to its layout. The constructor resolves every required view id
 * in source, casts each view and assigns it to the fragment's fields. It attaches debounced click
 * listeners that send taps on the back icon, status text, type text and save button to
 * onBind1Click, onBind2Click, onBind3Click and onBind5Click. unbind runs once, nulling each field
 * and removing those four listeners.
 */
package com.norverio.connection.blufi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BluFiExportLimitFragment_ViewBinding implements Unbinder {
  private BluFiExportLimitFragment target;

  /**
   * These four fields hold the clickable views only so that unbind can detach their listeners;
   * they are the same objects as the matching target fields.
   */
  private View viewIvAction1;

  private View viewTvStatus;

  private View tvTypeView;

  private View viewBntSave;

  /**
   * Any id missing from source, or any view not of the declared class, makes the lookup throw with
   * the description string, so the constructor does not complete and the fragment is left only
   * partly bound.
   */
  public BluFiExportLimitFragment_ViewBinding(final BluFiExportLimitFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewIvAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step; no reference to them is
    // kept, since there is nothing to detach later.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // Status and type are plain TextViews made clickable by these listeners, and each tap opens
    // the matching popup in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onBind2Click'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind2Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onBind3Click'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind3Click(clicked);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.etPowerNumber = Utils.findRequiredViewAsType(source, R.id.et_power_number, "field 'etPowerNumber'", EditText.class);
    target.tvDataOverage = Utils.findRequiredViewAsType(source, R.id.tv_data_overage, "field 'tvDataOverage'", TextView.class);
    target.llPowerContent = Utils.findRequiredViewAsType(source, R.id.ll_power_content, "field 'llPowerContent'", LinearLayout.class);
    target.etCurrentNumber = Utils.findRequiredViewAsType(source, R.id.et_current_number, "field 'etCurrentNumber'", EditText.class);
    target.tvPowerOverage = Utils.findRequiredViewAsType(source, R.id.tv_power_overage, "field 'tvPowerOverage'", TextView.class);
    target.llCurrentContent = Utils.findRequiredViewAsType(source, R.id.ll_current_content, "field 'llCurrentContent'", LinearLayout.class);
    // Save is bound to onBind5Click, where the fragment validates the input before any command is
    // sent.
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind5Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    viewBntSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind5Click(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BluFiExportLimitFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.tvStatus = null;
    target.tvType = null;
    target.llType = null;
    target.etPowerNumber = null;
    target.tvDataOverage = null;
    target.llPowerContent = null;
    target.etCurrentNumber = null;
    target.tvPowerOverage = null;
    target.llCurrentContent = null;
    target.bntSave = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners releases the anonymous classes that captured the fragment, so after
    // unbind the views no longer reference it.
    viewIvAction1.setOnClickListener(null);
    viewIvAction1 = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    viewBntSave.setOnClickListener(null);
    viewBntSave = null;
  }
}
