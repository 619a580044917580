/*
 * Feeds a list of ChartInfo legend entries to a grid, one row per entry with a colour swatch, a
 * name and an optional result. getView inflates a row only when no recycled view is passed in, and
 * caches its three child views in a holder stored as the view's tag. It then fills those views
 * from the entry at that position.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvenix.operation.R;

import java.util.List;

public class ChartGridResultAdapter extends BaseAdapter {

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    static class MyViewHolder {
        private View colorView;
        private TextView chartName;
        private TextView chartrResult;
    }

    private List<ChartInfo> chartInfos;
    /**
     * When false, the result text is cleared instead of shown.
     */
    private boolean showResult;

    public ChartGridResultAdapter(List<ChartInfo> chartInfos, boolean showResult) {
        this.chartInfos = chartInfos;
        this.showResult = showResult;
    }

    @Override
    public int getCount() {
        return chartInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return chartInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, since ChartInfo has no id field.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder = null;
        if (view == null) {
            myViewHolder = new MyViewHolder();
            view = View.inflate(viewGroup.getContext(), R.layout.item_chart_tag, null);
            myViewHolder.colorView = view.findViewById(R.id.color_view);
            myViewHolder.chartName = view.findViewById(R.id.chart_name);
            myViewHolder.chartrResult = view.findViewById(R.id.chart_result);
            view.setTag(myViewHolder);
        }
        if (chartInfos.get(i) != null) {
            myViewHolder = (MyViewHolder) view.getTag();
            myViewHolder.colorView.setBackgroundColor(chartInfos.get(i).getChartColor());
            myViewHolder.chartName.setText(chartInfos.get(i).getChartTag());

            if (showResult) {
                // Appends the kWh string to the result, e.g. a result of "12.5" becomes "12.5"
                // followed by that unit text.
                myViewHolder.chartrResult.setText(String.format("%s%s", chartInfos.get(i).getChartResult(), view.getContext().getString(R.string.kwh)));
            } else {
                myViewHolder.chartrResult.setText("");
            }
        }
        return view;
    }
}
