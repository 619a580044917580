/*
 * Connects a LoadMonitoringChartFragment to the views of its layout and routes clicks on nine of
 * them to the fragment's onViewClicked method. The constructor looks up each required view by id
 * and stores most of them in fragment fields. For each clickable view it also keeps the raw View
 * in a private field of the binding and attaches a DebouncingOnClickListener that forwards the
 * clicked view. Four clickable views are both fragment fields and click sources, while the five
 * ll_ containers are click sources only and are never handed to the fragment. unbind reverses both
 * parts: it nulls the fragment fields, then removes each listener and drops the stored View.
 */
package com.pelvenix.operation.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvenix.operation.R;
import com.pelvenix.operation.widget.ChartBatteryBar;
import com.google.android.material.tabs.TabLayout;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class LoadMonitoringChartFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value means the bindings have
     * already been released.
     */
    private LoadMonitoringChartFragment target;

    /**
     * These nine View references exist only so unbind can detach the click listeners. The fragment
     * has no field for the five ll_ views, so without these fields their listeners could not be
     * removed.
     */
    private View leftNextIvView;
    private View rightNewxtIvView;
    private View tvSnView;
    private View moreCodeIvView;
    private View llChartSolarProductionView;
    private View llSellElectricityView;
    private View llBuyElectricityView;
    private View llChartConsumptionView;
    private View llChartSelfConsumptionView;

    /**
     * target is final because every anonymous listener below captures it. Each listener therefore
     * keeps the fragment reachable from the view it is attached to, until unbind removes the
     * listener.
     */
    public LoadMonitoringChartFragment_ViewBinding(final LoadMonitoringChartFragment target, View source) {
        this.target = target;

        target.chooseTabLayout = Utils.findRequiredViewAsType(source, R.id.choose_tab_layout, "field 'chooseTabLayout'", TabLayout.class);
        View view;
        // For a view that is both a field and a click source, the lookup and the cast are split.
        // findRequiredView returns the plain View so it can be stored and given a listener, and
        // castView then checks its type for the field. The message names both the field and the
        // method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.left_next_iv, "field 'leftNextIv' and method 'onViewClicked'");
        target.leftNextIv = Utils.castView(view, R.id.left_next_iv, "field 'leftNextIv'", ImageView.class);
        leftNextIvView = view;
        // DebouncingOnClickListener ignores a click that arrives before the handling of the
        // previous one has been released on the main thread. Two taps landing together therefore
        // call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same method and pass the clicked view. That view is
                // the only thing telling onViewClicked which control was tapped.
                target.onViewClicked(p0);
            }
        });
        // bntDate sits between the two arrows but gets no listener here; it is bound only as a
        // field.
        target.bntDate = Utils.findRequiredViewAsType(source, R.id.bnt_date, "field 'bntDate'", Button.class);
        view = Utils.findRequiredView(source, R.id.right_newxt_iv, "field 'rightNewxtIv' and method 'onViewClicked'");
        target.rightNewxtIv = Utils.castView(view, R.id.right_newxt_iv, "field 'rightNewxtIv'", ImageView.class);
        rightNewxtIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        target.productionTv = Utils.findRequiredViewAsType(source, R.id.production_tv, "field 'productionTv'", TextView.class);
        // ChartBatteryBar is the app's own widget class, and the layout must use it, or a subclass
        // of it, for production_bar and consumption_bar.
        target.productionBar = Utils.findRequiredViewAsType(source, R.id.production_bar, "field 'productionBar'", ChartBatteryBar.class);
        target.productionUserTv = Utils.findRequiredViewAsType(source, R.id.production_user_tv, "field 'productionUserTv'", TextView.class);
        target.feedidTv = Utils.findRequiredViewAsType(source, R.id.feedid_tv, "field 'feedidTv'", TextView.class);
        target.consumptionTotalTv = Utils.findRequiredViewAsType(source, R.id.consumption_total_tv, "field 'consumptionTotalTv'", TextView.class);
        target.consumptionBar = Utils.findRequiredViewAsType(source, R.id.consumption_bar, "field 'consumptionBar'", ChartBatteryBar.class);
        target.consumptionUserTv = Utils.findRequiredViewAsType(source, R.id.consumption_user_tv, "field 'consumptionUserTv'", TextView.class);
        target.importInTv = Utils.findRequiredViewAsType(source, R.id.import_in_tv, "field 'importInTv'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        // tvSn is a TextView that is also clickable, so it follows the split lookup, and its View
        // is kept in tvSnView for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_sn, "field 'tvSn' and method 'onViewClicked'");
        target.tvSn = Utils.castView(view, R.id.tv_sn, "field 'tvSn'", TextView.class);
        tvSnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_code_iv, "field 'moreCodeIv' and method 'onViewClicked'");
        target.moreCodeIv = Utils.castView(view, R.id.more_code_iv, "field 'moreCodeIv'", ImageView.class);
        moreCodeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The chart fields use hellocharts classes: chart1Line must be a LineChartView and
        // chart1Bar a ColumnChartView, matching the view classes declared in the layout.
        target.chart1Line = Utils.findRequiredViewAsType(source, R.id.chart1_line, "field 'chart1Line'", LineChartView.class);
        target.solarResult = Utils.findRequiredViewAsType(source, R.id.solar_result, "field 'solarResult'", TextView.class);
        target.consumptionResult = Utils.findRequiredViewAsType(source, R.id.consumption_result, "field 'consumptionResult'", TextView.class);
        // The ids Self_consumption_result and Export_result keep their capital letters, and R.id
        // references must match those exact spellings.
        target.SelfConsumptionResult = Utils.findRequiredViewAsType(source, R.id.Self_consumption_result, "field 'SelfConsumptionResult'", TextView.class);
        target.ExportResult = Utils.findRequiredViewAsType(source, R.id.Export_result, "field 'ExportResult'", TextView.class);
        target.importResult = Utils.findRequiredViewAsType(source, R.id.import_result, "field 'importResult'", TextView.class);
        target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
        target.tvChart1NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart1_no_data, "field 'tvChart1NoData'", TextView.class);
        target.viewModuleChartLine = Utils.findRequiredViewAsType(source, R.id.view_module_chart_line, "field 'viewModuleChartLine'", RelativeLayout.class);
        target.chart1Bar = Utils.findRequiredViewAsType(source, R.id.chart1_bar, "field 'chart1Bar'", ColumnChartView.class);
        target.tvChart2NoData = Utils.findRequiredViewAsType(source, R.id.tv_chart2_no_data, "field 'tvChart2NoData'", TextView.class);
        target.viewModuleChartBar = Utils.findRequiredViewAsType(source, R.id.view_module_chart_bar, "field 'viewModuleChartBar'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivChartSolarProduction = Utils.findRequiredViewAsType(source, R.id.iv_chart_Solar_Production, "field 'ivChartSolarProduction'", ImageView.class);
        target.ivSellElectricity = Utils.findRequiredViewAsType(source, R.id.iv_sell_electricity, "field 'ivSellElectricity'", ImageView.class);
        target.ivBuyElectricity = Utils.findRequiredViewAsType(source, R.id.iv_buy_electricity, "field 'ivBuyElectricity'", ImageView.class);
        target.ivChartConsumption = Utils.findRequiredViewAsType(source, R.id.iv_chart_consumption, "field 'ivChartConsumption'", ImageView.class);
        target.ivChartSelfConsumption = Utils.findRequiredViewAsType(source, R.id.iv_chart_Self_consumption, "field 'ivChartSelfConsumption'", ImageView.class);
        // The five ll_ containers have no fragment field, so only the method is named in the
        // message. No cast is needed, since setOnClickListener is available on any View.
        view = Utils.findRequiredView(source, R.id.ll_chart_Solar_Production, "method 'onViewClicked'");
        llChartSolarProductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sell_electricity, "method 'onViewClicked'");
        llSellElectricityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_buy_electricity, "method 'onViewClicked'");
        llBuyElectricityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chart_consumption, "method 'onViewClicked'");
        llChartConsumptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chart_Self_consumption, "method 'onViewClicked'");
        llChartSelfConsumptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor in two passes, first the fragment fields and then the listeners. It
     * throws IllegalStateException if it is called a second time.
     */
    @Override
    public void unbind() {
        // The binding's reference is cleared before any other work, so a repeated call fails at
        // the null check.
        LoadMonitoringChartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseTabLayout = null;
        target.leftNextIv = null;
        target.bntDate = null;
        target.rightNewxtIv = null;
        target.dateLayout = null;
        target.productionTv = null;
        target.productionBar = null;
        target.productionUserTv = null;
        target.feedidTv = null;
        target.consumptionTotalTv = null;
        target.consumptionBar = null;
        target.consumptionUserTv = null;
        target.importInTv = null;
        target.tvUnit = null;
        target.tvSn = null;
        target.moreCodeIv = null;
        target.chart1Line = null;
        target.solarResult = null;
        target.consumptionResult = null;
        target.SelfConsumptionResult = null;
        target.ExportResult = null;
        target.importResult = null;
        target.resultLayout = null;
        target.tvChart1NoData = null;
        target.viewModuleChartLine = null;
        target.chart1Bar = null;
        target.tvChart2NoData = null;
        target.viewModuleChartBar = null;
        target.swipeRefreshLayout = null;
        target.ivChartSolarProduction = null;
        target.ivSellElectricity = null;
        target.ivBuyElectricity = null;
        target.ivChartConsumption = null;
        target.ivChartSelfConsumption = null;

        // Setting the listener to null removes the anonymous listener that captured target, so a
        // view that outlives this binding no longer keeps the fragment reachable. The stored View
        // is then dropped as well.
        leftNextIvView.setOnClickListener(null);
        leftNextIvView = null;
        rightNewxtIvView.setOnClickListener(null);
        rightNewxtIvView = null;
        tvSnView.setOnClickListener(null);
        tvSnView = null;
        moreCodeIvView.setOnClickListener(null);
        moreCodeIvView = null;
        llChartSolarProductionView.setOnClickListener(null);
        llChartSolarProductionView = null;
        llSellElectricityView.setOnClickListener(null);
        llSellElectricityView = null;
        llBuyElectricityView.setOnClickListener(null);
        llBuyElectricityView = null;
        llChartConsumptionView.setOnClickListener(null);
        llChartConsumptionView = null;
        llChartSelfConsumptionView.setOnClickListener(null);
        llChartSelfConsumptionView = null;
    }
}
