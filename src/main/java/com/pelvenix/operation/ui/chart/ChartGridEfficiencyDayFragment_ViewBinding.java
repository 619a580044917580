/*
 * Looks up the fragment's line chart, sn grid, total layout, empty-data text and content container
 * by id in the inflated view and assigns them to its fields. Each lookup fails if its view is
 * missing or has another type. unbind nulls all five fields and drops the reference to the
 * fragment.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.AdjustHeighGridView;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartGridEfficiencyDayFragment_ViewBinding implements Unbinder {
  private ChartGridEfficiencyDayFragment target;

  public ChartGridEfficiencyDayFragment_ViewBinding(ChartGridEfficiencyDayFragment target,
      View source) {
    this.target = target;

    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", LineChartView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", AdjustHeighGridView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", LinearLayout.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChartGridEfficiencyDayFragment target = this.target;
    // A cleared target means unbind has already run, so a repeated call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Line = null;
    target.gridView = null;
    target.totalLv = null;
    target.tvChart1NoData = null;
    target.rlContent = null;
  }
}
