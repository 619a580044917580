/*
 * Shows the yearly, multi-device efficiency chart: a column chart of twelve-month data plus a grid
 * legend of device serial numbers. onCreateView has the base class inflate the layout, binds the
 * annotated views, and only then calls initView. initView draws the bars and fills the legend from
 * the inherited chartData. Both take their colors from the bean's one color array, so bar and
 * legend colors line up. onDestroyView releases the bindings.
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

public class ChartMutliYearEfficiencyFragment extends BaseChartFragment<ChartMutilDataBean> {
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
    private int dayNum;

    @Override
    <T> void setTag(T data) {
        // The argument is ignored; 12 is stored every time, and this class never reads the field.
        this.dayNum = 12;
    }

    @Override
    public ChartMutilDataBean getChartData() {
        return chartData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding must come before initView, which dereferences the bound chart, layout and
            // grid fields.
            unbinder = ButterKnife.bind(this, view);

        }
        initView();
        return view;
    }

    private void initView() {
        try {
            // An empty bean stands in for missing data so that the calls below have an object to
            // work on.
            if (chartData == null) {
                chartData = new ChartMutilDataBean();
            }
            totalLv.setVisibility(View.VISIBLE);
            ColumnChartHelper.generateMultiData(chart1Line, chartData.getData().getXAxis(),
                    chartData.getData().getYAxis(), chartData.getColorArray());
            initData(chartData);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    private void initData(ChartMutilDataBean chartMutilDataBean) {
        if (chartMutilDataBean != null) {
            // No adapter is set when the serial list is null or empty.
            if (chartMutilDataBean.getSnlist() != null && !chartMutilDataBean.getSnlist().isEmpty()) {
                SnListAdpater snListAdpater = new SnListAdpater(mContext, chartMutilDataBean.getSnlist(), chartMutilDataBean.getColorArray());
                gridView.setAdapter(snListAdpater);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the unbinder stored in onCreateView.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_year;
    }
}
