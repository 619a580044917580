/*
 * Draws a yearly column chart of up to seven energy series from chartData and lets the user hide
 * or show each series. The bound icon views hold the toggle state: a selected icon means its
 * series is left out. onCreateView binds the views and draws once. Each click in onViewClicked
 * flips one icon's selected flag and calls invalidateChart. invalidateChart rebuilds the
 * per-column value lists and colours from chartData and passes them to
 * ColumnChartHelper.generateMultiData. onDestroyView releases the bindings.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliEnergyDefaultYearFragment extends BaseChartFragment<ChartMutilDataBean> {


  @BindView(R.id.chart1_line)
  ColumnChartView chart1Line;
  @BindView(R.id.total_lv)
  LinearLayout totalLv;
  @BindView(R.id.tv_chart1_no_data)
  TextView tvChart1NoData;
  private int dayNum;
  @BindView(R.id.iv_chart_Solar_Production)
  ImageView ivChartSolarProduction;
  @BindView(R.id.ll_chart_Solar_Production)
  LinearLayout llChartSolarProduction;
  @BindView(R.id.iv_sell_electricity)
  ImageView ivSellElectricity;
  @BindView(R.id.ll_sell_electricity)
  LinearLayout llSellElectricity;
  @BindView(R.id.iv_buy_electricity)
  ImageView ivBuyElectricity;
  @BindView(R.id.ll_buy_electricity)
  LinearLayout llBuyElectricity;
  @BindView(R.id.iv_chart_consumption)
  ImageView ivChartConsumption;
  @BindView(R.id.ll_chart_consumption)
  LinearLayout llChartConsumption;
  @BindView(R.id.iv_chart_Self_consumption)
  ImageView ivChartSelfConsumption;
  @BindView(R.id.ll_chart_Self_consumption)
  LinearLayout llChartSelfConsumption;
  @BindView(R.id.iv_chart_battery_charge)
  ImageView ivChartBatteryCharge;
  @BindView(R.id.ll_chart_battery_charge)
  LinearLayout llChartBatteryCharge;
  @BindView(R.id.iv_chart_battery_discharge)
  ImageView ivChartBatteryDischarge;
  @BindView(R.id.ll_chart_battery_discharge)
  LinearLayout llChartBatteryDischarge;
  /**
   * Set in onCreateView only when the inflated view is non-null; onDestroyView calls unbind on it.
   */
  Unbinder unbinder;
  @BindView(R.id.ll_3_line)
  LinearLayout ll3Line;

  /**
   * Ignores the tag and always sets the count to 12, unlike the month fragment, which works it out
   * from a year-month string.
   */
  @Override
  <T> void setTag(T tag) {
    dayNum = 12;
  }

  @Override
  public ChartMutilDataBean getChartData() {
    return chartData;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_chart_mutil_energy_year;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View v = super.onCreateView(layoutInflater, viewGroup, bundle);
    if (v != null) {
      // Binding has to happen before invalidateChart runs, because that method reads the selected
      // state of the bound icons and draws into chart1Line.
      unbinder = ButterKnife.bind(this, v);
    }
    invalidateChart();
    return v;
  }

  /**
   * Turns series-major data into column-major lists without filtering, and always uses the default
   * month colour array. With YAxis [[1,2],[3,4,5]], yxis becomes [[1,3],[2,4]].
   */
  private void initView() {
    if (chartData == null) {
      chartData = new ChartMutilDataBean();
    }
    List<List<Float>> yxis = new ArrayList<>();
    // The number of columns comes from the first series' length, so longer series are cut off. A
    // shorter series throws IndexOutOfBounds at that index, and the catch puts 0f there instead.
    for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
      List<Float> temps = new ArrayList<>();
      for (int j = 0; j < chartData.getData().getYAxis().size(); j++) {
        try {
          AppLog.d("第" + i + "个集合内，add,加入第:" + j + "个" + chartData.getData().getYAxis().get(j).get(i));
          temps.add(chartData.getData().getYAxis().get(j).get(i));
        } catch (Exception e) {
          temps.add(0f);
        }
      }
      yxis.add(temps);
    }
    ColumnChartHelper.generateMultiData(chart1Line, chartData.getData().getXAxis(), yxis,
        ColumnChartHelper.getDefaultMonthChartColorArray());

  }

  /**
   * Rebuilds the chart from chartData, keeping only the series whose icon is not selected. The
   * result is one list per x position, holding the visible series' values in series order.
   */
  private void invalidateChart() {
    try {
      if (chartData == null) {
        chartData = new ChartMutilDataBean();
      }
      List<String> xaxis = chartData.getData().getXAxis();
      List<List<Float>> yxis = new ArrayList<>();
      // An entry is appended for every value added inside the per-column loop, so with 12 columns
      // and 3 visible series it ends up with 36 entries in row order.
      List<Integer> color = new ArrayList<>();
      // Example: with 7 series of 12 values and only the consumption icon selected, each of the 12
      // inner lists holds 6 values, taken from series 0, 2, 3, 4, 5 and 6.
      for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
        List<Float> temps = new ArrayList<>();
        for (int j = 0; j < chartData.getData().getYAxis().size(); j++) {
          try {
            AppLog.d("第" + i + "个集合内，add,加入第:" + j + "个" + chartData.getData().getYAxis().get(j).get(i));
            switch (j) {//0太阳能，1消耗，2自用电，3卖电，4买电
              case 0:
                if (!ivChartSolarProduction.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#68C1B6"));
                }
                break;
              case 1:
                if (!ivChartConsumption.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#FF7D6D"));
                }
                break;
              case 2:
                if (!ivChartSelfConsumption.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#7B95BB"));
                }
                break;
              case 3:
                if (!ivSellElectricity.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#9CD855"));
                }
                break;
              case 4:
                if (!ivBuyElectricity.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#F3BE1B"));
                }
                break;
              case 5:
                if (!ivChartBatteryCharge.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#5ACEFF"));
                }
                break;
              case 6:
                if (!ivChartBatteryDischarge.isSelected()) {
                  temps.add(chartData.getData().getYAxis().get(j).get(i));
                  color.add(Color.parseColor("#FF45B2"));
                }
                break;
            }
          } catch (Exception e) {
            // Reached only when get(j).get(i) throws for a series that has a case; in that case no
            // color is added. Series with index 7 or higher hit no case and add nothing.
            temps.add(0f);
          }
        }
        yxis.add(temps);
      }
      // Any exception thrown earlier in the method skips this redraw and is only logged below, for
      // example when an empty YAxis makes get(0) throw.
      ColumnChartHelper.generateMultiData(chart1Line, xaxis, yxis,
          color);

    } catch (Exception e) {
      AppLog.e(e.toString());
    }


  }

  /**
   * Each series has an icon and a surrounding row, and both ids fall into the same case, so
   * tapping either one toggles the same series.
   */
  @OnClick({R.id.iv_chart_Solar_Production, R.id.ll_chart_Solar_Production, R.id.iv_sell_electricity,
      R.id.ll_sell_electricity, R.id.iv_buy_electricity, R.id.ll_buy_electricity,
      R.id.iv_chart_consumption, R.id.ll_chart_consumption, R.id.iv_chart_Self_consumption,
      R.id.ll_chart_Self_consumption, R.id.iv_chart_battery_charge, R.id.ll_chart_battery_charge,
      R.id.iv_chart_battery_discharge, R.id.ll_chart_battery_discharge})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_chart_Solar_Production:
      case R.id.ll_chart_Solar_Production:
        // The selected flag is the only state this handler changes; invalidateChart reads it back
        // to decide whether series 0 is drawn.
        ivChartSolarProduction.setSelected(!ivChartSolarProduction.isSelected());
        invalidateChart();
        break;
      case R.id.iv_sell_electricity:
      case R.id.ll_sell_electricity:
        ivSellElectricity.setSelected(!ivSellElectricity.isSelected());
        invalidateChart();
        break;
      case R.id.iv_buy_electricity:
      case R.id.ll_buy_electricity:
        ivBuyElectricity.setSelected(!ivBuyElectricity.isSelected());
        invalidateChart();
        break;
      case R.id.iv_chart_consumption:
      case R.id.ll_chart_consumption:
        ivChartConsumption.setSelected(!ivChartConsumption.isSelected());
        invalidateChart();
        break;
      case R.id.iv_chart_Self_consumption:
      case R.id.ll_chart_Self_consumption:
        ivChartSelfConsumption.setSelected(!ivChartSelfConsumption.isSelected());
        invalidateChart();
        break;
      case R.id.iv_chart_battery_charge:
      case R.id.ll_chart_battery_charge:
        ivChartBatteryCharge.setSelected(!ivChartBatteryCharge.isSelected());
        invalidateChart();
        break;
      case R.id.iv_chart_battery_discharge:
      case R.id.ll_chart_battery_discharge:
        ivChartBatteryDischarge.setSelected(!ivChartBatteryDischarge.isSelected());
        invalidateChart();
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields and removes the click listeners. Calling unbind a second time on the
    // same binder throws IllegalStateException.
    unbinder.unbind();
  }
}
