/*
 * Wires the comparison fragment's column chart, height-adjusting grid and no-data text from the
 * inflated view, casting each to its declared type and failing if a view is missing. unbind
 * forgets the target before nulling the three fields, so a second call throws instead of passing
 * silently.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.AdjustHeighGridView;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliComparisonMonthFragment_ViewBinding implements Unbinder {
  private ChartMutliComparisonMonthFragment target;

  public ChartMutliComparisonMonthFragment_ViewBinding(ChartMutliComparisonMonthFragment target,
      View source) {
    this.target = target;

    target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", AdjustHeighGridView.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartMutliComparisonMonthFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Column = null;
    target.totalLv = null;
    target.tvChart1NoData = null;
  }
}
