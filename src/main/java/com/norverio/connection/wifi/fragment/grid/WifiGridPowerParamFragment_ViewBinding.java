/*
 * Binds a WifiGridPowerParamFragment to the views under a given root view: the constructor looks
 * up each required view by resource id, stores it in the fragment's fields and attaches debounced
 * click handlers to two of them. unbind undoes all of this. The binding keeps the fragment and the
 * two clickable views so that unbind can clear the fields and detach the listeners. unbind may
 * succeed only once per binding.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.view.View;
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

public class WifiGridPowerParamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private WifiGridPowerParamFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View ivAction1View;

  private View tvAction2View;

  public WifiGridPowerParamFragment_ViewBinding(final WifiGridPowerParamFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable runs
    // on the main thread, so a fast double tap calls onBind1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind1Click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBind2Click(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and cast together, throwing if the view is missing or
    // of another class.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.et11 = Utils.findRequiredViewAsType(source, R.id.et_1_1, "field 'et11'", EditText.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv11'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.et12 = Utils.findRequiredViewAsType(source, R.id.et_1_2, "field 'et12'", EditText.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_1_2, "field 'tv12'", TextView.class);
    target.viewGridParameter = Utils.findRequiredViewAsType(source, R.id.view_grid_parameter, "field 'viewGridParameter'", LinearLayout.class);
    target.exportRefresh = Utils.findRequiredViewAsType(source, R.id.export_refresh, "field 'exportRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WifiGridPowerParamFragment target = this.target;
    // A second call fails here instead of clearing fields again or touching listeners already
    // removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds references to the bound views.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.et11 = null;
    target.tv11 = null;
    target.textView12 = null;
    target.et12 = null;
    target.tv12 = null;
    target.viewGridParameter = null;
    target.exportRefresh = null;

    // Removing the listeners stops later clicks on these views from reaching the fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
  }
}
