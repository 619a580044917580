/*
 * Connects the fragment's three @BindView fields to views in the inflated layout and clears them
 * again later. The constructor looks up each view by id and casts it to the field's type, failing
 * if a required view is absent. unbind drops the stored target and then nulls the same three
 * fields.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartGridEnergyTotalFragment_ViewBinding implements Unbinder {
  private ChartGridEnergyTotalFragment target;

  public ChartGridEnergyTotalFragment_ViewBinding(ChartGridEnergyTotalFragment target,
      View source) {
    this.target = target;

    target.chart1Column = Utils.findRequiredViewAsType(source, R.id.chart1_column, "field 'chart1Column'", ColumnChartView.class);
    target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
    target.totalLv = Utils.findRequiredViewAsType(source, R.id.total_lv, "field 'totalLv'", GridView.class);
  }

  @Override
  public void unbind() {
    ChartGridEnergyTotalFragment target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Column = null;
    target.tvChart1NoData = null;
    target.totalLv = null;
  }
}
