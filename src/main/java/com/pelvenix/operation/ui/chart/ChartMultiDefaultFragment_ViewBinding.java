/*
 * Binds the fragment's single line chart field from the inflated view, failing if that view is
 * absent. unbind clears the field again and throws if it is called a second time.
 */
package com.pelvenix.operation.ui.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartMultiDefaultFragment_ViewBinding implements Unbinder {
  private ChartMultiDefaultFragment target;

  public ChartMultiDefaultFragment_ViewBinding(ChartMultiDefaultFragment target, View source) {
    this.target = target;

    target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", LineChartView.class);
  }

  @Override
  public void unbind() {
    ChartMultiDefaultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart1Line = null;
  }
}
