/*
 * Shows a quarter-by-quarter comparison as a multi-series column chart with a grid of per-series
 * totals below it. onCreateView inflates the fragment's own layout, binds the annotated views with
 * ButterKnife, then calls initView, which reads chartData from BaseChartFragment. When chartData
 * is null, only an empty bean is stored and nothing is drawn. Otherwise every Y-axis series is
 * drawn against four quarter labels and summed into one grid cell. onDestroyView releases the
 * binding kept in unbinder.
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

public class ChartMutliComparisonQuarterFragment extends
        BaseChartFragment<ChartMutilCompartBean> {

    /**
     * Column chart filled by ColumnChartHelper; set and cleared by the matching binding class.
     */
    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;

    @BindView(R.id.total_lv)
    AdjustHeighGridView totalLv;

    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    /**
     * Binding from onCreateView; unbinding it nulls all three view fields.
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
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework.
        View rootView = inflater.inflate(
                R.layout.fragment_chart_mutli_comparison_quarter, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must come after binding, since initView writes to chart1Column and totalLv.
        initView();
        return rootView;
    }

    private void initView() {
        if (chartData == null) {
            chartData = new ChartMutilCompartBean();
        } else {
            // Fixed category labels handed to the chart helper together with the Y-axis series.
            List<String> chart1Desc = new ArrayList<>();
            chart1Desc.add("Q1");
            chart1Desc.add("Q2");
            chart1Desc.add("Q3");
            chart1Desc.add("Q4");
            ColumnChartHelper.generateMultiDataForStore1(chart1Column, chart1Desc, chartData.getData().getYAxis(), ColumnChartHelper.getComporeMonthChartColorArray());
            List<ChartInfo> infoList = new ArrayList<>();

            // One grid cell per series; getCompareYears is read with the same index, so it needs
            // at least as many entries as there are series.
            for (int i = 0; i < chartData.getData().getYAxis().size(); i++) {
                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setChartTag(chartData.getData().getCompareYears().get(i));
                // The modulo wraps the palette passed to the chart helper, e.g. with three colours
                // series 3 gets colour 0.
                chartInfo.setChartColor(ColumnChartHelper.getComporeMonthChartColorArray().get(i % ColumnChartHelper.getComporeMonthChartColorArray()
                        .size()));
                // Sums every value of series i, e.g. 1.5, 2, 0 and 3.25 give 6.75, which goes
                // through Utils.setRounded before display.
                double day = 0;
                for (int n = 0; n < chartData.getData().getYAxis().get(i).size(); n++) {
                    day += chartData.getData().getYAxis().get(i).get(n);
                }
                chartInfo.setChartResult(Utils.setRounded(day));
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
