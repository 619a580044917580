/*
 * Looks up the fragment's column chart, empty-data text and total grid by id in the inflated view
 * and assigns them to its fields; a lookup fails if a view is missing or has another type. unbind
 * nulls those fields and forgets the target.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridComparisonQuarterFragment_ViewBinding implements Unbinder {
  private ChartGridComparisonQuarterFragment target;

  public ChartGridComparisonQuarterFragment_ViewBinding(ChartGridComparisonQuarterFragment target,
      View source) {
    this.target = target;

    target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", GridView.class);
  }

  @Override
  public void unbind() {
    ChartGridComparisonQuarterFragment target = this.target;
    // Clearing the target first is what makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Column = null;
    target.tvChart1NoData = null;
    target.totalLv = null;
  }
}
