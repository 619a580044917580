/*
 * Binds the fragment's annotated view fields to views in the inflated layout, wires four of them
 * to the fragment's onViewClicked, and undoes all of it on unbind. The constructor does every
 * lookup and listener setup in one pass. unbind nulls the fragment's fields and detaches the
 * listeners, so fragment code must not touch these views after unbinding.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;

public class BleGridWattVarSetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private BleGridWattVarSetFragment target;

  /**
   * Each view that received a click listener is kept here so that unbind can remove the listener
   * after the fragment's fields are nulled.
   */
  private View ivAction1View;

  private View tvVoltWattView;

  private View tvVoltWarView;

  private View bntSaveView;

  public BleGridWattVarSetFragment_ViewBinding(final BleGridWattVarSetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onViewClicked'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without handlers are only looked up and cast to their declared type; a type mismatch
    // fails here with the given description.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_volt_watt, "field 'tvVoltWatt' and method 'onViewClicked'");
    target.tvVoltWatt = Utils.castView(view, R.id.tv_volt_watt, "field 'tvVoltWatt'", TextView.class);
    tvVoltWattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_volt_war, "field 'tvVoltWar' and method 'onViewClicked'");
    target.tvVoltWar = Utils.castView(view, R.id.tv_volt_war, "field 'tvVoltWar'", TextView.class);
    tvVoltWarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onViewClicked'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDrmRoot = Utils.findRequiredViewAsType(source, R.id.ll_drm_root, "field 'llDrmRoot'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleGridWattVarSetFragment target = this.target;
    // A second unbind call fails fast here instead of working on fields that were already cleared.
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
    target.tvVoltWatt = null;
    target.tvVoltWar = null;
    target.bntSave = null;
    target.llDrmRoot = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed from the saved views so that those views no longer call into the
    // fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvVoltWattView.setOnClickListener(null);
    tvVoltWattView = null;
    tvVoltWarView.setOnClickListener(null);
    tvVoltWarView = null;
    bntSaveView.setOnClickListener(null);
    bntSaveView = null;
  }
}
