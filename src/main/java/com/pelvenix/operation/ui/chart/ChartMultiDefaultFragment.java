/*
 * Draws several line series from a ChartMutilDataBean, one line per inner y list, against the
 * bean's shared x labels. onCreateView binds the line chart and then calls initView. When no data
 * was set, initView falls back to an empty bean, so the chart is drawn with no series instead of
 * failing.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.LineChartHelper;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartMultiDefaultFragment extends BaseChartFragment<ChartMutilDataBean> {

    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 获取注解器
        if (view != null)
            unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    private void initView() {
        if (chartData == null) {
            // A new bean starts with empty x and y lists, so the loop below runs zero times.
            chartData = new ChartMutilDataBean();
        }
        List<List<Float>> yAxis = new ArrayList<>();
        for (int i = 0; i < chartData.getData().getYAxis().size(); i++) {
            // Copies each series, so the chart helper gets its own lists rather than the bean's.
            yAxis.add(new ArrayList<>(chartData.getData().getYAxis().get(i)));
        }
        LineChartHelper.generateMultiDataForStore(chart1Line, chartData.getData().getXAxis(), yAxis, LineChartHelper.getDefaultEnergyDayChartColorArray());
    }

    @Override
    void setTag(Object tag) {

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
        return R.layout.fragment_char_default;
    }
}
