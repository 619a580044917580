/*
 * Draws a multi-series column chart of energy totals and lets the user hide or show each of seven
 * series by tapping its legend row or icon. The inherited chartData keeps one list per series in
 * getData().getYAxis(), indexed by x position. invalidateChart turns this into one list per
 * column, keeps only series whose legend icon is not selected, pairs each kept value with a fixed
 * color and hands the result to ColumnChartHelper.generateMultiData. onCreateView binds the views
 * and draws once, and every legend click flips one icon's selected state and redraws. Those
 * selected flags on the ImageViews are the only record of which series are hidden.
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

public class ChartMutliEnergyDefaultTotalFragment extends BaseChartFragment<ChartMutilDataBean> {


    /**
     * Column chart whose whole content is replaced on every redraw through
     * ColumnChartHelper.generateMultiData.
     */
    @BindView(R.id.chart1_line)
    ColumnChartView chart1Line;
    @BindView(R.id.total_lv)
    LinearLayout totalLv;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    /**
     * Each of the seven legend icons holds the hide flag for its series in its selected state. The
     * paired LinearLayout row flips the same flag when clicked.
     */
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
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView. It stays null when
     * super.onCreateView returns no view.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_3_line)
    LinearLayout ll3Line;

    /**
     * Ignores the tag it is given and only sets dayNum to -2.
     */
    @Override
    <T> void setTag(T tag) {
        dayNum = -2;
    }

    /**
     * Returns the inherited chartData as it stands, which may be the empty bean that a redraw
     * created when none was set.
     */
    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }


    private int dayNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be bound before invalidateChart runs, because it reads each legend icon's
        // selected state.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        if (null != inflate) {
            unbinder = ButterKnife.bind(this, inflate);
        }
        // This is the first draw, before any legend is toggled, so all seven series that have
        // toggles are included.
        invalidateChart();
        return inflate;
    }

    /**
     * Builds the same column-by-series matrix as invalidateChart but takes every series, ignores
     * the legend toggles and uses the bean's own getColorArray() for colors.
     */
    private void initView() {
        if (null == this.chartData) {
            this.chartData = new ChartMutilDataBean();
        }
        List<List<Float>> resultMulit = new ArrayList<>();
        // The column count comes from series 0. A shorter series gets 0F in the catch for its
        // missing positions, and values past series 0's length are dropped.
        for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
            List<Float> singleColList = new ArrayList<>();
            for (int j = 0; j < chartData.getData().getYAxis().size(); j++) {
                try {
                    AppLog.d("第" + i + "个集合内，add,加入第:" + j + "个" + chartData.getData().getYAxis().get(j).get(i));
                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                } catch (Exception e) {
                    singleColList.add(0F);
                }
            }
            resultMulit.add(singleColList);
        }
        ColumnChartHelper.generateMultiData(chart1Line, chartData.getData().getXAxis(), resultMulit, chartData.getColorArray());
    }
    /**
     * Rebuilds and redraws the whole chart from chartData and the current toggle states. A failure
     * outside the per-value try, such as an empty getYAxis() making get(0) throw, is only logged,
     * and generateMultiData is then not called.
     */
    private void invalidateChart() {
        try {
            if (null == this.chartData) {
                this.chartData = new ChartMutilDataBean();
            }
            List<String> resultXAxis = chartData.getData().getXAxis();

            List<List<Float>> resultMulit = new ArrayList<>();
            // Gets one color per kept value and is filled inside the column loop, so it repeats
            // the visible series' colors once per column. With 3 columns and series 0 and 2
            // visible, it holds 6 entries in the order 0, 2, 0, 2, 0, 2.
            List<Integer> chartColumnColorArrays=new ArrayList<>();
            // Example: getYAxis() = [[1,2,3],[4,5,6]] with nothing hidden gives the columns [1,4],
            // [2,5] and [3,6]. Hiding series 0 gives [4], [5] and [6].
            for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
                List<Float> singleColList = new ArrayList<>();
                // Only indexes 0 to 6 reach the chart (5 battery charge, 6 battery discharge). An
                // eighth or later series falls to default and is never drawn.
                for (int j = 0; j < chartData.getData().getYAxis().size(); j++) {
                    try {
                        // The log line reads get(i) before the switch. A series too short for
                        // column i therefore throws here, and the catch adds 0F for it even when
                        // its toggle hides it, with no color added.
                        AppLog.d("第" + i + "个集合内，add,加入第:" + j + "个" + chartData.getData().getYAxis().get(j).get(i));
                        // a series is left out while its legend toggle is selected
                        switch (j){
                            case 0:
                                if(!ivChartSolarProduction.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#68C1B6"));
                                }
                                break;
                            case 1:
                                if(!ivChartConsumption.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#FF7D6D"));
                                }
                                break;
                            case 2:
                                if(!ivChartSelfConsumption.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#7B95BB"));
                                }
                                break;
                            case 3:
                                if(!ivSellElectricity.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#9CD855"));
                                }
                                break;
                            case 4:
                                if(!ivBuyElectricity.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#F3BE1B"));
                                }
                                break;
                            case 5:
                                if(!ivChartBatteryCharge.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#5ACEFF"));
                                }
                                break;
                            case 6:
                                if(!ivChartBatteryDischarge.isSelected()){
                                    singleColList.add(chartData.getData().getYAxis().get(j).get(i));
                                    chartColumnColorArrays.add(Color.parseColor("#FF45B2"));
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        singleColList.add(0F);
                    }
                }
                // A column whose series are all hidden is still added as an empty list, so there
                // is one entry for each position of series 0.
                resultMulit.add(singleColList);
            }
            ColumnChartHelper.generateMultiData(chart1Line, resultXAxis, resultMulit, chartColumnColorArrays);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }
    /**
     * A second tap clears the selected flag, and the next redraw includes that series again. Every
     * click rebuilds the full chart rather than changing a single series.
     */
    @OnClick({R.id.ll_chart_Solar_Production, R.id.iv_chart_Solar_Production, R.id.ll_sell_electricity,
            R.id.iv_sell_electricity, R.id.ll_buy_electricity, R.id.iv_buy_electricity, R.id.ll_chart_consumption,
            R.id.iv_chart_consumption, R.id.ll_chart_Self_consumption, R.id.iv_chart_Self_consumption,
            R.id.ll_chart_battery_charge, R.id.iv_chart_battery_charge, R.id.ll_chart_battery_discharge,
            R.id.iv_chart_battery_discharge})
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
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener through the generated binding, which
        // throws if it was already unbound.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound here, or binding fails in onCreateView.
        return R.layout.fragment_chart_mutil_energy_total;
    }
}
