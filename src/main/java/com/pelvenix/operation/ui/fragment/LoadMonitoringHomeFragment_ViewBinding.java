/*
 * Connects the views of the home fragment's layout to its fields and click handler, and releases
 * them again. The constructor looks up each view by id in source through required lookups that
 * fail instead of leaving a field null, and assigns it to the matching field of target. The serial
 * label and the dropdown arrow also get a click listener that forwards to onViewClicked. unbind
 * nulls every field, removes both listeners and may run only once per binding.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.DashView;

public class LoadMonitoringHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private LoadMonitoringHomeFragment target;

  /**
   * Kept so unbind can detach the click listener from this view after the fragment's field has
   * been nulled.
   */
  private View tvSnView;

  private View ivDropdownView;

  public LoadMonitoringHomeFragment_ViewBinding(LoadMonitoringHomeFragment target, View source) {
    this.target = target;

    // Shared holder for the views that need both a field and a listener, reused first for tvSn and
    // then for ivDropdown.
    View view;
    target.ivPv = Utils.findRequiredViewAsType(source, R.id.iv_pv, "field 'ivPv'", ImageView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    target.ivElect = Utils.findRequiredViewAsType(source, R.id.iv_elect, "field 'ivElect'", ImageView.class);
    target.rlElect = Utils.findRequiredViewAsType(source, R.id.rl_elect, "field 'rlElect'", RelativeLayout.class);
    target.dash1 = Utils.findRequiredViewAsType(source, R.id.dash1, "field 'dash1'", DashView.class);
    target.dash2 = Utils.findRequiredViewAsType(source, R.id.dash2, "field 'dash2'", DashView.class);
    target.dash3 = Utils.findRequiredViewAsType(source, R.id.dash3, "field 'dash3'", DashView.class);
    target.dash4 = Utils.findRequiredViewAsType(source, R.id.dash4, "field 'dash4'", DashView.class);
    target.dash5 = Utils.findRequiredViewAsType(source, R.id.dash5, "field 'dash5'", DashView.class);
    target.dash6 = Utils.findRequiredViewAsType(source, R.id.dash6, "field 'dash6'", DashView.class);
    target.ivUpLeft = Utils.findRequiredViewAsType(source, R.id.iv_up_left, "field 'ivUpLeft'", ImageView.class);
    target.ivUpRight = Utils.findRequiredViewAsType(source, R.id.iv_up_right, "field 'ivUpRight'", ImageView.class);
    target.tvPvKwp = Utils.findRequiredViewAsType(source, R.id.tv_pv_kwp, "field 'tvPvKwp'", TextView.class);
    target.tvPvW = Utils.findRequiredViewAsType(source, R.id.tv_pv_w, "field 'tvPvW'", TextView.class);
    target.tvLoadKwh = Utils.findRequiredViewAsType(source, R.id.tv_load_kwh, "field 'tvLoadKwh'", TextView.class);
    target.tvImportKwh = Utils.findRequiredViewAsType(source, R.id.tv_import_kwh, "field 'tvImportKwh'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    // The description string names the field and method only for the failure message when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_sn, "field 'tvSn' and method 'onViewClicked'");
    // castView checks that the view found above is a TextView before storing it.
    target.tvSn = Utils.castView(view, R.id.tv_sn, "field 'tvSn'", TextView.class);
    tvSnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tvSn; both listeners call onViewClicked, which tells the two views apart by
    // id.
    view = Utils.findRequiredView(source, R.id.iv_dropdown, "field 'ivDropdown' and method 'onViewClicked'");
    target.ivDropdown = Utils.castView(view, R.id.iv_dropdown, "field 'ivDropdown'", ImageView.class);
    ivDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LoadMonitoringHomeFragment target = this.target;
    // A second unbind throws instead of quietly working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.ivPv = null;
    target.ivLoad = null;
    target.ivChange = null;
    target.ivElect = null;
    target.rlElect = null;
    target.dash1 = null;
    target.dash2 = null;
    target.dash3 = null;
    target.dash4 = null;
    target.dash5 = null;
    target.dash6 = null;
    target.ivUpLeft = null;
    target.ivUpRight = null;
    target.tvPvKwp = null;
    target.tvPvW = null;
    target.tvLoadKwh = null;
    target.tvImportKwh = null;
    target.llMain = null;
    target.tvSn = null;
    target.ivDropdown = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listener.
    tvSnView.setOnClickListener(null);
    tvSnView = null;
    ivDropdownView.setOnClickListener(null);
    ivDropdownView = null;
  }
}
