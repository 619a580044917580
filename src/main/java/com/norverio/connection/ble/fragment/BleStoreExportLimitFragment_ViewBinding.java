/*
 * ButterKnife binding for BleStoreExportLimitFragment. The constructor finds each annotated view
 * in the inflated layout by id, checks it against the field's type and assigns it. It also
 * attaches the fragment's three @OnClick methods through debouncing listeners. The three clickable
 * views are kept here as well, so that unbind() can clear the fragment's fields and then detach
 * those listeners. A binding can be unbound only once.
 */
package com.norverio.connection.ble.fragment;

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

public class BleStoreExportLimitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value marks this binding as already cleared.
   */
  private BleStoreExportLimitFragment target;

  /**
   * This field and the two below it are held only so that unbind() can remove the click listeners;
   * the fragment's own fields are nulled separately.
   */
  private View ivAction1ClickView;

  private View tvStatusClickView;

  private View bntSaveClickView;

  public BleStoreExportLimitFragment_ViewBinding(BleStoreExportLimitFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description names both the field and the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    // castView fails if the found view is not an ImageView.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1ClickView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to
    // the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    // tv_status follows the same pattern, acting as a bound field and also as the trigger for
    // onBind2Click, which opens the mode pop-up.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onBind2Click'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind2Click(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.etPowerNumber = Utils.findRequiredViewAsType(source, R.id.et_power_number, "field 'etPowerNumber'", EditText.class);
    target.tvDataOverage = Utils.findRequiredViewAsType(source, R.id.tv_data_overage, "field 'tvDataOverage'", TextView.class);
    target.llPowerContent = Utils.findRequiredViewAsType(source, R.id.ll_power_content, "field 'llPowerContent'", LinearLayout.class);
    // The save button routes to onBind5Click, which validates the input and starts the save chain.
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind5Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind5Click(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BleStoreExportLimitFragment target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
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
    target.bntSave = null;
    target.llRoot = null;
    target.swipeRefreshLayout = null;

    // The listeners are removed through the references kept here, because the fragment's fields
    // were already set to null above.
    ivAction1ClickView.setOnClickListener(null);
    ivAction1ClickView = null;
    tvStatusClickView.setOnClickListener(null);
    tvStatusClickView = null;
    bntSaveClickView.setOnClickListener(null);
    bntSaveClickView = null;
  }
}
