/*
 * Binds the five annotated view fields of the all-time efficiency fragment to its inflated layout,
 * and releases them on unbind. The constructor finds every id under the source view and casts it
 * to the declared widget class. unbind clears the stored target first, then nulls each field, so
 * the fragment must not use these views once unbinding has happened.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliTotalEfficiencyFragment_ViewBinding implements Unbinder {
    private ChartMutliTotalEfficiencyFragment target;

    public ChartMutliTotalEfficiencyFragment_ViewBinding(ChartMutliTotalEfficiencyFragment target, View source) {
        this.target = target;

        // A required lookup: ButterKnife fails with the quoted field name when the id is missing
        // or the view is of another type.
        target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", ColumnChartView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
        target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
        target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChartMutliTotalEfficiencyFragment target = this.target;
        // A second unbind on this binder throws here because the target reference was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chart1Line = null;
        target.gridView = null;
        target.totalLv = null;
        target.tvChart1NoData = null;
        target.rlContent = null;
    }
}
