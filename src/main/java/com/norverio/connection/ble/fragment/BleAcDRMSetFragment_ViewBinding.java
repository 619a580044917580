/*
 * Binds the fragment's annotated fields to views in the inflated layout, wires its click handlers,
 * and undoes both in unbind. Each required view is looked up by id and cast to the field's type.
 * The description strings name the field and method for the error raised when a view is missing or
 * of the wrong type. Clickable views are also kept in this object's own fields, so unbind can
 * remove their listeners after it clears the fragment's fields.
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

public class BleAcDRMSetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private BleAcDRMSetFragment target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View ivAction1View;

  private View tvDrmStatusView;

  private View tvDrmCertificationView;

  private View ivDrmView;

  private View rlDrmListView;

  private View bntSaveView;

  /**
   * Needs the inflated layout: source is its root, and every listed id must exist in it.
   */
  public BleAcDRMSetFragment_ViewBinding(final BleAcDRMSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // forwarding to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind1Click(clickedView);
      }
    });
    // Views with no click handler are bound in one step by id and type.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drm_status, "field 'tvDrmStatus' and method 'onBind2Click'");
    target.tvDrmStatus = Utils.castView(view, R.id.tv_drm_status, "field 'tvDrmStatus'", TextView.class);
    tvDrmStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind2Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drm_certification, "field 'tvDrmCertification' and method 'onBind3Click'");
    target.tvDrmCertification = Utils.castView(view, R.id.tv_drm_certification, "field 'tvDrmCertification'", TextView.class);
    tvDrmCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind3Click(clickedView);
      }
    });
    // Both this icon and the list row below forward to onBind4Click, which opens the list dialog.
    view = Utils.findRequiredView(source, R.id.iv_drm, "field 'ivDrm' and method 'onBind4Click'");
    target.ivDrm = Utils.castView(view, R.id.iv_drm, "field 'ivDrm'", ImageView.class);
    ivDrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind4Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drm_list, "field 'rlDrmList' and method 'onBind4Click'");
    target.rlDrmList = Utils.castView(view, R.id.rl_drm_list, "field 'rlDrmList'", RelativeLayout.class);
    rlDrmListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind4Click(clickedView);
      }
    });
    // The save button starts the fragment's save chain through onBind5Click.
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind5Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind5Click(clickedView);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llDrmCertification = Utils.findRequiredViewAsType(source, R.id.ll_drm_certification, "field 'llDrmCertification'", LinearLayout.class);
    target.llDrmList = Utils.findRequiredViewAsType(source, R.id.ll_drm_list, "field 'llDrmList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BleAcDRMSetFragment target = this.target;
    // Guards against a second call, after which the target and the kept view fields are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the destroyed view tree.
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivAction3 = null;
    target.rightMenu = null;
    target.viewTitleBar = null;
    target.tvDrmStatus = null;
    target.tvDrmCertification = null;
    target.ivDrm = null;
    target.rlDrmList = null;
    target.bntSave = null;
    target.swipeRefreshLayout = null;
    target.llDrmCertification = null;
    target.llDrmList = null;

    // Listeners are removed so the kept views no longer reference this binding or the fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvDrmStatusView.setOnClickListener(null);
    tvDrmStatusView = null;
    tvDrmCertificationView.setOnClickListener(null);
    tvDrmCertificationView = null;
    ivDrmView.setOnClickListener(null);
    ivDrmView = null;
    rlDrmListView.setOnClickListener(null);
    rlDrmListView = null;
    bntSaveView.setOnClickListener(null);
    bntSaveView = null;
  }
}
