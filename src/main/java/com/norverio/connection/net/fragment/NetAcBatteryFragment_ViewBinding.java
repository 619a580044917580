/*
 * Binds the views of a battery settings layout to fields of NetAcBatteryFragment and routes clicks
 * on four of them to the fragment's onBind handlers. The constructor resolves every view from the
 * given source view by resource id, assigns it to a target field, and attaches debounced click
 * listeners where a handler exists. unbind() later clears all those fields and listeners, and can
 * succeed only once per binding, because it drops the target reference and fails when called
 * again.
 */
package com.norverio.connection.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;

/**
 * Implements the ButterKnife Unbinder contract, so the fragment keeps this object and calls
 * unbind() to release the bound views.
 */
public class NetAcBatteryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value to detect that the
   * bindings were already cleared.
   */
  private NetAcBatteryFragment target;

  /**
   * Each of these four View fields keeps a clickable view separately from the target's field, so
   * unbind() can still detach its listener after the target fields are nulled.
   */
  private View ivAction1View;

  private View tvAction2View;

  private View llBatteryTypeSetView;

  private View llSetBatteryCapacityView;

  /**
   * Every lookup is required, so a layout that lacks any listed id fails here instead of leaving a
   * null field for later code to hit.
   */
  public NetAcBatteryFragment_ViewBinding(final NetAcBatteryFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing, naming
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    // castView checks the found view against ImageView and fails with the field description when
    // the layout puts another type under this id.
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1View = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has been
    // posted, so a rapid double tap calls the handler once.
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
    // These views have no click handler, so the lookup and type check are combined in one call and
    // no View copy is kept for unbind().
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.viewTitleBarOrderDetail = Utils.findRequiredViewAsType(source, R.id.view_title_bar_order_detail, "field 'viewTitleBarOrderDetail'", RelativeLayout.class);
    target.tvBatteryType = Utils.findRequiredViewAsType(source, R.id.tv_battery_type, "field 'tvBatteryType'", TextView.class);
    target.tvBatterySetType = Utils.findRequiredViewAsType(source, R.id.tv_battery_set_type, "field 'tvBatterySetType'", TextView.class);
    // Handler numbers do not follow layout order: the battery type row calls onBind4Click, and the
    // capacity row below calls onBind3Click.
    view = Utils.findRequiredView(source, R.id.ll_batteryType_set, "field 'llBatteryTypeSet' and method 'onBind4Click'");
    target.llBatteryTypeSet = Utils.castView(view, R.id.ll_batteryType_set, "field 'llBatteryTypeSet'", LinearLayout.class);
    llBatteryTypeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind4Click(v);
      }
    });
    target.tvBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'", TextView.class);
    target.tvShowBatteryCapacity = Utils.findRequiredViewAsType(source, R.id.tv_show_battery_capacity, "field 'tvShowBatteryCapacity'", TextView.class);
    // The capacity row is a clickable LinearLayout, so a tap anywhere in the row reaches
    // onBind3Click, not only a tap on its text views.
    view = Utils.findRequiredView(source, R.id.ll_set_battery_capacity, "field 'llSetBatteryCapacity' and method 'onBind3Click'");
    target.llSetBatteryCapacity = Utils.castView(view, R.id.ll_set_battery_capacity, "field 'llSetBatteryCapacity'", LinearLayout.class);
    llSetBatteryCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBind3Click(v);
      }
    });
    // From here on, each setting has four views, a label, an input, a range text and a containing
    // row, so the fragment can show or hide the whole row and still read the input.
    target.tbOpenWakeup = Utils.findRequiredViewAsType(source, R.id.tb_open_wakeup, "field 'tbOpenWakeup'", ToggleButton.class);
    target.tvFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_float_voltage, "field 'tvFloatVoltage'", TextView.class);
    // The inputs are typed as the app's MyLimitEditText rather than a plain EditText, so the cast
    // fails if the layout uses another class for these ids.
    target.etFloatVoltage = Utils.findRequiredViewAsType(source, R.id.et_float_voltage, "field 'etFloatVoltage'", MyLimitEditText.class);
    target.tvRangeFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_range_float_voltage, "field 'tvRangeFloatVoltage'", TextView.class);
    target.llFloatVoltage = Utils.findRequiredViewAsType(source, R.id.ll_float_voltage, "field 'llFloatVoltage'", LinearLayout.class);
    target.tvExpertCharge = Utils.findRequiredViewAsType(source, R.id.tv_expert_charge, "field 'tvExpertCharge'", TextView.class);
    target.etChargeCurr = Utils.findRequiredViewAsType(source, R.id.et_charge_curr, "field 'etChargeCurr'", MyLimitEditText.class);
    target.tvRangeCharge = Utils.findRequiredViewAsType(source, R.id.tv_range_charge, "field 'tvRangeCharge'", TextView.class);
    target.llExpertCharge = Utils.findRequiredViewAsType(source, R.id.ll_expert_charge, "field 'llExpertCharge'", LinearLayout.class);
    target.tvDischargeDepth = Utils.findRequiredViewAsType(source, R.id.tv_discharge_depth, "field 'tvDischargeDepth'", TextView.class);
    target.etDischargeDepth = Utils.findRequiredViewAsType(source, R.id.et_discharge_depth, "field 'etDischargeDepth'", MyLimitEditText.class);
    target.tvRangeDischarge = Utils.findRequiredViewAsType(source, R.id.tv_range_discharge, "field 'tvRangeDischarge'", TextView.class);
    target.llDischargeDepth = Utils.findRequiredViewAsType(source, R.id.ll_discharge_depth, "field 'llDischargeDepth'", LinearLayout.class);
    target.tvExpertBatlowVolt = Utils.findRequiredViewAsType(source, R.id.tv_expert_batlow_volt, "field 'tvExpertBatlowVolt'", TextView.class);
    target.etBatlowVolt = Utils.findRequiredViewAsType(source, R.id.et_batlow_volt, "field 'etBatlowVolt'", MyLimitEditText.class);
    target.tvRangeBatlowVolt = Utils.findRequiredViewAsType(source, R.id.tv_range_batlow_volt, "field 'tvRangeBatlowVolt'", TextView.class);
    target.llExpertBatlowVolt = Utils.findRequiredViewAsType(source, R.id.ll_expert_batlow_volt, "field 'llExpertBatlowVolt'", LinearLayout.class);
    target.tvBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.tv_battery_overvolt, "field 'tvBatteryOvervolt'", TextView.class);
    target.etBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.et_battery_overvolt, "field 'etBatteryOvervolt'", MyLimitEditText.class);
    target.tvBatteryOvervoltRange = Utils.findRequiredViewAsType(source, R.id.tv_battery_overvolt_range, "field 'tvBatteryOvervoltRange'", TextView.class);
    target.llBatteryOvervolt = Utils.findRequiredViewAsType(source, R.id.ll_battery_overvolt, "field 'llBatteryOvervolt'", LinearLayout.class);
    target.tvBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.tv_battery_lowvolt, "field 'tvBatteryLowvolt'", TextView.class);
    target.etBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.et_battery_lowvolt, "field 'etBatteryLowvolt'", MyLimitEditText.class);
    target.tvBatteryLowvoltRange = Utils.findRequiredViewAsType(source, R.id.tv_battery_lowvolt_range, "field 'tvBatteryLowvoltRange'", TextView.class);
    target.llBatteryLowvolt = Utils.findRequiredViewAsType(source, R.id.ll_battery_lowvolt, "field 'llBatteryLowvolt'", LinearLayout.class);
    target.llStoreParamGroup = Utils.findRequiredViewAsType(source, R.id.ll_store_param_group, "field 'llStoreParamGroup'", ParentLinearLayout.class);
    // The SwipeRefreshLayout is bound only as a field; any refresh listener has to be set by the
    // fragment itself.
    target.exportRefresh = Utils.findRequiredViewAsType(source, R.id.export_refresh, "field 'exportRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NetAcBatteryFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind() exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer references the fragment even though
    // the remaining steps run on the local copy.
    this.target = null;

    // Nulling every bound field means the fragment keeps no reference to these views once unbind()
    // returns; code that reads them afterwards will hit null.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.viewTitleBarOrderDetail = null;
    target.tvBatteryType = null;
    target.tvBatterySetType = null;
    target.llBatteryTypeSet = null;
    target.tvBatteryCapacity = null;
    target.tvShowBatteryCapacity = null;
    target.llSetBatteryCapacity = null;
    target.tbOpenWakeup = null;
    target.tvFloatVoltage = null;
    target.etFloatVoltage = null;
    target.tvRangeFloatVoltage = null;
    target.llFloatVoltage = null;
    target.tvExpertCharge = null;
    target.etChargeCurr = null;
    target.tvRangeCharge = null;
    target.llExpertCharge = null;
    target.tvDischargeDepth = null;
    target.etDischargeDepth = null;
    target.tvRangeDischarge = null;
    target.llDischargeDepth = null;
    target.tvExpertBatlowVolt = null;
    target.etBatlowVolt = null;
    target.tvRangeBatlowVolt = null;
    target.llExpertBatlowVolt = null;
    target.tvBatteryOvervolt = null;
    target.etBatteryOvervolt = null;
    target.tvBatteryOvervoltRange = null;
    target.llBatteryOvervolt = null;
    target.tvBatteryLowvolt = null;
    target.etBatteryLowvolt = null;
    target.tvBatteryLowvoltRange = null;
    target.llBatteryLowvolt = null;
    target.llStoreParamGroup = null;
    target.exportRefresh = null;

    // Listeners are removed through the saved View fields because the matching target fields are
    // already null, and this stops a late click from reaching a handler on an unbound fragment.
    ivAction1View.setOnClickListener(null);
    ivAction1View = null;
    tvAction2View.setOnClickListener(null);
    tvAction2View = null;
    llBatteryTypeSetView.setOnClickListener(null);
    llBatteryTypeSetView = null;
    llSetBatteryCapacityView.setOnClickListener(null);
    llSetBatteryCapacityView = null;
  }
}
