/*
 * Shows a month's energy as a column chart with one total row in a grid. setTag supplies the
 * ChartInfo for that row. onCreateView binds the views and calls initView. When chartData is null,
 * initView draws an empty chart with an "(N/A)" row; otherwise it wraps each y value in its own
 * list, so the multi-column helper gets one value per x label. onDestroyView releases the
 * bindings.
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
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyMonthFragment extends BaseChartFragment<MonthEnergyViewModel1> {

    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.total_lv)
    GridView totalLv;

    Unbinder unbinder;
    private ChartInfo info = new ChartInfo();

    @Override
    <T> void setTag(T tag) {
        info = (ChartInfo) tag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);

        if (rootView != null)
            unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }



    /**
     * Reused on every initView call and cleared first, so a rebuilt view does not keep columns
     * from the previous model.
     */
    List<List<Float>> list=new ArrayList<>();

    public List<Integer> getColorArray() {

        List<Integer> colorList = new ArrayList<>();

        colorList.add(Color.parseColor("#639BED"));

        return colorList;

    }

    private void initView() {


        if (chartData == null) {


            ColumnChartHelper.generateData(chart1Column, new ArrayList<>(), new ArrayList<>(), getColorArray());

            List<ChartInfo> totalList = new ArrayList<>();
            info.setChartColor(getColorArray().get(0));
            info.setChartResult("(N/A)");
            info.setChartTag(getString(R.string.chart_pv_total));
            totalList.add(info);

            totalLv.setNumColumns(1);

            totalLv.setAdapter(new ChartGridResultAdapter(totalList, true));

        } else {
            list.clear();

            // one single-value column per x label
            for (int i=0;i<chartData.getxTextArray().size();i++){
                // Index i also reads the y list, so it needs at least as many values as there are
                // x labels, and extra y values are ignored. With three x labels and y [1.5, 2.0,
                // 0.0], list becomes [[1.5], [2.0], [0.0]]. add(i, …) appends, since list holds
                // exactly i entries at that point.
                List<Float> yIndex=new ArrayList<>();
                yIndex.add(chartData.getyValueArray().get(i));
                AppLog.d("X轴："+chartData.getxTextArray().get(i)+",Y轴："+yIndex);
               list.add(i,yIndex);
            }

            ColumnChartHelper.generateMultiData(chart1Column, chartData.getxTextArray(), list, chartData.getColorArray());

            List<ChartInfo> totalList = new ArrayList<>();
            // Only color and label are set on the data path; the result text comes from the
            // ChartInfo given to setTag, and an empty color list throws here.
            info.setChartColor(chartData.getColorArray().get(0));
            info.setChartTag(getString(R.string.chart_pv_total));
            totalList.add(info);

            totalLv.setNumColumns(1);
            totalLv.setAdapter(new ChartGridResultAdapter(totalList, true));
        }


    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_char_column;
    }
}
