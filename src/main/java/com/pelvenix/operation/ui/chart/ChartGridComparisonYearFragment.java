/*
 * Shows a year comparison in which each x label gets a single column, plus a three-column grid
 * with one entry per chosen year. onCreateView binds the views with ButterKnife and then calls
 * initView. initView rebuilds the series list each time, so chartData must already be set when the
 * view is created.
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
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridComparisonYearFragment extends BaseChartFragment<YearComparisonViewModel> {

    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.total_lv)
    GridView totalLv;
    Unbinder unbinder;
    /**
     * Series buffer handed to the chart helper; it is kept as a field and cleared in initView so
     * that a re-created view does not append to the previous series.
     */
    List<List<Float>> list = new ArrayList<>();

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
        list.clear();
        if (chartData == null) {
            // Without data the chart gets empty labels and colours plus the just-cleared series
            // list, and the grid gets no adapter.
            ColumnChartHelper.generateMultiData(chart1Column, new ArrayList<String>(), list, new ArrayList<Integer>());
            return;
        } else {
            // Wraps each y value in a one-element series: 3 labels with yValueArray [5,7,9] give
            // [[5],[7],[9]]. yValueArray needs at least as many entries as xTextArray. Because the
            // list was just cleared, add at index i appends.
            for (int i = 0; i < chartData.getxTextArray().size(); i++) {
                List<Float> list1  = new ArrayList<>();
                list1.add(chartData.getyValueArray().get(i));
                list.add(i,list1);
            }
            ColumnChartHelper.generateMultiData(chart1Column, chartData.getxTextArray(), list, chartData.getColorArray());
            ArrayList<ChartInfo> chartInfos = new ArrayList<>();
            for (int i = 0; i < chartData.getChooseYearList().size(); i++) {
                final ChartInfo chartInfo = new ChartInfo();
                chartInfo.setChartTag(chartData.getChooseYearList().get(i));
                // Colours cycle by index modulo the colour count, as in the other comparison
                // pages.
                chartInfo.setChartColor(chartData.getColorArray().get(i % chartData.getColorArray().size()));
                // Every grid entry shows the same overall sum from the model, rounded.
                chartInfo.setChartResult(Utils.setRounded(chartData.getSum()));
                chartInfos.add(chartInfo);
            }
            totalLv.setNumColumns(3);
            totalLv.setAdapter(new ChartGridResultAdapter(chartInfos, false));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
