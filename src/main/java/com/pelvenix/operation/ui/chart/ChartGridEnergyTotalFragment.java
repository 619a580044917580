/*
 * Draws a single-colour column chart from the view model held in chartData, with a one-row legend
 * in a one-column grid beneath it. onCreateView binds the views with ButterKnife and then calls
 * initView. initView either draws an empty chart with an "(N/A)" legend, or builds the chart from
 * the model's x labels, y values and colours. The legend row is the info field, which setTag may
 * replace before the views are built; onDestroyView releases the bindings.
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
import com.pelvenix.operation.ui.viewmodel.TotalEnergyViewModel;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyTotalFragment extends BaseChartFragment<TotalEnergyViewModel> {

    @BindView(R.id.chart1_column)
    ColumnChartView chart1Column;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;

    @BindView(R.id.total_lv)
    GridView totalLv;
    Unbinder unbinder;

    /**
     * Legend entry used for the single grid row; setTag swaps in the caller's object, and initView
     * then sets its colour and label.
     */
    private ChartInfo info = new ChartInfo();
    /**
     * Reshaped chart rows, kept as a field across view creations and cleared at the start of each
     * data pass.
     */
    List<List<Float>> list = new ArrayList<>();

    @Override
    <T> void setTag(T tag) {
        // The cast throws ClassCastException if anything other than a ChartInfo is passed.
        info = (ChartInfo) tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 获取注解器
        if (view != null)
            unbinder = ButterKnife.bind(this, view);
        // Must run after binding, since initView draws into chart1Column and totalLv.
        initView();
        return view;
    }

    /**
     * Builds a new one-colour list on each call; its first entry colours both the empty chart and
     * its legend swatch.
     */
    public List<Integer> getColorArray() {
        ArrayList<Integer> mColorArray = new ArrayList<>();

        mColorArray.add(Color.parseColor("#639BED"));

        return mColorArray;
    }

    private void initView() {

        if (chartData == null) {
            ColumnChartHelper.generateData(chart1Column, new ArrayList<String>(), new ArrayList<Float>(), getColorArray());
            ArrayList<ChartInfo> infos = new ArrayList<>();

            info.setChartColor(getColorArray().get(0));
            // The adapter runs with showResult true and appends the kWh unit, so the row reads
            // "(N/A)" followed by that unit.
            info.setChartResult("(N/A)");
            info.setChartTag(getString(R.string.chart_pv_total));
            infos.add(info);

            totalLv.setNumColumns(1);
            totalLv.setAdapter(new ChartGridResultAdapter(infos, true));
        } else {
            // Without clearing, rows from an earlier view creation would remain, and add(i, ...)
            // would insert the new rows ahead of them.
            list.clear();
            // Wraps each y value in its own one-element list, e.g. labels [A, B] with values [3.5,
            // 4.0] become [[3.5], [4.0]]; yValueArray needs at least as many entries as
            // xTextArray, or get(i) throws.
            for (int i = 0; i < chartData.getxTextArray().size(); i++) {
                ArrayList<Float> floats = new ArrayList<>();
                floats.add(chartData.getyValueArray().get(i));
                list.add(i, floats);
            }


            ColumnChartHelper.generateMultiData(chart1Column, chartData.getxTextArray(), list, chartData.getColorArray());
            ArrayList<ChartInfo> infos = new ArrayList<>();

            // The result text is not set in this branch, so the legend shows whatever chartResult
            // info already held, such as a value passed in through setTag.
            info.setChartColor(chartData.getColorArray().get(0));
            info.setChartTag(getString(R.string.chart_pv_total));
            infos.add(info);

            totalLv.setNumColumns(1);
            totalLv.setAdapter(new ChartGridResultAdapter(infos, true));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 获取布局页面
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart_total_energy;
    }

}
