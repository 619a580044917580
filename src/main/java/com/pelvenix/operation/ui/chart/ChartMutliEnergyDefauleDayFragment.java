/*
 * Draws one day of several energy series as a multi-line chart and lets the user hide or show each
 * series from a legend. The selected flags of the legend icons are the only on/off state. A click
 * on a legend row or its icon flips a flag and redraws. Each redraw passes only the unselected
 * series from chartData, each with its own colour, to LineChartHelper, and sends Y index 7, when
 * present and not hidden, as a separate argument. Touching a point fills a popup with every
 * series' value at that x position, and deselecting hides the popup again.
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
import com.pelvenix.operation.helper.LineChartHelper;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Chart data lives in the inherited chartData field; this class reads it and replaces it with a
 * new ChartMutilDataBean only when it is null.
 */
public class ChartMutliEnergyDefauleDayFragment extends BaseChartFragment<ChartMutilDataBean> {


    /**
     * Set only when onCreateView got a non-null view, and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Legend icons, one per series; a selected icon means its series is hidden from both the chart
     * and the touch popup, so adding a series needs an icon here, a case in invalidateChart and a
     * case in onViewClicked.
     */
    @BindView(R.id.iv_chart_Solar_Production)
    ImageView ivChartSolarProduction;
    @BindView(R.id.iv_sell_electricity)
    ImageView ivSellElectricity;
    @BindView(R.id.iv_buy_electricity)
    ImageView ivBuyElectricity;
    @BindView(R.id.iv_chart_consumption)
    ImageView ivChartConsumption;
    @BindView(R.id.iv_chart_Self_consumption)
    ImageView ivChartSelfConsumption;
    @BindView(R.id.iv_chart_battery_charge)
    ImageView ivChartBatteryCharge;
    @BindView(R.id.iv_chart_battery_discharge)
    ImageView ivChartBatteryDischarge;
    @BindView(R.id.iv_chart_soc)
    ImageView ivChartSoc;
    /**
     * Popup of per-point values, hidden on every redraw and on deselect and shown by
     * onValueSelected.
     */
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    /**
     * Popup value texts, filled at the touched point from Y index 0 for solar, 1 consumption, 2
     * self consumption, 3 export, 4 import, 5 battery charge, 6 discharge and 7 SOC.
     */
    @BindView(R.id.solar_result)
    TextView solarResult;
    @BindView(R.id.Export_result)
    TextView ExportResult;
    @BindView(R.id.import_result)
    TextView importResult;
    @BindView(R.id.consumption_result)
    TextView consumptionResult;
    @BindView(R.id.Self_consumption_result)
    TextView SelfConsumptionResult;
    @BindView(R.id.chart_battery_charge_result)
    TextView chart_battery_charge_result;
    @BindView(R.id.chart_battery_discharge_result)
    TextView chart_battery_discharge_result;
    @BindView(R.id.chart_soc)
    TextView chart_soc;

    /**
     * Together with ll3Line and ll_chart_soc, forced visible by initView when the view is created.
     */
    @BindView(R.id.total_lv)
    LinearLayout totalLv;
    /**
     * Legend rows; a tap on a row or on its icon toggles the same series.
     */
    @BindView(R.id.ll_chart_Solar_Production)
    LinearLayout llChartSolarProduction;
    @BindView(R.id.ll_sell_electricity)
    LinearLayout llSellElectricity;
    @BindView(R.id.ll_buy_electricity)
    LinearLayout llBuyElectricity;
    @BindView(R.id.ll_chart_consumption)
    LinearLayout llChartConsumption;
    @BindView(R.id.ll_chart_Self_consumption)
    LinearLayout llChartSelfConsumption;
    @BindView(R.id.ll_chart_battery_charge)
    LinearLayout llChartBatteryCharge;
    @BindView(R.id.ll_chart_battery_discharge)
    LinearLayout llChartBatteryDischarge;
    @BindView(R.id.ll_chart_soc)
    LinearLayout ll_chart_soc;


    /**
     * Popup rows, one per series, shown or hidden in onValueSelected to match the legend icons.
     */
    @BindView(R.id.ll_float_chart_Export_power)
    LinearLayout llFloatChartExportPower;
    @BindView(R.id.ll_float_chart_Import_power)
    LinearLayout llFloatChartImportPower;
    @BindView(R.id.ll_float_chart_solar_production)
    LinearLayout llFloatChartSolarProduction;
    @BindView(R.id.ll_float_chart_self_consumption)
    LinearLayout llFloatChartSelfConsumption;
    @BindView(R.id.ll_float_chart_consumption)
    LinearLayout llFloatChartConsumption;

