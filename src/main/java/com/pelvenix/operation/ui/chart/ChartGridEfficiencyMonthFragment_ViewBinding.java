/*
 * Wires the month efficiency fragment to its layout. The constructor looks up each of five views
 * by id in the source view and assigns it to the fragment's field, and unbind reverses this so the
 * fragment no longer holds the views. ButterKnife.bind in the fragment creates this object.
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

public class ChartGridEfficiencyMonthFragment_ViewBinding implements Unbinder {
  private ChartGridEfficiencyMonthFragment target;

  public ChartGridEfficiencyMonthFragment_ViewBinding(ChartGridEfficiencyMonthFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", ColumnChartView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChartGridEfficiencyMonthFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Line = null;
    target.gridView = null;
    target.totalLv = null;
    target.tvChart1NoData = null;
    target.rlContent = null;
  }
}
