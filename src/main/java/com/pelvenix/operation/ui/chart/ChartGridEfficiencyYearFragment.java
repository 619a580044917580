/*
 * Shows yearly efficiency as a column chart with a grid of sn entries. onCreateView binds the
 * views and calls initView. When chartData is null, initView skips everything; otherwise it shows
 * the total container, draws the model's series and hands the sn list to initData. onDestroyView
 * releases the bindings.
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
import com.pelvenix.operation.ui.viewmodel.YearEfficiencyViewModel;
import com.norverio.connection.utils.AppLog;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 年效率使用
 */

public class ChartGridEfficiencyYearFragment extends BaseChartFragment<YearEfficiencyViewModel> {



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
    <T> void setTag(T tag) {

        // The tag is not used; dayNum is set to a fixed value on every call.
        dayNum = 12;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding comes before initView because initView reads chart1Line, totalLv and gridView.
        if (rootView != null)
            unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }




    private void initView() {

        try {

            // A null model leaves the chart and grid as laid out; exceptions from building the
            // chart or grid are logged and not rethrown.
            if (chartData == null) {

            } else {
                totalLv.setVisibility(View.VISIBLE);
                ColumnChartHelper.generateMultiData(chart1Line, chartData.getxArray(), chartData.getyArray(), chartData.getColorArray());

                initData(chartData);
            }

        } catch (Exception ex) {

            AppLog.e(ex.toString());
        }

    }


    private void initData(YearEfficiencyViewModel chartData) {
        // The adapter is set only for a non-null model with a non-empty sn list; in every other
        // case the grid keeps its current adapter.
        if (chartData == null || chartData.getSnArray() == null
                || chartData.getSnArray().isEmpty()) {
        } else {
            SnListAdpater adpater = new SnListAdpater(mContext, chartData.getSnArray(), chartData.getColorArray());

            gridView.setAdapter(adpater);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Clears the bound fields after the base class's onDestroyView; the binding rejects a
        // second unbind with IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_year;
    }
}
