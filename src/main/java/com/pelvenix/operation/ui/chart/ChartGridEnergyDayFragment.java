/*
 * Shows a day's energy as a line chart with a single total row in a grid. setTag swaps in the
 * ChartInfo used for that row. onCreateView binds the views and runs initView. When chartData is
 * null, initView draws an empty line with an "(N/A)" row; otherwise it draws the model's x texts
 * and y values in its first color. onDestroyView releases the bindings.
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
import com.pelvenix.operation.helper.LineChartHelper;
import com.pelvenix.operation.ui.viewmodel.DayEnergyViewModel;

import java.util.ArrayList;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 日图表
 */

public class ChartGridEnergyDayFragment extends BaseChartFragment<DayEnergyViewModel> {


    @BindView(R.id.total_lv)
    GridView totalLv;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    Unbinder unbinder;


    private ChartInfo info = new ChartInfo();

    @Override
    <T> void setTag(T tag) {
        // Replaces the default info; a non-ChartInfo tag throws ClassCastException. If this runs
        // after onCreateView, the grid adapter still holds the previous instance.
        info = (ChartInfo) tag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null)
            unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }
    private void initView() {
        // There is no catch here, so exceptions from building the chart propagate out of
        // onCreateView.
        if (chartData == null) {
            LineChartHelper.generateData(chart1Line, new ArrayList(), new ArrayList(), Color.parseColor("#639BED"));
            ArrayList<ChartInfo> totalList = new ArrayList();
            this.info.setChartColor(Color.parseColor("#639BED"));
            this.info.setChartTag(this.getString(R.string.chart_pv_total));
            this.info.setChartResult("(N/A)");
            totalList.add(this.info);
            this.totalLv.setNumColumns(1);
            this.totalLv.setAdapter(new ChartGridResultAdapter(totalList, true));
        } else {
            // The chart and the row both use the first model color, so an empty color list throws
            // IndexOutOfBoundsException. The row's result text is not set here; it keeps whatever
            // the info from setTag carried.
            LineChartHelper.generateData(this.chart1Line, this.chartData.getxTextArray(), this.chartData.getyValueArray(), this.chartData.getColorArray().get(0).intValue());
            ArrayList<ChartInfo> totalList = new ArrayList();
            this.info.setChartColor(this.chartData.getColorArray().get(0));
            this.info.setChartTag(this.getString(R.string.chart_pv_total));
            totalList.add(this.info);
            this.totalLv.setNumColumns(1);
            this.totalLv.setAdapter(new ChartGridResultAdapter(totalList, true));
        }


    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_line;
    }
}
