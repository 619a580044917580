/*
 * Connects the daily efficiency fragment's view fields to the views in its layout and clears them
 * afterwards. The constructor resolves each of the four ids in source with a checked cast to the
 * field's type. unbind nulls every field and is allowed only once per instance.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartMutliDayEfficiencyFragment_ViewBinding implements Unbinder {
    private ChartMutliDayEfficiencyFragment target;

    public ChartMutliDayEfficiencyFragment_ViewBinding(ChartMutliDayEfficiencyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has the wrong view type; the
        // quoted field name goes into the message.
        target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", LineChartView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
        target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartMutliDayEfficiencyFragment target = this.target;
        // target is set to null right after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart1Line = null;
        target.gridView = null;
        target.totalLv = null;
        target.tvChart1NoData = null;
    }
}
