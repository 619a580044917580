/*
 * Wires a BleStoreDRMSetFragment to its inflated layout. The constructor looks up each required
 * view in source, casts it, stores it in the fragment's fields, and attaches debounced click
 * listeners to four of them that forward to the fragment's onBind handlers. The views that got
 * listeners are also kept in this object's own fields, so unbind can detach those listeners later.
 * The constructor must run before the fragment touches any bound field, and unbind may run only
 * once; after that the fragment's view fields are null.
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

public class BleStoreDRMSetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private BleStoreDRMSetFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view; the three fields below
   * serve the same purpose.
   */
  private View viewAction1;

  private View viewDrmStatus;

  private View viewDrmCertification;

  private View viewSave;

  public BleStoreDRMSetFragment_ViewBinding(final BleStoreDRMSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not found in source, so the error
    // names both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    viewAction1 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and calls doClick, which hands the
    // clicked view to onBind1Click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no field here, because
    // unbind only has to null them on the fragment.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drm_status, "field 'tvDrmStatus' and method 'onBind2Click'");
    target.tvDrmStatus = Utils.castView(view, R.id.tv_drm_status, "field 'tvDrmStatus'", TextView.class);
    viewDrmStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drm_certification, "field 'tvDrmCertification' and method 'onBind3Click'");
    target.tvDrmCertification = Utils.castView(view, R.id.tv_drm_certification, "field 'tvDrmCertification'", TextView.class);
    viewDrmCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind3Click(p0);
      }
    });
    target.llDrmCertification = Utils.findRequiredViewAsType(source, R.id.ll_drm_certification, "field 'llDrmCertification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind5Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind5Click(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreDRMSetFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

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
    target.llDrmCertification = null;
    target.bntSave = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the retained views, because the fragment's fields were nulled
    // just above.
    viewAction1.setOnClickListener(null);
    viewAction1 = null;
    viewDrmStatus.setOnClickListener(null);
    viewDrmStatus = null;
    viewDrmCertification.setOnClickListener(null);
    viewDrmCertification = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
