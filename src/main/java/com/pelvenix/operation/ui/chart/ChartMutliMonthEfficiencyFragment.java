/*
 * Shows a month column chart of several series taken directly from chartData, plus a grid of
 * serial entries built from the same bean. setTag works out a day count from a year-month tag.
 * onCreateView binds the views and calls initView, which draws the chart, installs a touch
 * listener that only logs, and fills the grid through initData. Any failure during setup is logged
 * and leaves the remaining steps undone.
 */
package com.pelvenix.operation.ui.chart;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvenix.operation.R;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class ChartMutliMonthEfficiencyFragment extends BaseChartFragment<ChartMutilDataBean> {

  @BindView(R.id.grid_view)
  GridView gridView;
  @BindView(R.id.rl_content)
  RelativeLayout rlContent;
  @BindView(R.id.chart1_line)
  ColumnChartView chart1Line;
  @BindView(R.id.total_lv)
  LinearLayout totalLv;
  @BindView(R.id.tv_chart1_no_data)
  TextView tvChart1NoData;


  /**
   * Day count for the tagged month, as returned by Utils.getDaysByYearMonth.
   */
  private int dayNum;
  Unbinder unbinder;

  @Override
  <T> void setTag(T tag) {
    // The tag must be a String: text before the first '-' is the year and the rest is the month.
    // Without a '-', substring(0, -1) throws. Non-numeric parts make parseInt throw
    // NumberFormatException.
    String yearAndMonth = (String) tag;
    String year = yearAndMonth.substring(0, yearAndMonth.indexOf("-"));
    String month = yearAndMonth.substring(yearAndMonth.indexOf("-") + 1);
    dayNum = Utils.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month));
  }

  @Override
  public ChartMutilDataBean getChartData() {
    return chartData;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_chart_mutil_efficiency_month;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View v = super.onCreateView(layoutInflater, viewGroup, bundle);
    if (v != null) {
      unbinder = ButterKnife.bind(this, v);
    }
    // Runs after binding, because initView uses totalLv, chart1Line and gridView.
    initView();
    return v;
  }

  private void initView() {
    try {
      if (chartData == null) {
        chartData = new ChartMutilDataBean();
      }
      totalLv.setVisibility(View.VISIBLE);
      // Unlike the year fragment, YAxis is passed as it is, without transposing or filtering.
      ColumnChartHelper.generateMultiData(chart1Line, chartData.getData().getXAxis(),
          chartData.getData().getYAxis(),
          ColumnChartHelper.getDefaultMonthChartColorArray());
      // The touch handler only logs the column index, the subcolumn index and the touched value;
      // it does not change any state.
      chart1Line.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
        @Override
        public void onValueSelected(int i, int i1, SubcolumnValue subcolumnValue) {
          Log.e("tag", "subcolumnValue=" + subcolumnValue + ";i=" + i + ";i1=" + i1);
          Log.e("tag",
              "value=" + chart1Line.getChartData().getColumns().get(i).getValues().get(i1)
                  .getValue());
        }

        @Override
        public void onValueDeselected() {
          Log.e("tag", "onValueDeselected=");
        }
      });
      initData(chartData);

    } catch (Exception e) {
      AppLog.e(e.toString());
    }


  }

  private void initData(ChartMutilDataBean chartData) {
    if (chartData != null) {
      // The grid adapter is set only when snlist is non-empty, so with no entries the grid keeps
      // whatever adapter it already had.
      if (chartData.getSnlist() != null && !chartData.getSnlist().isEmpty()) {
        SnListAdpater snListAdpater = new SnListAdpater(mContext, chartData.getSnlist(),
            chartData.getColorArray());
        gridView.setAdapter(snListAdpater);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Relies on unbinder having been set in onCreateView.
    unbinder.unbind();
  }
}
