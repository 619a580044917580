/*
 * Connects HomeFragment's annotated fields to the views in a given layout and wires both pie
 * charts to the fragment's onClick. The constructor looks up each view by id, checks its type and
 * assigns it to the fragment. It keeps the two clickable views so unbind can remove their
 * listeners. unbind clears every field it set and may run only once per binding.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.SingleLineZoomTextView;

import lecho.lib.hellocharts.view.PieChartView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener; the view itself is also stored on the
   * fragment.
   */
  private View pieChartClickTarget;

  private View pieChart2ClickTarget;

  /**
   * Each required lookup fails with a message naming the field if the id is missing or the view
   * has the wrong type, so the layout must contain every id used here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvTotalPower = Utils.findRequiredViewAsType(source, R.id.tv_total_power, "field 'tvTotalPower'", SingleLineZoomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pie_chart, "field 'pieChart' and method 'onClick'");
    target.pieChart = Utils.castView(view, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    pieChartClickTarget = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding, on top of the
    // fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    target.tvOff = Utils.findRequiredViewAsType(source, R.id.tv_off, "field 'tvOff'", TextView.class);
    // The same view serves the pieChart2 field and the click binding, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.pie_chart2, "field 'pieChart2' and method 'onClick'");
    target.pieChart2 = Utils.castView(view, R.id.pie_chart2, "field 'pieChart2'", PieChartView.class);
    pieChart2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWaitProcessed = Utils.findRequiredViewAsType(source, R.id.tv_wait_processed, "field 'tvWaitProcessed'", TextView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    target.viewHomePiechart = Utils.findRequiredViewAsType(source, R.id.view_home_piechart, "field 'viewHomePiechart'", LinearLayout.class);
    target.tvDayPower = Utils.findRequiredViewAsType(source, R.id.tv_day_power, "field 'tvDayPower'", TextView.class);
    target.tvMonthPower = Utils.findRequiredViewAsType(source, R.id.tv_month_power, "field 'tvMonthPower'", TextView.class);
    target.tvTotalVolume = Utils.findRequiredViewAsType(source, R.id.tv_total_volume, "field 'tvTotalVolume'", TextView.class);
    target.tv_total_power_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_power_unit, "field 'tv_total_power_unit'", TextView.class);
    target.tv_day_power_unit = Utils.findRequiredViewAsType(source, R.id.tv_day_power_unit, "field 'tv_day_power_unit'", TextView.class);
    target.tv_month_power_unit = Utils.findRequiredViewAsType(source, R.id.tv_month_power_unit, "field 'tv_month_power_unit'", TextView.class);
    target.tv_total_volume_unit = Utils.findRequiredViewAsType(source, R.id.tv_total_volume_unit, "field 'tv_total_volume_unit'", TextView.class);
    target.viewHomeTotalData = Utils.findRequiredViewAsType(source, R.id.view_home_total_data, "field 'viewHomeTotalData'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sl_home = Utils.findRequiredViewAsType(source, R.id.sl_home, "field 'sl_home'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind, or one after the target is cleared, throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding no longer holds the fragment even
    // while its fields are being reset.
    this.target = null;

    target.tvTotalPower = null;
    target.pieChart = null;
    target.tvNormal = null;
    target.tvAlarm = null;
    target.tvOff = null;
    target.pieChart2 = null;
    target.tvWaitProcessed = null;
    target.tvProcessing = null;
    target.viewHomePiechart = null;
    target.tvDayPower = null;
    target.tvMonthPower = null;
    target.tvTotalVolume = null;
    target.tv_total_power_unit = null;
    target.tv_day_power_unit = null;
    target.tv_month_power_unit = null;
    target.tv_total_volume_unit = null;
    target.viewHomeTotalData = null;
    target.swipeRefreshLayout = null;
    target.sl_home = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer hold a reference to it.
    pieChartClickTarget.setOnClickListener(null);
    pieChartClickTarget = null;
    pieChart2ClickTarget.setOnClickListener(null);
    pieChart2ClickTarget = null;
  }
}
