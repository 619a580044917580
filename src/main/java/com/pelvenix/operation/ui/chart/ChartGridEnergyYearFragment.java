/*
 * Renders a column chart for the yearly energy model in chartData, with a one-row legend in a
 * single-column grid underneath. After ButterKnife binds the views in onCreateView, initView
 * either draws an empty chart labelled "(N/A)" or turns the model's x labels, y values and colours
 * into chart columns. setTag may replace the shared legend object before the view is built, and
 * onDestroyView undoes the bindings.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyYearFragment extends BaseChartFragment<YearEnergyViewModel1> {

    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;

    @BindView(R.id.total_lv)
    GridView totalLv;
    Unbinder unbinder;

    /**
     * Single legend row object; initView sets its colour and label each time, while in the data
     * case the result text comes from whatever the object already holds.
     */
    private ChartInfo info = new ChartInfo();
    private List<List<Float>> list = new ArrayList<>();

    @Override
    <T> void setTag(T tag) {
        // Only a ChartInfo may be passed; any other type throws ClassCastException here.
        info = (ChartInfo) tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 获取注解器
        if (view != null)
            unbinder = ButterKnife.bind(this, view);
        // Placed after bind because initView uses the bound chart and grid fields.
        initView();
        return view;
    }

    /**
     * Returns a fresh list holding one colour, used when there is no model.
     */
    public List<Integer> getColorArray() {
        ArrayList<Integer> mColorArray = new ArrayList<>();

        mColorArray.add(Color.parseColor("#639BED"));

        return mColorArray;
    }

    private void initView() {

        if (chartData == null) {
            ColumnChartHelper.generateData(chart1Column, new ArrayList<String>(), new ArrayList<Float>(), getColorArray());
            ArrayList<ChartInfo> infos = new ArrayList<>();

            info.setChartColor(getColorArray().get(0));
            info.setChartTag(getString(R.string.chart_pv_total));
            // Because showResult is true, the adapter adds the kWh unit after this text.
            info.setChartResult("(N/A)");
            infos.add(info);

            totalLv.setNumColumns(1);
            totalLv.setAdapter(new ChartGridResultAdapter(infos, true));
        } else {
            // The list outlives a single view, so old rows are removed before rebuilding.
            list.clear();
            // Example: labels [A, B] with values [10, 12] give rows [[10], [12]]; each x label
            // needs a y value at the same index.
            for (int i = 0; i < chartData.getxTextArray().size(); i++) {
                ArrayList<Float> floats = new ArrayList<>();
                floats.add(chartData.getyValueArray().get(i));
                list.add(i, floats);
            }


            ColumnChartHelper.generateMultiData(chart1Column, chartData.getxTextArray(), list, chartData.getColorArray());
            ArrayList<ChartInfo> infos = new ArrayList<>();

            // The model's colour list must not be empty, since its first colour fills the legend
            // swatch.
            info.setChartColor(chartData.getColorArray().get(0));
            info.setChartTag(getString(R.string.chart_pv_total));
            infos.add(info);

            totalLv.setNumColumns(1);
            totalLv.setAdapter(new ChartGridResultAdapter(infos, true));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 获取布局页面
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_char_column;
    }

}
