/*
 * Connects the year comparison fragment's view fields to the views in its layout and clears them
 * later. The constructor resolves each id in source with a checked cast. unbind nulls the fields
 * and can run only once per instance.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.AdjustHeighGridView;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliComparisonYearFragment_ViewBinding implements Unbinder {
    private ChartMutliComparisonYearFragment target;

    public ChartMutliComparisonYearFragment_ViewBinding(ChartMutliComparisonYearFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type; the
        // quoted field name appears in that message.
        target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
        target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", AdjustHeighGridView.class);
        target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartMutliComparisonYearFragment target = this.target;
        // Because target is cleared next, a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart1Column = null;
        target.totalLv = null;
        target.tvChart1NoData = null;
    }
}
