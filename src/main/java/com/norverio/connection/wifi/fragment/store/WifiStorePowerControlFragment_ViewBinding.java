/*
 * Connects the views of the power-control screen's layout to the fields of
 * WifiStorePowerControlFragment and routes taps on four of them to its onBind1Click to
 * onBind4Click handlers. The constructor does every lookup and listener setup against one inflated
 * view tree, and unbind undoes all of it. The two calls must come in that order, once each per
 * view tree: the target field acts as the marker of whether a binding is live.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.widget.ParentLinearLayout;

public class WifiStorePowerControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null and relies on that to refuse a
   * second call.
   */
  private WifiStorePowerControlFragment target;

  /**
   * Each clickable view is also kept here because unbind clears the fragment's field before
   * detaching listeners, so it needs its own reference to reach the view.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View rlReactivePowerCompensationModeView;

  private View tvReactivePowerCompensationValueView;

  public WifiStorePowerControlFragment_ViewBinding(final WifiStorePowerControlFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names both
    // the field and the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    // castView throws if the view found is not an ImageView, so a layout change of widget type
    // fails at bind time rather than on first use.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // being processed, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind1Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind2Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind2Click(v);
      }
    });
    // Views without a click handler are fetched and type-checked in a single call, with no
    // separate reference kept, since there is no listener to remove later.
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.tvPowerLimit = Utils.findRequiredViewAsType(source, R.id.tv_power_limit, "field 'tvPowerLimit'", TextView.class);
    target.tvReactivePowerCompensationMode = Utils.findRequiredViewAsType(source, R.id.tv_reactive_power_compensation_mode, "field 'tvReactivePowerCompensationMode'", TextView.class);
    // The click is bound to the whole row layout, so a tap anywhere in it reaches onBind3Click,
    // not only a tap on the mode text inside it.
    view = Utils.findRequiredView(source, R.id.rl_reactive_power_compensation_mode, "field 'rlReactivePowerCompensationMode' and method 'onBind3Click'");
    target.rlReactivePowerCompensationMode = Utils.castView(view, R.id.rl_reactive_power_compensation_mode, "field 'rlReactivePowerCompensationMode'", RelativeLayout.class);
    rlReactivePowerCompensationModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    target.tvPowerLimitRange = Utils.findRequiredViewAsType(source, R.id.tv_power_limit_range, "field 'tvPowerLimitRange'", TextView.class);
    target.llPowerLimit = Utils.findRequiredViewAsType(source, R.id.ll_power_limit, "field 'llPowerLimit'", LinearLayout.class);
    target.tvPowerFactorPf = Utils.findRequiredViewAsType(source, R.id.tv_power_factor_pf, "field 'tvPowerFactorPf'", TextView.class);
    // This text view is both a display field and a click target, so it gets the two-step lookup
    // plus a listener.
    view = Utils.findRequiredView(source, R.id.tv_reactive_power_compensation_value, "field 'tvReactivePowerCompensationValue' and method 'onBind4Click'");
    target.tvReactivePowerCompensationValue = Utils.castView(view, R.id.tv_reactive_power_compensation_value, "field 'tvReactivePowerCompensationValue'", TextView.class);
    tvReactivePowerCompensationValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.tvFactorRange = Utils.findRequiredViewAsType(source, R.id.tv_factor_range, "field 'tvFactorRange'", TextView.class);
    target.llMode1Value = Utils.findRequiredViewAsType(source, R.id.ll_mode1_value, "field 'llMode1Value'", LinearLayout.class);
    target.etMode2Value = Utils.findRequiredViewAsType(source, R.id.et_mode2_value, "field 'etMode2Value'", EditText.class);
    target.tvMode2Range = Utils.findRequiredViewAsType(source, R.id.tv_mode2_range, "field 'tvMode2Range'", TextView.class);
    target.llMode2Value = Utils.findRequiredViewAsType(source, R.id.ll_mode2_value, "field 'llMode2Value'", LinearLayout.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_value_unit, "field 'tvValueUnit'", TextView.class);
    target.llPowerParam2 = Utils.findRequiredViewAsType(source, R.id.ll_power_param2, "field 'llPowerParam2'", LinearLayout.class);
    target.viewPowerControl = Utils.findRequiredViewAsType(source, R.id.view_power_control, "field 'viewPowerControl'", ParentLinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below act on the same reference after the
    // field is reset.
    WifiStorePowerControlFragment target = this.target;
    // Calling unbind twice fails fast rather than silently nulling fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field stops the fragment from holding the old view tree after it is torn
    // down; any later use of these fields gets a NullPointerException.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.tvPowerLimit = null;
    target.tvReactivePowerCompensationMode = null;
    target.rlReactivePowerCompensationMode = null;
    target.tvPowerLimitRange = null;
    target.llPowerLimit = null;
    target.tvPowerFactorPf = null;
    target.tvReactivePowerCompensationValue = null;
    target.tvFactorRange = null;
    target.llMode1Value = null;
    target.etMode2Value = null;
    target.tvMode2Range = null;
    target.llMode2Value = null;
    target.tvValueUnit = null;
    target.llPowerParam2 = null;
    target.viewPowerControl = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // the fragment after unbind.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    rlReactivePowerCompensationModeView.setOnClickListener(null);
    rlReactivePowerCompensationModeView = null;
    tvReactivePowerCompensationValueView.setOnClickListener(null);
    tvReactivePowerCompensationValueView = null;
  }
}
