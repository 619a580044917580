/*
 * Shows monthly efficiency as a column chart above a grid. setTag turns a "year-month" string into
 * a day count. onCreateView binds the views with ButterKnife, then runs initView. When the base
 * class's chartData is null, initView draws an empty chart with one "(N/A)" total row; otherwise
 * it draws the model's series and initData fills the grid. onDestroyView releases the bindings.
 */
package com.pelvenix.operation.ui.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.pelvenix.operation.ui.viewmodel.MonthEfficiencyViewModel;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEfficiencyMonthFragment extends BaseChartFragment<MonthEfficiencyViewModel> {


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

    private ChartInfo info = new ChartInfo();

    // number of days in the month given by the "year-month" tag
    private int dayNum;

    @Override
    <T> void setTag(T tag) {

        // The year is the text before the first '-' and the month is everything after it, so a
        // month part of "07" parses to 7. A non-String tag throws ClassCastException, a tag
        // without '-' makes substring fail on index -1, and non-digit parts throw
        // NumberFormatException.
        String str = (String) tag;
        int pos = str.indexOf("-");
        String year = str.substring(0, pos);
        String month = str.substring(pos+1);
        dayNum = Utils.getDaysByYearMonth(Integer.parseInt(year),Integer.parseInt(month) );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before initView, which reads the bound chart and grid fields.
        if (rootView != null)
            unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    /**
     * Builds a new one-element list on each call; initView uses it as the empty chart's colors and
     * its first entry as the total row's color.
     */
    public List<Integer> getColorArray() {

        List<Integer> colorList = new ArrayList<>();

        colorList.add(Color.parseColor("#639BED"));

        return colorList;

    }

    private void initView() {

        // Failures while building the chart or grid are only logged, so onCreateView still returns
        // the root view.
        try {

            if (chartData == null) {

                ColumnChartHelper.generateData(chart1Line, new ArrayList<>(), new ArrayList<>(), getColorArray());

                List<ChartInfo> totalList = new ArrayList<ChartInfo>();
                info.setChartColor(getColorArray().get(0));
                info.setChartResult("(N/A)");
                info.setChartTag(getString(R.string.chart_pv_total));
                totalList.add(info);

                gridView.setNumColumns(1);
                gridView.setAdapter(new ChartGridResultAdapter(totalList, true));
            } else {
                // Only this branch makes the total container visible; the chart is built from the
                // model's x labels, y lists and colors.
                totalLv.setVisibility(View.VISIBLE);
                ColumnChartHelper.generateMultiData(chart1Line, chartData.getxArray(), chartData.getyArray(), chartData.getColorArray());


                // The listener only logs: i is the column index and i1 the subcolumn index, and
                // they are used to re-read the selected value from the chart's current data.
                chart1Line.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
                    @Override
                    public void onValueSelected(int i, int i1, SubcolumnValue subcolumnValue) {
                        Log.e("tag", "subcolumnValue=" + subcolumnValue + ";i=" + i + ";i1=" + i1);
                        Log.e("tag", "value=" + chart1Line.getChartData().getColumns().get(i).getValues().get(i1).getValue());
                    }

                    @Override
                    public void onValueDeselected() {
                        Log.e("tag", "onValueDeselected=");
                    }
                });

                initData(chartData);

            }

        } catch (Exception ex) {
            AppLog.e(ex.toString());
        }

    }


    /**
     * A null model or a null or empty sn list leaves the grid's adapter unchanged; otherwise an
     * SnListAdpater replaces it.
     */
    private void initData(MonthEfficiencyViewModel chartData) {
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

        // Nulls the bound view fields; a second call throws IllegalStateException from the
        // binding.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_mutil_efficiency_month;
    }
}
