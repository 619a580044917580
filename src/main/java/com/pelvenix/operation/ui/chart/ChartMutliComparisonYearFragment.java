/*
 * Shows a year-by-year comparison as a multi-series column chart with a grid of per-year totals.
 * Layout inflation, ButterKnife binding and unbinding follow the same order as the quarter
 * fragment. Here each Y-axis entry is a single number per compared year, not a list. The X-axis
 * labels come from the bean, not fixed strings.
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
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliComparisonYearFragment extends BaseChartFragment<ChartMutilsCompartYearBean> {

    /**
     * Column chart filled by ColumnChartHelper.generateMultiYearDataForStore.
     */
    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;

    @BindView(R.id.total_lv)
    AdjustHeighGridView totalLv;

    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    /**
     * Binding from onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    <T> void setTag(T tag) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_chart_mutli_comparison_year, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after binding because it uses chart1Column and totalLv.
        initView();
        return rootView;
    }

    private void initView() {
        // Without data only a placeholder bean is stored and the chart stays empty.
        if (chartData == null) {
            chartData = new ChartMutilsCompartYearBean();
        } else {
            // Labels and values both come from the bean, with the same palette as the grid below.
            ColumnChartHelper.generateMultiYearDataForStore(chart1Column, chartData.getData().getXAxis(), chartData.getData().getYAxis(),
                    ColumnChartHelper.getComporeMonthChartColorArray());
            List<ChartInfo> infoList = new ArrayList<>();

            // getCompareYears must have at least as many entries as the Y-axis has values.
            for (int i = 0; i < chartData.getData().getYAxis().size(); i++) {
                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setChartTag(chartData.getData().getCompareYears().get(i));
                // The modulo wraps the palette, e.g. with four colours the fifth year reuses
                // colour 0.
                chartInfo.setChartColor(ColumnChartHelper.getComporeMonthChartColorArray().get(i % ColumnChartHelper.getComporeMonthChartColorArray().size()));
                // Each series is one number, so the total equals that value, e.g. 12.0 stays 12.0
                // before Utils.setRounded.
                double month = 0;
                month += chartData.getData().getYAxis().get(i);
                chartInfo.setChartResult(Utils.setRounded(month));
                infoList.add(chartInfo);
            }
            // Three totals per grid row.
            totalLv.setNumColumns(3);
            totalLv.setAdapter(new ChartGridResultAdapter(infoList, false));
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//解除ButterKnife绑定
    }
}
