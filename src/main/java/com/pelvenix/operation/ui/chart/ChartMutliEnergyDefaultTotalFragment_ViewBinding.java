/*
 * Connects the chart fragment's view fields and legend clicks to the inflated layout, in the form
 * ButterKnife uses for its binding classes. The constructor looks up each id in the source view,
 * casts the view to the field's type and stores it on the target fragment. It fails with an
 * exception naming the quoted field if a view is missing or has the wrong type. The fourteen
 * legend views also get a debouncing listener that forwards to target.onViewClicked. They are kept
 * in fields here so that unbind can detach those listeners. unbind undoes all of this once and
 * refuses a second call.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Made for one fragment and one inflated view. After unbind the instance cannot be bound again.
 */
public class ChartMutliEnergyDefaultTotalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live. unbind uses it to check whether they were
   * already cleared.
   */
  private ChartMutliEnergyDefaultTotalFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view instance. The fragment's own
   * fields are already null by the time listeners are removed, so they cannot be used for that.
   */
  private View ivChartSolarProductionClickView;
  private View llChartSolarProductionClickView;
  private View ivSellElectricityClickView;
  private View llSellElectricityClickView;
  private View ivBuyElectricityClickView;
  private View llBuyElectricityClickView;
  private View ivChartConsumptionClickView;
  private View llChartConsumptionClickView;
  private View ivChartSelfConsumptionClickView;
  private View llChartSelfConsumptionClickView;
  private View ivChartBatteryChargeClickView;
  private View llChartBatteryChargeClickView;
  private View ivChartBatteryDischargeClickView;
  private View llChartBatteryDischargeClickView;

  public ChartMutliEnergyDefaultTotalFragment_ViewBinding(
      final ChartMutliEnergyDefaultTotalFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handling are found and cast in one step.
    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", ColumnChartView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    // The description names both the field and the click method, so the error for a missing view
    // tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction' and method 'onViewClicked'");
    target.ivChartSolarProduction = Utils.castView(view, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction'", ImageView.class);
    ivChartSolarProductionClickView = view;
    // ButterKnife's debouncing listener ignores further clicks on any such listener until the main
    // thread re-enables them after the current one. A fast double tap therefore does not hide a
    // series and show it again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onViewClicked can tell the row from the icon by its
        // id.
        target.onViewClicked(v);
      }
    });
    // Row layouts are bound the same way as icons and go to the same method. The fragment maps
    // both ids of a pair to one toggle.
    view = Utils.findRequiredView(source, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction' and method 'onViewClicked'");
    target.llChartSolarProduction = Utils.castView(view, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction'", LinearLayout.class);
    llChartSolarProductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sell_electricity, "field 'ivSellElectricity' and method 'onViewClicked'");
    target.ivSellElectricity = Utils.castView(view, R.id.iv_sell_electricity, "field 'ivSellElectricity'", ImageView.class);
    ivSellElectricityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell_electricity, "field 'llSellElectricity' and method 'onViewClicked'");
    target.llSellElectricity = Utils.castView(view, R.id.ll_sell_electricity, "field 'llSellElectricity'", LinearLayout.class);
    llSellElectricityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_electricity, "field 'ivBuyElectricity' and method 'onViewClicked'");
    target.ivBuyElectricity = Utils.castView(view, R.id.iv_buy_electricity, "field 'ivBuyElectricity'", ImageView.class);
    ivBuyElectricityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_electricity, "field 'llBuyElectricity' and method 'onViewClicked'");
    target.llBuyElectricity = Utils.castView(view, R.id.ll_buy_electricity, "field 'llBuyElectricity'", LinearLayout.class);
    llBuyElectricityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_consumption, "field 'ivChartConsumption' and method 'onViewClicked'");
    target.ivChartConsumption = Utils.castView(view, R.id.iv_chart_consumption, "field 'ivChartConsumption'", ImageView.class);
    ivChartConsumptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_consumption, "field 'llChartConsumption' and method 'onViewClicked'");
    target.llChartConsumption = Utils.castView(view, R.id.ll_chart_consumption, "field 'llChartConsumption'", LinearLayout.class);
    llChartConsumptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_Self_consumption, "field 'ivChartSelfConsumption' and method 'onViewClicked'");
    target.ivChartSelfConsumption = Utils.castView(view, R.id.iv_chart_Self_consumption, "field 'ivChartSelfConsumption'", ImageView.class);
    ivChartSelfConsumptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_Self_consumption, "field 'llChartSelfConsumption' and method 'onViewClicked'");
    target.llChartSelfConsumption = Utils.castView(view, R.id.ll_chart_Self_consumption, "field 'llChartSelfConsumption'", LinearLayout.class);
    llChartSelfConsumptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_battery_charge, "field 'ivChartBatteryCharge' and method 'onViewClicked'");
    target.ivChartBatteryCharge = Utils.castView(view, R.id.iv_chart_battery_charge, "field 'ivChartBatteryCharge'", ImageView.class);
    ivChartBatteryChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_battery_charge, "field 'llChartBatteryCharge' and method 'onViewClicked'");
    target.llChartBatteryCharge = Utils.castView(view, R.id.ll_chart_battery_charge, "field 'llChartBatteryCharge'", LinearLayout.class);
    llChartBatteryChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last toggle pair follows the same steps as the others: find, cast, keep the view and
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_chart_battery_discharge, "field 'ivChartBatteryDischarge' and method 'onViewClicked'");
    target.ivChartBatteryDischarge = Utils.castView(view, R.id.iv_chart_battery_discharge, "field 'ivChartBatteryDischarge'", ImageView.class);
    ivChartBatteryDischargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_battery_discharge, "field 'llChartBatteryDischarge' and method 'onViewClicked'");
    target.llChartBatteryDischarge = Utils.castView(view, R.id.ll_chart_battery_discharge, "field 'llChartBatteryDischarge'", LinearLayout.class);
    llChartBatteryDischargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after the click views. The order does not matter because every lookup reads the same
    // source view.
    target.ll3Line = Utils.findRequiredViewAsType(source, R.id.ll_3_line, "field 'll3Line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the fragment's fields can still be cleared after the binding marks
    // itself cleared.
    ChartMutliEnergyDefaultTotalFragment target = this.target;
    // A second call stops here, before it reaches the click view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // The fragment then holds no reference to the view hierarchy after onDestroyView, so it cannot
    // act on views that are gone.
    target.chart1Line = null;
    target.totalLv = null;
    target.tvChart1NoData = null;
    target.ivChartSolarProduction = null;
    target.llChartSolarProduction = null;
    target.ivSellElectricity = null;
    target.llSellElectricity = null;
    target.ivBuyElectricity = null;
    target.llBuyElectricity = null;
    target.ivChartConsumption = null;
    target.llChartConsumption = null;
    target.ivChartSelfConsumption = null;
    target.llChartSelfConsumption = null;
    target.ivChartBatteryCharge = null;
    target.llChartBatteryCharge = null;
    target.ivChartBatteryDischarge = null;
    target.llChartBatteryDischarge = null;
    target.ll3Line = null;

    // Listeners are detached from the stored views, so a click still reaching one of them cannot
    // call into the fragment after its fields are null.
    ivChartSolarProductionClickView.setOnClickListener(null);
    ivChartSolarProductionClickView = null;
    llChartSolarProductionClickView.setOnClickListener(null);
    llChartSolarProductionClickView = null;
    ivSellElectricityClickView.setOnClickListener(null);
    ivSellElectricityClickView = null;
    llSellElectricityClickView.setOnClickListener(null);
    llSellElectricityClickView = null;
    ivBuyElectricityClickView.setOnClickListener(null);
    ivBuyElectricityClickView = null;
    llBuyElectricityClickView.setOnClickListener(null);
    llBuyElectricityClickView = null;
    ivChartConsumptionClickView.setOnClickListener(null);
    ivChartConsumptionClickView = null;
    llChartConsumptionClickView.setOnClickListener(null);
    llChartConsumptionClickView = null;
    ivChartSelfConsumptionClickView.setOnClickListener(null);
    ivChartSelfConsumptionClickView = null;
    llChartSelfConsumptionClickView.setOnClickListener(null);
    llChartSelfConsumptionClickView = null;
    ivChartBatteryChargeClickView.setOnClickListener(null);
    ivChartBatteryChargeClickView = null;
    llChartBatteryChargeClickView.setOnClickListener(null);
    llChartBatteryChargeClickView = null;
    ivChartBatteryDischargeClickView.setOnClickListener(null);
    ivChartBatteryDischargeClickView = null;
    llChartBatteryDischargeClickView.setOnClickListener(null);
    llChartBatteryDischargeClickView = null;
  }
}
