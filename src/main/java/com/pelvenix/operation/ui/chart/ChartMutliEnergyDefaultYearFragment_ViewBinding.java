/*
 * Connects ChartMutliEnergyDefaultYearFragment to its inflated layout. The constructor looks up 18
 * views by id in the source view and stores them in the fragment's fields. It also attaches a
 * debouncing click listener to the 14 icon and row views, and each listener forwards to the
 * fragment's onViewClicked. unbind reverses this: it nulls the fragment's fields, detaches every
 * listener and drops the target. A second unbind throws.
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

public class ChartMutliEnergyDefaultYearFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private ChartMutliEnergyDefaultYearFragment target;

  /**
   * These keep the clickable views separately from the fragment's fields, because unbind nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View viewIvChartSolarProduction;
  private View viewLlChartSolarProduction;
  private View viewIvSellElectricity;
  private View viewLlSellElectricity;
  private View viewIvBuyElectricity;
  private View viewLlBuyElectricity;
  private View viewIvChartConsumption;
  private View viewLlChartConsumption;
  private View viewIvChartSelfConsumption;
  private View viewLlChartSelfConsumption;
  private View viewIvChartBatteryCharge;
  private View viewLlChartBatteryCharge;
  private View viewIvChartBatteryDischarge;
  private View viewLlChartBatteryDischarge;

  /**
   * The ids must all exist in the source view with the expected types. Any missing id stops
   * construction with an exception whose message includes the description string passed for that
   * view.
   */
  public ChartMutliEnergyDefaultYearFragment_ViewBinding(final ChartMutliEnergyDefaultYearFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that have a
    // field but no click method.
    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", ColumnChartView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    // For views that have both a field and a click method, the lookup and the cast are separate
    // steps, so the same View object can be stored, cast into the field, and given a listener. The
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction' and method 'onViewClicked'");
    target.ivChartSolarProduction = Utils.castView(view, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction'", ImageView.class);
    viewIvChartSolarProduction = view;
    // ButterKnife's debouncing listener suppresses repeat clicks that arrive in quick succession,
    // so a double tap toggles a series only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so while it stays attached the view
        // keeps a reference to the fragment.
        target.onViewClicked(v);
      }
    });
    // The row layout gets the same handler as its icon; the fragment's switch maps both ids to the
    // same toggle.
    view = Utils.findRequiredView(source, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction' and method 'onViewClicked'");
    target.llChartSolarProduction = Utils.castView(view, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction'", LinearLayout.class);
    viewLlChartSolarProduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sell_electricity, "field 'ivSellElectricity' and method 'onViewClicked'");
    target.ivSellElectricity = Utils.castView(view, R.id.iv_sell_electricity, "field 'ivSellElectricity'", ImageView.class);
    viewIvSellElectricity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell_electricity, "field 'llSellElectricity' and method 'onViewClicked'");
    target.llSellElectricity = Utils.castView(view, R.id.ll_sell_electricity, "field 'llSellElectricity'", LinearLayout.class);
    viewLlSellElectricity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_electricity, "field 'ivBuyElectricity' and method 'onViewClicked'");
    target.ivBuyElectricity = Utils.castView(view, R.id.iv_buy_electricity, "field 'ivBuyElectricity'", ImageView.class);
    viewIvBuyElectricity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_electricity, "field 'llBuyElectricity' and method 'onViewClicked'");
    target.llBuyElectricity = Utils.castView(view, R.id.ll_buy_electricity, "field 'llBuyElectricity'", LinearLayout.class);
    viewLlBuyElectricity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_consumption, "field 'ivChartConsumption' and method 'onViewClicked'");
    target.ivChartConsumption = Utils.castView(view, R.id.iv_chart_consumption, "field 'ivChartConsumption'", ImageView.class);
    viewIvChartConsumption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_consumption, "field 'llChartConsumption' and method 'onViewClicked'");
    target.llChartConsumption = Utils.castView(view, R.id.ll_chart_consumption, "field 'llChartConsumption'", LinearLayout.class);
    viewLlChartConsumption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_Self_consumption, "field 'ivChartSelfConsumption' and method 'onViewClicked'");
    target.ivChartSelfConsumption = Utils.castView(view, R.id.iv_chart_Self_consumption, "field 'ivChartSelfConsumption'", ImageView.class);
    viewIvChartSelfConsumption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_Self_consumption, "field 'llChartSelfConsumption' and method 'onViewClicked'");
    target.llChartSelfConsumption = Utils.castView(view, R.id.ll_chart_Self_consumption, "field 'llChartSelfConsumption'", LinearLayout.class);
    viewLlChartSelfConsumption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two battery pairs follow the same pattern and correspond to series 5 and 6 in the
    // fragment's invalidateChart.
    view = Utils.findRequiredView(source, R.id.iv_chart_battery_charge, "field 'ivChartBatteryCharge' and method 'onViewClicked'");
    target.ivChartBatteryCharge = Utils.castView(view, R.id.iv_chart_battery_charge, "field 'ivChartBatteryCharge'", ImageView.class);
    viewIvChartBatteryCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_battery_charge, "field 'llChartBatteryCharge' and method 'onViewClicked'");
    target.llChartBatteryCharge = Utils.castView(view, R.id.ll_chart_battery_charge, "field 'llChartBatteryCharge'", LinearLayout.class);
    viewLlChartBatteryCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chart_battery_discharge, "field 'ivChartBatteryDischarge' and method 'onViewClicked'");
    target.ivChartBatteryDischarge = Utils.castView(view, R.id.iv_chart_battery_discharge, "field 'ivChartBatteryDischarge'", ImageView.class);
    viewIvChartBatteryDischarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart_battery_discharge, "field 'llChartBatteryDischarge' and method 'onViewClicked'");
    target.llChartBatteryDischarge = Utils.castView(view, R.id.ll_chart_battery_discharge, "field 'llChartBatteryDischarge'", LinearLayout.class);
    viewLlChartBatteryDischarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last view is bound without a listener; it only receives a field.
    target.ll3Line = Utils.findRequiredViewAsType(source, R.id.ll_3_line, "field 'll3Line'", LinearLayout.class);
  }

  /**
   * Undoes the constructor's work and must be called at most once per binding.
   */
  @Override
  public void unbind() {
    ChartMutliEnergyDefaultYearFragment target = this.target;
    // Reading target into a local first means the guard and the rest of the method use one
    // consistent value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else means any later call hits the guard above.
    this.target = null;

    // From here on, the fragment's view fields are null, so fragment code that dereferences them,
    // such as invalidateChart, would fail.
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

    // Listeners are removed through the kept references because the fragment's fields were already
    // nulled. Detaching them also drops the anonymous listeners that hold the fragment.
    viewIvChartSolarProduction.setOnClickListener(null);
    viewIvChartSolarProduction = null;
    viewLlChartSolarProduction.setOnClickListener(null);
    viewLlChartSolarProduction = null;
    viewIvSellElectricity.setOnClickListener(null);
    viewIvSellElectricity = null;
    viewLlSellElectricity.setOnClickListener(null);
    viewLlSellElectricity = null;
    viewIvBuyElectricity.setOnClickListener(null);
    viewIvBuyElectricity = null;
    viewLlBuyElectricity.setOnClickListener(null);
    viewLlBuyElectricity = null;
    viewIvChartConsumption.setOnClickListener(null);
    viewIvChartConsumption = null;
    viewLlChartConsumption.setOnClickListener(null);
    viewLlChartConsumption = null;
    viewIvChartSelfConsumption.setOnClickListener(null);
    viewIvChartSelfConsumption = null;
    viewLlChartSelfConsumption.setOnClickListener(null);
    viewLlChartSelfConsumption = null;
    viewIvChartBatteryCharge.setOnClickListener(null);
    viewIvChartBatteryCharge = null;
    viewLlChartBatteryCharge.setOnClickListener(null);
    viewLlChartBatteryCharge = null;
    viewIvChartBatteryDischarge.setOnClickListener(null);
    viewIvChartBatteryDischarge = null;
    viewLlChartBatteryDischarge.setOnClickListener(null);
    // After this, the binding holds no views and no target.
    viewLlChartBatteryDischarge = null;
  }
}
