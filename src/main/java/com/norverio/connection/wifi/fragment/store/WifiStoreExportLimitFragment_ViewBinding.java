/*
 * Binds the views of WifiStoreExportLimitFragment from an inflated layout and later releases them,
 * following the ButterKnife Unbinder contract. The constructor looks up each required view by id,
 * casts it, and writes it straight into the fragment's fields. Three of those views also get click
 * listeners that forward to the fragment's onBind1Click, onBind2Click and onBind5Click. Those
 * three views are also kept in this object, so unbind can still detach their listeners after it
 * has nulled the fragment's fields.
 */
package com.norverio.connection.wifi.fragment.store;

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

public class WifiStoreExportLimitFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private WifiStoreExportLimitFragment target;

  /**
   * Views that carry listeners are held here as well as in the fragment, so unbind can still reach
   * them after clearing the fragment's fields.
   */
  private View ivAction1View;

  private View tvStatusView;

  private View bntSaveView;

  public WifiStoreExportLimitFragment_ViewBinding(WifiStoreExportLimitFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from source, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops clicks that arrive in quick succession, then calls the
    // fragment's handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBind1Click(p0);
      }
    });
    // Views without handlers are found and cast in one step; a view of a type other than the given
    // class fails the cast with an exception.
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.iv_action_3, "field 'ivAction3'", ImageView.class);
    target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", TextView.class);
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onBind2Click'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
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
    view = Utils.findRequiredView(source, R.id.bnt_save, "field 'bntSave' and method 'onBind5Click'");
    target.bntSave = Utils.castView(view, R.id.bnt_save, "field 'bntSave'", Button.class);
    bntSaveView = view;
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
    WifiStoreExportLimitFragment target = this.target;
    // A second unbind call throws here, because the first call cleared target.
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

    // Listeners are removed so the retained views stop calling into a fragment whose bindings are
    // gone.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    bntSaveView.setOnClickListener(null);
    bntSaveView = null;
  }
}
