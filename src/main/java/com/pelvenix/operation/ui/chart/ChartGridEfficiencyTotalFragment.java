/*
 * Shows total efficiency as a column chart with a grid of sn entries. onCreateView binds the
 * views, then runs initView. When the base class's chartData is null, initView does nothing;
 * otherwise it shows the total container, draws the model's x labels, y lists and colors, and lets
 * initData fill the grid. onDestroyView releases the bindings.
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
import com.pelvenix.operation.ui.viewmodel.TotalEfficiencyViewModel;
import com.norverio.connection.utils.AppLog;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEfficiencyTotalFragment extends BaseChartFragment<TotalEfficiencyViewModel> {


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

        // The tag is ignored; dayNum always gets the same fixed value.
        dayNum = -2;
    }


    private void initView() {
        try {

            // With no model, nothing is drawn and totalLv keeps its layout visibility; exceptions
            // in either branch are only logged.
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

    private void initData(TotalEfficiencyViewModel chartData) {
        // A null model or a null or empty sn list sets no adapter here; otherwise an SnListAdpater
        // gets mContext and the sn and color lists.
        if (chartData == null || chartData.getSnArray() == null
                || chartData.getSnArray().isEmpty()) {
        } else {
            SnListAdpater adpater = new SnListAdpater(mContext, chartData.getSnArray(), chartData.getColorArray());
            gridView.setAdapter(adpater);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before initView, which uses the bound fields.
        if (rootView != null)
            unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Nulls the bound views; unbinding twice throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_total;
    }
}
