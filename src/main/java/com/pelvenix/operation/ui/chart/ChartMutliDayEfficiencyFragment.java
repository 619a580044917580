/*
 * Shows daily efficiency for several stations or devices as a line chart, with a grid of serial
 * numbers shown in matching colours. onCreateView takes its view from the base class, binds the
 * annotated fields, then calls initView. initView copies each Y-axis series into new lists, keeps
 * no more series than there are colours, and passes them to LineChartHelper. It then calls
 * initData to fill the serial number grid. Any exception on this path is logged and swallowed, so
 * the screen may be left partly filled.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.LineChartHelper;
import com.norverio.connection.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * 多电站、设备 效率图表
 */
public class ChartMutliDayEfficiencyFragment extends BaseChartFragment<ChartMutilDataBean> {
    /**
     * Binding used by onDestroyView to null the view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    /**
     * Legend grid of serial numbers, filled by initData.
     */
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.total_lv)
    LinearLayout totalLv;

    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_day;
    }


    @Override
    <T> void setTag(T tag) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseChartFragment; binding happens only when it is non-null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null)
            unbinder = ButterKnife.bind(this, view);
        // Called after binding, so chart1Line, totalLv and gridView are set.
        initView();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns the field itself, which after initView is the placeholder bean if no data was
     * supplied.
     */
    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    private void initView() {
        try {
            // Logs "true" when no data was supplied.
            AppLog.d("initView:day:" + String.valueOf(chartData == null));
            // Unlike the comparison fragments, drawing still goes ahead on the empty bean;
            // failures from there are caught below.
            if (chartData == null) {
                chartData = new ChartMutilDataBean();
            }
            totalLv.setVisibility(View.VISIBLE);
            int lineSize = 0;
            List<List<Float>> yAixs = new ArrayList<>();
            // The lines take the legend's colours, so each line matches its serial number below.
            List<Integer> mColorList = chartData.getColorArray();
            // The line count is the smaller of the Y-axis size and the color list size.
            lineSize = Math.min(chartData.getData().getYAxis().size(), mColorList.size());
            // Extra series are dropped, e.g. with five series and three colours only the first
            // three are drawn.
            for (int i = 0; i < lineSize; i++) {
                // Each point is copied into a new list, so the helper works on lists separate from
                // the bean's.
                List<Float> yAixsTmp = new ArrayList<>();
                for (int j = 0; j < chartData.getData().getYAxis().get(i).size(); j++) {
                    yAixsTmp.add(chartData.getData().getYAxis().get(i).get(j));
                }
                yAixs.add(yAixsTmp);
            }

            // The colour list is the same one that initData gives the legend adapter.
            LineChartHelper.generateMultiDataForStore(chart1Line, chartData.getData().getXAxis(), yAixs, mColorList);
            initData(chartData);
        } catch (Exception e) {
            // Only the exception text is logged; initData may not have run.
            AppLog.e(e.toString());
        }
    }

    private void initData(ChartMutilDataBean baseProductBean) {
        // The adapter is set only when there is at least one serial number, so an empty list
        // leaves the grid unchanged.
        if (baseProductBean != null && baseProductBean.getSnlist() != null && !baseProductBean.getSnlist().isEmpty()) {
            SnListAdpater snListAdpater = new SnListAdpater(mContext, baseProductBean.getSnlist(), baseProductBean.getColorArray());
            gridView.setAdapter(snListAdpater);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();//解除ButterKnife绑定
    }
}
