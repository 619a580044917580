/*
 * Connects the fragment's @BindView fields and its @OnClick method to views in the inflated
 * layout. The constructor looks up each view by id and assigns it to the fragment's field. For the
 * seven legend icons and their seven rows, it also installs a click listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fragment's view fields and detaching the
 * fourteen listeners, and it can succeed only once per binding.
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
 * Implements ButterKnife's Unbinder; the fragment keeps it and calls it from onDestroyView.
 */
public class ChartMutliEnergyDefaultMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats a null value as a repeated call.
   */
  private ChartMutliEnergyDefaultMonthFragment target;

  /**
   * Keeps the icon view apart from the fragment field, so unbind can still remove its listener
   * after that field has been nulled.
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
   * source is the root view to search. Every lookup here is required, so a layout missing any of
   * the eighteen ids throws IllegalStateException at once instead of leaving a null field.
   */
  public ChartMutliEnergyDefaultMonthFragment_ViewBinding(
      final ChartMutliEnergyDefaultMonthFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same object can be cast into the field, saved for
    // unbind and given its listener.
    View view;
    // Views without a click handler go straight through findRequiredViewAsType.
    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", ColumnChartView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    // The description text names both the field and onViewClicked, so a failure message shows
    // which binding needs this id.
    view = Utils.findRequiredView(source, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivChartSolarProduction = Utils.castView(view, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction'", ImageView.class);
    viewIvChartSolarProduction = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind removes the listener. DebouncingOnClickListener shares one enabled flag across all
    // its instances and drops clicks while that flag is cleared, so two taps on different legend
    // entries that land before the flag is re-enabled on the main thread toggle only one series.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row gets its own listener calling the same method. onViewClicked groups this id with the
    // icon's, so either one toggles series 0.
    view = Utils.findRequiredView(source, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction' and method 'onViewClicked'");
    target.llChartSolarProduction = Utils.castView(view, R.id.ll_chart_Solar_Production, "field 'llChartSolarProduction'", LinearLayout.class);
    viewLlChartSolarProduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Sell icon, wired like the solar one; in the fragment's redraw it controls series 3.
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
    // Buy icon, wired the same way; it controls series 4.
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
    // Consumption icon, wired the same way; it controls series 1.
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
    // Self-consumption icon, wired the same way; it controls series 2.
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
    // Battery charge icon, wired the same way; it controls series 5.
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
    // Battery discharge icon, the last clickable view; it controls series 6.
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
    // Bound without a listener because its id is not listed in @OnClick.
    target.ll3Line = Utils.findRequiredViewAsType(source, R.id.ll_3_line, "field 'll3Line'", LinearLayout.class);
  }

  /**
   * Clearing target first makes any later call throw IllegalStateException before it touches
   * fields that are already null.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is nulled next, while the rest of the method still needs
    // the fragment.
    ChartMutliEnergyDefaultMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the destroyed view tree; code that
    // reads them afterwards gets null.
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

    // Listeners are removed through the saved views because the fragment's fields were just
    // cleared. Removing each listener breaks the reference it holds from the view to the fragment.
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
    // Last of the fourteen; after this the binding holds no view or fragment references.
    viewLlChartBatteryDischarge.setOnClickListener(null);
    viewLlChartBatteryDischarge = null;
  }
}
