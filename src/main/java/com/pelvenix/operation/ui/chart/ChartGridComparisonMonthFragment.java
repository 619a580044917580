/*
 * Shows a month comparison as a multi-series column chart plus a three-column grid of totals, both
 * built from chartData. onCreateView binds the views with ButterKnife and then calls initView, so
 * chartData has to be set before the view is created. onDestroyView releases the binding.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.pelvenix.operation.ui.viewmodel.MonthComparisonViewModel;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridComparisonMonthFragment extends BaseChartFragment<MonthComparisonViewModel> {
    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.total_lv)
    GridView totalLv;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            unbinder = ButterKnife.bind(this, contentView);
        }
        initView();
        return contentView;
    }

    private void initView() {
        // Without data the chart is still initialised with empty labels, values and colours, and
        // the grid gets no adapter.
        if (chartData == null) {
            ColumnChartHelper.generateMultiData(chart1Column, new ArrayList<String>(), new ArrayList<List<Float>>(), new ArrayList<Integer>());
            return;
        } else {
            ColumnChartHelper.generateMultiData(chart1Column, chartData.getxTextArray(), chartData.getyArray(), chartData.getColorArray());

            ArrayList<ChartInfo> chartInfos = new ArrayList<>();
            // One grid entry is built for each entry of the column array.
            for (int i = 0; i < chartData.getColumnArray().size(); i++) {
                final ChartInfo chartInfo = new ChartInfo();
                chartInfo.setChartTag(chartData.getColumnArray().get(i));
                // Colours cycle through the colour list: with 4 columns and 3 colours, column
                // index 3 takes colour 0.
                chartInfo.setChartColor(chartData.getColorArray().get(i % chartData.getColorArray().size()));
                double sum = 0;
                // Adds every value of every y series before rounding; for example, yArray
                // [[1,2],[3]] gives 6.
                for (int j = 0; j < chartData.getyArray().size(); j++) {
                    for (int k = 0; k < chartData.getyArray().get(j).size(); k++) {
                        sum += chartData.getyArray().get(j).get(k);
                    }
                }
                chartInfo.setChartResult(Utils.setRounded(sum));
                chartInfos.add(chartInfo);
            }
            totalLv.setNumColumns(3);
            totalLv.setAdapter(new ChartGridResultAdapter(chartInfos, false));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on the bind in onCreateView having happened; unbinding also nulls the bound view
        // fields.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column_month_comparison;
    }

    @Override
    <T> void setTag(T tag) {

    }
}
