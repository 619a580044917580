/*
 * Shows a monthly comparison as grouped columns, one series per compared year, with a three-column
 * legend grid of year names and colours. onCreateView inflates its own layout, binds the views and
 * calls initView. With no data, initView only creates an empty bean and leaves the chart
 * untouched. With data, it draws the y series against the x labels and builds one legend entry per
 * series.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.AdjustHeighGridView;

import java.util.ArrayList;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliComparisonMonthFragment extends BaseChartFragment<ChartMutilCompartBean> {

    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;

    @BindView(R.id.total_lv)
    AdjustHeighGridView totalLv;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_mutli_comparison_month, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        if (chartData == null) {
            // Only the field is filled here; no chart or legend is built for the missing data.
            chartData = new ChartMutilCompartBean();
        } else {

            ColumnChartHelper.generateMultiDataForStore1(chart1Column, chartData.getData().getXAxis(), chartData.getData().getYAxis(),
                    ColumnChartHelper.getComporeMonthChartColorArray());
            ArrayList<ChartInfo> infos = new ArrayList<>();
            for (int i = 0; i < chartData.getData().getYAxis().size(); i++) {
                ChartInfo info = new ChartInfo();
                // compareYears needs at least as many entries as there are y series, or get(i)
                // throws.
                info.setChartTag(chartData.getData().getCompareYears().get(i));
                // Colours wrap by modulo, e.g. with a four-colour palette the sixth series (i = 5)
                // takes colour 1.
                info.setChartColor(ColumnChartHelper.getComporeMonthChartColorArray().get(i % ColumnChartHelper.getComporeMonthChartColorArray().size()));
                double count = 0.0;
                for (int ii = 0; ii < chartData.getData().getYAxis().size(); ii++) {
                    for (int j = 0; j < chartData.getData().getYAxis().get(ii).size(); j++) {
                        count += chartData.getData().getYAxis().get(ii).get(j);
                    }
                }
                info.setChartResult(Utils.setRounded(count));
                infos.add(info);
            }
            totalLv.setNumColumns(3);
            // With showResult false the adapter blanks the result text, so each cell shows only
            // the swatch and year.
            totalLv.setAdapter(new ChartGridResultAdapter(infos, false));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    <T> void setTag(T tag) {

    }


    /**
     * 获取布局页面
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
