/*
 * Fills the month energy fragment's column chart, no-data text and total grid fields from views
 * found by id in the source view. unbind nulls them once and throws IllegalStateException if
 * called again.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyMonthFragment_ViewBinding implements Unbinder {
  private ChartGridEnergyMonthFragment target;

  public ChartGridEnergyMonthFragment_ViewBinding(ChartGridEnergyMonthFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, using the
    // quoted field name in the message.
    target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", GridView.class);
  }

  @Override
  public void unbind() {
    ChartGridEnergyMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Column = null;
    target.tvChart1NoData = null;
    target.totalLv = null;
  }
}
