/*
 * Shows the all-time, multi-device efficiency chart: a column chart plus a grid legend that lists
 * device serial numbers. onCreateView lets the base class inflate the layout, binds the annotated
 * views, then runs initView. initView draws the bars from the inherited chartData with the
 * helper's default month palette and fills the legend grid. onDestroyView releases the bindings
 * made in onCreateView.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.norverio.connection.utils.AppLog;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliTotalEfficiencyFragment extends BaseChartFragment<ChartMutilDataBean> {
    @BindView(R.id.chart1_line)
    ColumnChartView chart1Line;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.total_lv)
    LinearLayout totalLv;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    Unbinder unbinder;
    /**
     * Written by setTag but not read anywhere in this class.
     */
    private int dayNum;

    @Override
    <T> void setTag(T data) {
        // The passed data is ignored; -2 is stored every time.
        this.dayNum = -2;
    }

    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    private void initView() {
        try {
            // A missing bean is replaced by an empty one so that the lookups below have an object
            // to call on.
            if (chartData == null) {
                chartData = new ChartMutilDataBean();
            }
            totalLv.setVisibility(View.VISIBLE);
            // Bars use the helper's fixed month palette, while the legend below uses the bean's
            // own color array, so the two palettes can differ.
            ColumnChartHelper.generateMultiData(chart1Line, chartData.getData().getXAxis(),
                    chartData.getData().getYAxis(), ColumnChartHelper.getDefaultMonthChartColorArray());
            initData(chartData);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    private void initData(ChartMutilDataBean chartMutilDataBean) {
        if (chartMutilDataBean != null) {
            // An empty or null serial list leaves the grid without a new adapter.
            if (chartMutilDataBean.getSnlist() != null && !chartMutilDataBean.getSnlist().isEmpty()) {
                SnListAdpater snListAdpater = new SnListAdpater(mContext, chartMutilDataBean.getSnlist(), chartMutilDataBean.getColorArray());
                gridView.setAdapter(snListAdpater);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // The unbinder kept here is the one onDestroyView releases.
            unbinder = ButterKnife.bind(this, view);
        }
        // Runs even when no view was bound; initView's try block catches anything that fails as a
        // result.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_total;
    }
}
