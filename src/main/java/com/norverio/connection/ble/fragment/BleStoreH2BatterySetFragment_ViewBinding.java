/*
 * Binds the views of an inflated battery-settings layout into a fragment's fields and hooks two of
 * them to the fragment's click handlers. The constructor finds each view by id inside the given
 * source view, casts it to the field's type and assigns it straight into the target. The two
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * clears every binding, and calling it a second time throws because the first call drops the
 * target reference.
 */
package com.norverio.connection.ble.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.connection.R;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;

public class BleStoreH2BatterySetFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value here means the bindings
   * are already released.
   */
  private BleStoreH2BatterySetFragment target;

  /**
   * The same view as target.ivAction1, kept here only so unbind can remove its listener after the
   * fragment's field has been nulled.
   */
  private View ivAction1Click;

  /**
   * Same role as ivAction1Click, for the tv_action_2 view.
   */
  private View tvAction2Click;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, and the
   * quoted description names the field and method in that error.
   */
  public BleStoreH2BatterySetFragment_ViewBinding(BleStoreH2BatterySetFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_1, "field 'ivAction1' and method 'onBind1Click'");
    target.ivAction1 = Utils.castView(view, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    ivAction1Click = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind1Click(clicked);
      }
    });
    // tv_action_2 is routed to the target's onBind3Click. The handler is chosen by this name and
    // not by the view's name, so renaming the method means changing this call.
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'onBind3Click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    tvAction2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBind3Click(clicked);
      }
    });
    // The remaining views get no listeners, so findRequiredViewAsType does the lookup and the cast
    // in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBatteryName = Utils.findRequiredViewAsType(source, R.id.tv_battery_name, "field 'tvBatteryName'", TextView.class);
    target.etBattery = Utils.findRequiredViewAsType(source, R.id.et_battery, "field 'etBattery'", MyLimitEditText.class);
    target.tvFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_float_voltage, "field 'tvFloatVoltage'", TextView.class);
    target.etFloatVoltage = Utils.findRequiredViewAsType(source, R.id.et_float_voltage, "field 'etFloatVoltage'", MyLimitEditText.class);
    target.tvRangeFloatVoltage = Utils.findRequiredViewAsType(source, R.id.tv_range_float_voltage, "field 'tvRangeFloatVoltage'", TextView.class);
    target.tvBatteryVoltageLowError = Utils.findRequiredViewAsType(source, R.id.tv_battery_voltage_low_error, "field 'tvBatteryVoltageLowError'", TextView.class);
    target.etBatteryVoltageLowError = Utils.findRequiredViewAsType(source, R.id.et_battery_voltage_low_error, "field 'etBatteryVoltageLowError'", MyLimitEditText.class);
    target.tvDischargeMinimumVoltage = Utils.findRequiredViewAsType(source, R.id.tv_discharge_minimum_voltage, "field 'tvDischargeMinimumVoltage'", TextView.class);
    target.etDischargeMinimumVoltage = Utils.findRequiredViewAsType(source, R.id.et_discharge_minimum_voltage, "field 'etDischargeMinimumVoltage'", MyLimitEditText.class);
    target.llParamGroup = Utils.findRequiredViewAsType(source, R.id.ll_param_group, "field 'llParamGroup'", ParentLinearLayout.class);
    target.tvExpertCharge = Utils.findRequiredViewAsType(source, R.id.tv_expert_charge, "field 'tvExpertCharge'", TextView.class);
    target.etChargeCurr = Utils.findRequiredViewAsType(source, R.id.et_charge_curr, "field 'etChargeCurr'", MyLimitEditText.class);
    target.tvRangeCharge = Utils.findRequiredViewAsType(source, R.id.tv_range_charge, "field 'tvRangeCharge'", TextView.class);
    target.tvExpertDischarge = Utils.findRequiredViewAsType(source, R.id.tv_expert_discharge, "field 'tvExpertDischarge'", TextView.class);
    target.etDischargeCurr = Utils.findRequiredViewAsType(source, R.id.et_discharge_curr, "field 'etDischargeCurr'", MyLimitEditText.class);
    target.tvRangeDischargeLimmit = Utils.findRequiredViewAsType(source, R.id.tv_range_discharge_limmit, "field 'tvRangeDischargeLimmit'", TextView.class);
    // The field name and the layout id differ here; only the id decides which view is found.
    target.etLowerLimitOfBatteryGridDischarge = Utils.findRequiredViewAsType(source, R.id.et_lower_limit_of_battery_grid_connected_discharge, "field 'etLowerLimitOfBatteryGridDischarge'", MyLimitEditText.class);
    target.tvRangeDischarge = Utils.findRequiredViewAsType(source, R.id.tv_range_discharge, "field 'tvRangeDischarge'", TextView.class);
    target.viewDischargeDepth = Utils.findRequiredViewAsType(source, R.id.view_discharge_depth, "field 'viewDischargeDepth'", LinearLayout.class);
    target.tvBatchgCapacityL = Utils.findRequiredViewAsType(source, R.id.tv_batchg_capacity_l, "field 'tvBatchgCapacityL'", TextView.class);
    target.etBatchgCapacityL = Utils.findRequiredViewAsType(source, R.id.et_batchg_capacity_l, "field 'etBatchgCapacityL'", MyLimitEditText.class);
    target.tvRangeBatchgCapacityL = Utils.findRequiredViewAsType(source, R.id.tv_range_batchg_capacity_l, "field 'tvRangeBatchgCapacityL'", TextView.class);
    target.tvBatchgCapacityH = Utils.findRequiredViewAsType(source, R.id.tv_batchg_capacity_h, "field 'tvBatchgCapacityH'", TextView.class);
    target.etBatchgCapacityH = Utils.findRequiredViewAsType(source, R.id.et_batchg_capacity_h, "field 'etBatchgCapacityH'", MyLimitEditText.class);
    target.tvRangeBatchgCapacityH = Utils.findRequiredViewAsType(source, R.id.tv_range_batchg_capacity_h, "field 'tvRangeBatchgCapacityH'", TextView.class);
    target.tvBatterySocRetention = Utils.findRequiredViewAsType(source, R.id.tv_battery_soc_retention, "field 'tvBatterySocRetention'", TextView.class);
    target.etBatterySocRetention = Utils.findRequiredViewAsType(source, R.id.et_battery_soc_retention, "field 'etBatterySocRetention'", MyLimitEditText.class);
    target.tvBatchgCapacityGrid = Utils.findRequiredViewAsType(source, R.id.tv_batchg_capacity_grid, "field 'tvBatchgCapacityGrid'", TextView.class);
    // swipeRefreshLayout is taken from the export_refresh id, so the layout must keep that id for
    // this lookup to succeed.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.export_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled, and it
    // guards against a repeated unbind.
    BleStoreH2BatterySetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage-collected if the
    // fragment outlives its view.
    target.ivAction1 = null;
    target.tvAction2 = null;
    target.tvTitle = null;
    target.tvBatteryName = null;
    target.etBattery = null;
    target.tvFloatVoltage = null;
    target.etFloatVoltage = null;
    target.tvRangeFloatVoltage = null;
    target.tvBatteryVoltageLowError = null;
    target.etBatteryVoltageLowError = null;
    target.tvDischargeMinimumVoltage = null;
    target.etDischargeMinimumVoltage = null;
    target.llParamGroup = null;
    target.tvExpertCharge = null;
    target.etChargeCurr = null;
    target.tvRangeCharge = null;
    target.tvExpertDischarge = null;
    target.etDischargeCurr = null;
    target.tvRangeDischargeLimmit = null;
    target.etLowerLimitOfBatteryGridDischarge = null;
    target.tvRangeDischarge = null;
    target.viewDischargeDepth = null;
    target.tvBatchgCapacityL = null;
    target.etBatchgCapacityL = null;
    target.tvRangeBatchgCapacityL = null;
    target.tvBatchgCapacityH = null;
    target.etBatchgCapacityH = null;
    target.tvRangeBatchgCapacityH = null;
    target.tvBatterySocRetention = null;
    target.etBatterySocRetention = null;
    target.tvBatchgCapacityGrid = null;
    target.swipeRefreshLayout = null;

    // The anonymous listeners capture the target, so removing them breaks the link from the views
    // back to the fragment.
    ivAction1Click.setOnClickListener(null);
    ivAction1Click = null;
    tvAction2Click.setOnClickListener(null);
    tvAction2Click = null;
  }
}
