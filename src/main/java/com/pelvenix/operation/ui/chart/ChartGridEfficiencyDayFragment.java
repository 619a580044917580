/*
 * Draws a day efficiency line chart with one line per series and, below it, a grid listing the
 * model's sn entries with their colours. onCreateView binds the views with ButterKnife and calls
 * initView. initView draws the chart and then passes the model to initData, which fills the grid.
 * chartData must be set before the view is created.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.LineChartHelper;
import com.pelvenix.operation.ui.viewmodel.DayEfficiencyViewModel;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.widget.AdjustHeighGridView;

import java.util.ArrayList;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartGridEfficiencyDayFragment extends BaseChartFragment<DayEfficiencyViewModel> {
    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.total_lv)
    LinearLayout totalLv;
    @BindView(R.id.grid_view)
    AdjustHeighGridView gridView;
    private Unbinder unbinder;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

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
        if (chartData == null) {
            // With no model it draws an empty line chart in one fixed colour and attaches an empty
            // one-column result adapter, then returns before initData.
            LineChartHelper.generateData(chart1Line, new ArrayList<>(), new ArrayList<>(), Color.parseColor("#639BED"));
            ArrayList<ChartInfo> chartInfos = new ArrayList<>();
            gridView.setNumColumns(1);
            gridView.setAdapter(new ChartGridResultAdapter(chartInfos, true));
            return;
        } else {
            {
                try {
                    // Uses the model's colours, or the helper's default day colour array when the
                    // model has none. Any exception from the helper is logged and swallowed so the
                    // fragment still returns its view.
                    LineChartHelper.generateMultiDataForStore(chart1Line, chartData.getxArray(), chartData.getyArray(), chartData.getColorArray() != null ? chartData.getColorArray() : LineChartHelper.getDefaultEnergyDayChartColorArray());
                } catch (Exception e) {
                    AppLog.d(e.toString());
                }

            }
        }
        initData(chartData);
    }



    private void initData(DayEfficiencyViewModel stationChartViewModel) {

        // The grid gets an adapter only when the sn list has entries; with a null or empty list it
        // keeps whatever adapter it had, which on this path is none.
        if (stationChartViewModel != null && stationChartViewModel.getSnArray() != null && !stationChartViewModel.getSnArray().isEmpty()) {
            // Colours are passed alongside the sn list so each grid row can match its line in the
            // chart.
            SnListAdpater mAdapter = new SnListAdpater(mContext, stationChartViewModel.getSnArray(), stationChartViewModel.getColorArray());
            gridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on the bind in onCreateView having happened; unbinding also nulls all five bound
        // view fields.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_day;
    }

    @Override
    <T> void setTag(T tag) {

    }
}