    @BindView(R.id.ll_3_line)
    LinearLayout ll3Line;

    @BindView(R.id.ll_float_chart_battery_charge)
    LinearLayout ll_float_chart_battery_charge;
    @BindView(R.id.ll_float_chart_battery_discharge)
    LinearLayout ll_float_chart_battery_discharge;
    @BindView(R.id.ll_float_chart_soc)
    LinearLayout ll_float_chart_soc;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_energy_day;
    }

    /**
     * No-op: this chart takes no tag data.
     */
    @Override
    <T> void setTag(T data) {

    }

    /**
     * Returns the inherited field as is, which stays null until it is set or until invalidateChart
     * creates an empty bean.
     */
    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view; binding must follow it and come before initView,
        // because initView and the first draw use the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        initView();
        return view;
    }

    private void initView() {
        ll3Line.setVisibility(View.VISIBLE);
        totalLv.setVisibility(View.VISIBLE);
        ll_chart_soc.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        invalidateChart();
    }

    /**
     * Rebuilds the chart from chartData and the legend flags; it runs at creation and after every
     * legend toggle. Any exception, such as a null getData() result, is logged and ends the
     * method.
     */
    private void invalidateChart() {
        try {
            if (chartData == null) {
                chartData = new ChartMutilDataBean();
            }
            // X labels are passed unchanged; only the Y series are filtered.
            List<String> xAxises = chartData.getData().getXAxis();
            // yAxises and colors grow together, so the helper can pair line k with colour k; with
            // consumption (index 1) hidden, both hold six entries and position 1 then means self
            // consumption.
            List<List<Float>> yAxises = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            final List<List<Float>> yData = chartData.getData().getYAxis();
            // series hidden by their legend toggle are left out of the chart
            for (int i = 0; i < yData.size(); i++) {
                // Index-to-series mapping: 0 solar, 1 consumption, 2 self consumption, 3 export
                // (ivSellElectricity), 4 import (ivBuyElectricity), 5 battery charge, 6 discharge;
                // index 7 and above fall to default and never become an ordinary line.
                switch (i) {
                    case 0://Char_Solar_Production
                        if (!ivChartSolarProduction.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#68C1B6"));
                        }
                        break;
                    case 1:
                        if (!ivChartConsumption.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#FF7D6D"));
                        }
                        break;
                    case 2:
                        if (!ivChartSelfConsumption.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#7B95BB"));
                        }
                        break;
                    case 3:
                        if (!ivSellElectricity.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#9CD855"));
                        }
                        break;
                    case 4:
                        if (!ivBuyElectricity.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#F3BE1B"));
                        }
                        break;
                    case 5:
                        if (!ivChartBatteryCharge.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#5ACEFF"));
                        }
                        break;
                    case 6:
                        if (!ivChartBatteryDischarge.isSelected()) {
                            addYArray(yAxises, i);
                            colors.add(Color.parseColor("#FF45B2"));
                        }
                        break;
                    default:
                        break;

                }
            }
            // Index 7 goes to the five-argument helper only when there are at least eight series
            // and the SOC icon is not selected; otherwise the four-argument form draws the kept
            // lines alone. Unlike the addYArray lines, this list is passed without copying.
            if (yData.size() >= 8 && !ivChartSoc.isSelected()) {
                LineChartHelper.generateMultiDataForStore(chart1Line, xAxises, yAxises, yData.get(7), colors);
            } else {
                LineChartHelper.generateMultiDataForStore(chart1Line, xAxises, yAxises, colors);
            }
            // Hiding the popup after each redraw keeps values from the previous chart off the
            // screen.
            resultLayout.setVisibility(View.GONE);
            // The listener is set again on every redraw and reads chartData and the icons at touch
            // time, not the filtered lists.
            chart1Line.setOnValueTouchListener(new LineChartOnValueSelectListener() {
                @Override
                public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                    try {
                        resultLayout.setVisibility(View.VISIBLE);
                        // Popup rows follow the legend, so a selected icon hides its row.
                        llFloatChartSolarProduction.setVisibility(ivChartSolarProduction.isSelected() ? View.GONE : View.VISIBLE);
                        llFloatChartConsumption.setVisibility(ivChartConsumption.isSelected() ? View.GONE : View.VISIBLE);
                        llFloatChartSelfConsumption.setVisibility(ivChartSelfConsumption.isSelected() ? View.GONE : View.VISIBLE);
                        llFloatChartExportPower.setVisibility(ivSellElectricity.isSelected() ? View.GONE : View.VISIBLE);
                        llFloatChartImportPower.setVisibility(ivBuyElectricity.isSelected() ? View.GONE : View.VISIBLE);
                        ll_float_chart_battery_charge.setVisibility(ivChartBatteryCharge.isSelected() ? View.GONE : View.VISIBLE);
                        ll_float_chart_battery_discharge.setVisibility(ivChartBatteryDischarge.isSelected() ? View.GONE : View.VISIBLE);
                        ll_float_chart_soc.setVisibility(ivChartSoc.isSelected() ? View.GONE : View.VISIBLE);
                        // pointIndex is an x position shared by every series, so the unfiltered
                        // chartData series are indexed directly whatever lines are hidden, and
                        // lineIndex goes unused. Each Float is widened to double and printed with
                        // %s, so 12.5f shows as 12.5 followed by the R.string.w text.
                        solarResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(0).get(pointIndex), getString(R.string.w)));
                        consumptionResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(1).get(pointIndex), getString(R.string.w)));
                        SelfConsumptionResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(2).get(pointIndex), getString(R.string.w)));
                        ExportResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(3).get(pointIndex), getString(R.string.w)));
                        importResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(4).get(pointIndex), getString(R.string.w)));
                        chart_battery_charge_result.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(5).get(pointIndex), getString(R.string.w)));
                        chart_battery_discharge_result.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(6).get(pointIndex), getString(R.string.w)));
                        // SOC takes a percent sign instead of the watt string. With fewer than
                        // eight series this get(7) throws; the catch logs it, and the texts set
                        // above stay as they are.
                        chart_soc.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(7).get(pointIndex), "%"));
                    } catch (Exception e) {
                        AppLog.e(e.toString());
                    }

                }

                @Override
                public void onValueDeselected() {
                    resultLayout.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Appends a copy of the series at index, so the list given to the helper is a separate
     * ArrayList from the one inside chartData.
     */
    private void addYArray(List<List<Float>> arrays, int index) {
        arrays.add(new ArrayList<>(chartData.getData().getYAxis().get(index)));
    }

    /**
     * Each legend row and its icon share a case, so a tap on either flips the same icon's selected
     * flag and a second tap brings the series back. invalidateChart then redraws from the new
     * flags.
     */
    @OnClick({R.id.ll_chart_Solar_Production,
            R.id.iv_chart_Solar_Production,
            R.id.ll_sell_electricity,
            R.id.iv_sell_electricity,
            R.id.ll_buy_electricity,
            R.id.iv_buy_electricity,
            R.id.ll_chart_consumption,
            R.id.iv_chart_consumption,
            R.id.ll_chart_Self_consumption,
            R.id.iv_chart_Self_consumption,
            R.id.ll_chart_battery_charge,
            R.id.iv_chart_battery_charge,
            R.id.ll_chart_battery_discharge,
            R.id.iv_chart_battery_discharge,
            R.id.ll_chart_soc,
            R.id.iv_chart_soc,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chart_Solar_Production:
            case R.id.iv_chart_Solar_Production:
                ivChartSolarProduction.setSelected(!ivChartSolarProduction.isSelected());
                invalidateChart();
                break;
            case R.id.ll_sell_electricity:
            case R.id.iv_sell_electricity:
                ivSellElectricity.setSelected(!ivSellElectricity.isSelected());
                invalidateChart();
                break;
            case R.id.ll_buy_electricity:
            case R.id.iv_buy_electricity:
                ivBuyElectricity.setSelected(!ivBuyElectricity.isSelected());
                invalidateChart();
                break;
            case R.id.ll_chart_consumption:
            case R.id.iv_chart_consumption:
                ivChartConsumption.setSelected(!ivChartConsumption.isSelected());
                invalidateChart();
                break;
            case R.id.ll_chart_Self_consumption:
            case R.id.iv_chart_Self_consumption:
                ivChartSelfConsumption.setSelected(!ivChartSelfConsumption.isSelected());
                invalidateChart();
                break;
            case R.id.ll_chart_battery_charge:
            case R.id.iv_chart_battery_charge:
                ivChartBatteryCharge.setSelected(!ivChartBatteryCharge.isSelected());
                invalidateChart();
                break;
            case R.id.ll_chart_battery_discharge:
            case R.id.iv_chart_battery_discharge:
                ivChartBatteryDischarge.setSelected(!ivChartBatteryDischarge.isSelected());
                invalidateChart();
                break;
            case R.id.ll_chart_soc:
            case R.id.iv_chart_soc:
                ivChartSoc.setSelected(!ivChartSoc.isSelected());
                invalidateChart();
                break;
            default:
                break;
        }
    }


    /**
     * Releases the bindings made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
