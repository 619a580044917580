/*
 * Looks up the year fragment's column chart, no-data text and grid by id in the constructor,
 * casting each to its field type and failing if one is absent. unbind may be called only once: it
 * clears the stored target first, then sets the three fields back to null so the fragment stops
 * referring to the destroyed views.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyYearFragment_ViewBinding implements Unbinder {
  private ChartGridEnergyYearFragment target;

  public ChartGridEnergyYearFragment_ViewBinding(ChartGridEnergyYearFragment target,
      View source) {
    this.target = target;

    target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", GridView.class);
  }

  @Override
  public void unbind() {
    ChartGridEnergyYearFragment target = this.target;
    // Reached when unbind runs again after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Column = null;
    target.tvChart1NoData = null;
    target.totalLv = null;
  }
}
