/*
 * Shows a month's energy figures as a grouped column chart with up to seven series, each of which
 * the user can hide. onCreateView binds the layout views and calls initView, which draws the chart
 * from chartData through invalidateChart and attaches a touch listener. A click on a legend icon
 * or its row reaches onViewClicked, which flips that icon's selected state and redraws. The icons'
 * selected states are the only record of which series are hidden, and invalidateChart reads them
 * on every pass. setTag separately parses a year-month string into dayNum.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliEnergyDefaultMonthFragment extends BaseChartFragment<ChartMutilDataBean> {
    /**
     * Set only when the inflated view is non-null; onDestroyView calls unbind on it, and a second
     * unbind on the same binding throws IllegalStateException.
     */
    Unbinder unbinder;
    /**
     * Each ImageView below doubles as a visibility flag: selected means its series is left out of
     * the chart, unselected means it is drawn. The matching LinearLayout rows are extra click
     * targets for the same toggle.
     */
    @BindView(R.id.chart1_line)
    ColumnChartView chart1Line;
    @BindView(R.id.total_lv)
    LinearLayout totalLv;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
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
    @BindView(R.id.ll_3_line)
    LinearLayout ll3Line;
    /**
     * Number of days in the month parsed by setTag; it stays 0 until setTag runs.
     */
    private int dayNum;

    /**
     * Splits the tag at the first hyphen, reading the left part as year and the right part as
     * month. None of these failures is caught here: a non-String tag throws ClassCastException, a
     * string without a hyphen makes substring(0, -1) throw, and non-numeric parts make parseInt
     * throw NumberFormatException.
     */
    @Override
    <T> void setTag(T obj) {
        String timeStr = (String) obj;
        int indexMonth = timeStr.indexOf("-");
        String year = timeStr.substring(0, indexMonth);
        String month = timeStr.substring(indexMonth + 1, timeStr.length());
        dayNum = Utils.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month));
    }

    /**
     * Returns the inherited chartData, which can be null until invalidateChart first runs and
     * replaces a null with an empty bean.
     */
    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    /**
     * X-axis labels, rebuilt on every invalidateChart call; entry i labels column i.
     */
    private List<String> xArray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            // Binding has to happen before initView, because initView and invalidateChart read the
            // bound chart and icon fields.
            unbinder = ButterKnife.bind(this, view);
        }
        initView();
        return view;

    }

    private void initView() {
        invalidateChart();
        // The listener reads the column back from the chart's current data. Because hidden series
        // are removed before drawing, subcolumnIndex counts only the series visible at the last
        // redraw, not positions in chartData.
        chart1Line.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                Log.e("tag", "subcolumnValue=" + value + ";i=" + columnIndex + ";i1=" + subcolumnIndex);
                Column column = chart1Line.getChartData().getColumns().get(columnIndex);
                SubcolumnValue subcolumnValue = column.getValues().get(subcolumnIndex);
                Log.e("tag", "value=" + subcolumnValue.getValue());

            }

            @Override
            public void onValueDeselected() {
                Log.e("tag", "onValueDeselected=");
            }
        });
    }

    /**
     * Rebuilds both axes from chartData and the icons' selected states, then hands them to
     * ColumnChartHelper. The catch at the end logs any exception not handled by the per-value
     * catch, such as a missing data object or an x label with no hyphen, and the chart keeps
     * whatever it last showed.
     */
    private void invalidateChart() {
        try {
            if (chartData == null) {
                chartData = new ChartMutilDataBean();
            }
            /*** xAxis ***/
            xArray.clear();
            for (int i = 0; i < chartData.getData().getXAxis().size(); i++) {
                // Takes the second hyphen-separated field, so "a-05-b" gives "05". A single
                // leading zero is then dropped, turning "05" into "5", while "0" stays "0" because
                // of the length check.
                String valueTime = chartData.getData().getXAxis().get(i).split("-")[1];
                if (valueTime.startsWith("0") && valueTime.length() > 1) {
                    valueTime = valueTime.substring(1);
                }
                xArray.add(i, valueTime);
            }

            /*** yAxis ***/
            List<List<Float>> allValues = new ArrayList<>();
            // Gains one color for every value added, not one per series. With 3 positions and 2
            // visible series it ends with 6 entries in row order.
            List<Integer> tempColorsIndex = new ArrayList<>();
            //遍历 第一个集合的每个 元素个数用于当 for循环次数，内嵌第二个集合的遍历获取第二个集合的每个元素
            for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
                List<Float> newValue = new ArrayList<>();
                //先遍历集合
                for (int j = 0; j < chartData.getData().getYAxis().size(); j++) {
                    //再根据集合遍历每个元素
                    try {
                        AppLog.d("第" + i + "个集合内，add,加入第:" + j + "个" + chartData.getData().getYAxis().get(j).get(i));
                        // The series index fixes both the legend icon and the color: 0 solar, 1
                        // consumption, 2 self-consumption, 3 sell, 4 buy, 5 battery charge, 6
                        // battery discharge. Series 7 and above match no case and are dropped.
                        switch (j) {
                            case 0:
                                if (!ivChartSolarProduction.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#68C1B6"));
                                }
                                break;
                            case 1:
                                if (!ivChartConsumption.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#FF7D6D"));
                                }
                                break;
                            case 2:
                                if (!ivChartSelfConsumption.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#7B95BB"));
                                }
                                break;
                            case 3:
                                if (!ivSellElectricity.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#9CD855"));
                                }
                                break;
                            case 4:
                                if (!ivBuyElectricity.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#F3BE1B"));
                                }
                                break;
                            case 5:
                                if (!ivChartBatteryCharge.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#5ACEFF"));
                                }
                                break;
                            case 6:
                                if (!ivChartBatteryDischarge.isSelected()) {
                                    newValue.add(chartData.getData().getYAxis().get(j).get(i));
                                    tempColorsIndex.add(Color.parseColor("#FF45B2"));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A series shorter than the first throws IndexOutOfBoundsException from
                        // get(i), already in the log call above, and lands here. In that case 0 is
                        // added even when that series is hidden, and no color is added with it.
                        newValue.add((float) 0);
                    }
                }
                allValues.add(newValue);
            }
            // Runs only after both lists are complete; an exception earlier skips this call.
            ColumnChartHelper.generateMultiData(chart1Line, xArray, allValues, tempColorsIndex);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    /**
     * Each icon and its row share a case, so tapping either flips the same flag. The redraw
     * follows at once so the chart reflects the new state.
     */
    @OnClick({R.id.iv_chart_Solar_Production, R.id.ll_chart_Solar_Production, R.id.iv_sell_electricity,
            R.id.ll_sell_electricity, R.id.iv_buy_electricity, R.id.ll_buy_electricity, R.id.iv_chart_consumption, R.id.ll_chart_consumption,
            R.id.iv_chart_Self_consumption, R.id.ll_chart_Self_consumption, R.id.iv_chart_battery_charge, R.id.ll_chart_battery_charge,
            R.id.iv_chart_battery_discharge, R.id.ll_chart_battery_discharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chart_Solar_Production:
            case R.id.ll_chart_Solar_Production:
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

    /**
     * super runs first, then the binding clears the view fields and detaches the click listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_energy_month;
    }
}
