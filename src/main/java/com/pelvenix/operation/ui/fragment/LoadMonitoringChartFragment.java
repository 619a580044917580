/*
 * Shows one plant module's energy chart for a day, month, year or all-time period and keeps a
 * production/consumption summary beside it. The module list is fetched first, and its success
 * picks a serial number and requests chart data. Tabs, the date button, the prev/next arrows and
 * the serial picker each rewrite the shared request fields (moduleSn, chartDateType, chartDay,
 * chartMonth, chartYear) through setParamData or directly, then call getChartData. The chart
 * response is stored in chartData and drawn by showChart, which the legend toggles also call to
 * redraw without a new request.
 */
package com.pelvenix.operation.ui.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetModuleChartDataResponse;
import com.pelvenix.operation.api.response.GetModuleListResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.ColumnChartHelper;
import com.pelvenix.operation.helper.LineChartHelper;
import com.pelvenix.operation.model.Plant_java;
import com.pelvenix.operation.ui.activity.LoadMonitoringActivity;
import com.pelvenix.operation.ui.chart.ChartMutilDataBean;
import com.pelvenix.operation.ui.presenter.GetModuleListPresenter;
import com.pelvenix.operation.ui.presenter.ModuleChartPresenter;
import com.pelvenix.operation.ui.view.IGetModuleListView;
import com.pelvenix.operation.ui.view.IModuleChartDataView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ChartBatteryBar;
import com.pelvenix.operation.widget.ListSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class LoadMonitoringChartFragment extends BaseFragment implements IModuleChartDataView,IGetModuleListView {

    @BindView(R.id.chart1_bar)
    ColumnChartView chart1Bar;
    @BindView(R.id.chart1_line)
    LineChartView chart1Line;
    @BindView(R.id.tv_chart1_no_data)
    TextView tvChart1NoData;
    @BindView(R.id.view_module_chart_line)
    RelativeLayout viewModuleChartLine;
    @BindView(R.id.view_module_chart_bar)
    RelativeLayout viewModuleChartBar;
    @BindView(R.id.iv_chart_Solar_Production)
    ImageView ivChartSolarProduction;
    @BindView(R.id.iv_sell_electricity)
    ImageView ivSellElectricity;
    @BindView(R.id.iv_buy_electricity)
    ImageView ivBuyElectricity;
    @BindView(R.id.iv_chart_consumption)
    ImageView ivChartConsumption;
    @BindView(R.id.iv_chart_Self_consumption)
    ImageView ivChartSelfConsumption;
    @BindView(R.id.Self_consumption_result)
    TextView SelfConsumptionResult;
    @BindView(R.id.solar_result)
    TextView solarResult;
    @BindView(R.id.consumption_result)
    TextView consumptionResult;
    @BindView(R.id.Export_result)
    TextView ExportResult;
    @BindView(R.id.import_result)
    TextView importResult;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.left_next_iv)
    ImageView leftNextIv;
    @BindView(R.id.bnt_date)
    Button bntDate;
    @BindView(R.id.right_newxt_iv)
    ImageView rightNewxtIv;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.tv_chart2_no_data)
    TextView tvChart2NoData;
    @BindView(R.id.choose_tab_layout)
    TabLayout chooseTabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.more_code_iv)
    ImageView moreCodeIv;
    @BindView(R.id.production_bar)
    ChartBatteryBar productionBar;
    @BindView(R.id.production_tv)
    TextView productionTv;
    @BindView(R.id.production_user_tv)
    TextView productionUserTv;
    @BindView(R.id.consumption_bar)
    ChartBatteryBar consumptionBar;
    @BindView(R.id.feedid_tv)
    TextView feedidTv;
    @BindView(R.id.import_in_tv)
    TextView importInTv;
    @BindView(R.id.consumption_total_tv)
    TextView consumptionTotalTv;
    @BindView(R.id.consumption_user_tv)
    TextView consumptionUserTv;
    @BindView(R.id.tv_unit)
    TextView tvUnit;


    /**
     * Anchor time that the tabs and the date picker format into request dates; the prev/next
     * arrows change only the button text and the matching chart field, so switching tabs goes back
     * to this date.
     */
    private long currentTime = System.currentTimeMillis();
    private Plant_java plant;
    /**
     * Period code sent with each request: "1" day, "2" month, "3" year, "4" total. Only "1" draws
     * a line chart, and the others draw columns.
     */
    private String chartDateType = "1";
    private String moduleSn;
    /**
     * After setParamData, only the field that matches chartDateType holds a date and the others
     * hold "". chartMonth and chartYear stay null until the first setParamData call.
     */
    private String chartDay;
    private String chartYear;
    private String chartMonth;
    /**
     * Null until the first chart response arrives; showChart does nothing while it is null, so
     * legend taps before then have no effect.
     */
    private ChartMutilDataBean chartData;
    private ModuleChartPresenter moduleChartPresenter;
    private GetModuleListPresenter getModuleListPresenter;

    /**
     * Serial numbers from the last module-list response; the refresh handler and showSnList treat
     * an empty list as "nothing to show".
     */
    private List<String> snList = new ArrayList<>();
    private ListSheetDialog listSheetDialog;
    /**
     * Index into snList of the serial shown in tvSn, which is handed to the picker dialog as its
     * preselected row.
     */
    private int nowPosition;


    /**
     * Reads the plant from the hosting LoadMonitoringActivity, so this fragment must be attached
     * to that activity. It sets up the tabs and day-mode labels and then requests the module list;
     * chart data is requested only after that list arrives.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        plant = ((LoadMonitoringActivity) mContext).getPlant();
        chartDay = Utils.getDayTime(currentTime);
        addTab();
        chooseTabLayout.setTabTextColors(mContext.getResources().getColor(R.color.color_text_gray2), mContext.getResources().getColor(R.color.color_text_orange));
        chooseTabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.color_text_orange));
        bntDate.setText(Utils.getDayTime(currentTime));
        tvUnit.setText(getString(R.string.w));
        getModuleList();
    }

    /**
     * Arrows step the date and refetch. The serial views open the picker. Each legend row flips
     * its icon's selected state and redraws from the cached data without a new request; a selected
     * icon means that series is hidden.
     */
    @OnClick({R.id.left_next_iv, R.id.right_newxt_iv, R.id.tv_sn, R.id.more_code_iv,
             R.id.ll_chart_Solar_Production, R.id.ll_sell_electricity, R.id.ll_buy_electricity, R.id.ll_chart_consumption, R.id.ll_chart_Self_consumption})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_next_iv) {
            preDate(chartDateType);
            getChartData();
        } else if (id == R.id.right_newxt_iv) {
            nextDate(chartDateType);
            getChartData();
        } else if (id == R.id.tv_sn || id == R.id.more_code_iv) {
            showSnList();
        } else if (id == R.id.ll_chart_Solar_Production) {
            ivChartSolarProduction.setSelected(!ivChartSolarProduction.isSelected());
            showChart();
        } else if (id == R.id.ll_sell_electricity) {
            ivSellElectricity.setSelected(!ivSellElectricity.isSelected());
            showChart();
        } else if (id == R.id.ll_buy_electricity) {
            ivBuyElectricity.setSelected(!ivBuyElectricity.isSelected());
            showChart();
        } else if (id == R.id.ll_chart_consumption) {
            ivChartConsumption.setSelected(!ivChartConsumption.isSelected());
            showChart();
        } else if (id == R.id.ll_chart_Self_consumption) {
            ivChartSelfConsumption.setSelected(!ivChartSelfConsumption.isSelected());
            showChart();
        }
    }

    /**
     * Sends the current request fields as they stand, so callers must update them first. The
     * presenter is created lazily once and then reused.
     */
    public void getChartData() {
        if (moduleChartPresenter == null) {
            moduleChartPresenter = new ModuleChartPresenter(this);
        }
        moduleChartPresenter.getModuleChartData(plant.getPlantuid(), moduleSn, chartDateType, chartDay, chartMonth, chartYear);
    }

    public void getModuleList() {
        if (getModuleListPresenter == null) {
            getModuleListPresenter = new GetModuleListPresenter(this);
        }
        getModuleListPresenter.getModuleList(plant.getPlantuid());
    }

    /**
     * Registers pull-to-refresh, tab changes and the date button.
     */
    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; progress is shown through the presenter
                // callbacks instead.
                swipeRefreshLayout.setRefreshing(false);
                getModuleList();
                // The chart is refetched only if an earlier module list left serials; a list reply
                // whose serials still include the shown one does not refetch by itself.
                if (snList != null && !snList.isEmpty()) {
                    getChartData();
                }
            }
        });

        chooseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The date row is shown by default, and only the total tab and unknown positions
                // hide it.
                dateLayout.setVisibility(View.VISIBLE);
                // Clears all legend toggles, so a new period always starts with every series
                // visible.
                resetSelect();
                // Each case rebuilds the date from currentTime, not from the button text, and
                // takes the serial from tvSn. Day uses the W unit, and the other periods use kWh.
                switch (tab.getPosition()) {
                    case 0://日
                        tvUnit.setText(getString(R.string.w));
                        bntDate.setText(Utils.getDayTime(currentTime));
                        setParamData(tvSn.getText().toString().trim(), "1", Utils.getDayTime(currentTime), "", "");
                        getChartData();
                        break;
                    case 1://月
                        tvUnit.setText(getString(R.string.kwh));
                        bntDate.setText(Utils.getMonthTime(currentTime));
                        setParamData(tvSn.getText().toString().trim(), "2", "", Utils.getMonthTime(currentTime), "");
                        getChartData();
                        break;
                    case 2://年
                        tvUnit.setText(getString(R.string.kwh));
                        bntDate.setText(Utils.getYearTime(currentTime));
                        setParamData(tvSn.getText().toString().trim(), "3", "", "", Utils.getYearTime(currentTime));
                        getChartData();
                        break;
                    case 3://总计
                        dateLayout.setVisibility(View.GONE);
                        tvUnit.setText(getString(R.string.kwh));
                        setParamData(tvSn.getText().toString().trim(), "4", "", "", "");
                        getChartData();
                        break;
                    default:
                        dateLayout.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens a date picker that starts at today; the picked date becomes the new currentTime
        // for the active tab.
        bntDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过Calendar获取系统时间
                Calendar calendar = Calendar.getInstance();
               final DatePickerDialog dialog = new DatePickerDialog(mContext, R.style.DateTimePicker, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The Calendar captured here is the one made when the button was clicked,
                        // so the fields the picker does not set keep that click's time of day.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
                        // Hour and minute are written back unchanged and seconds are zeroed, so
                        // only the date part matters downstream.
                        calendar.set(Calendar.SECOND, 0);
                        currentTime = calendar.getTime().getTime();
                        // Only tabs 0 to 2 rewrite the request; on any other position the switch
                        // does nothing, but getChartData still runs with the fields it already
                        // holds.
                        int selectPosition = chooseTabLayout.getSelectedTabPosition();
                        switch (selectPosition) {
                            case 0: //日视图
                                bntDate.setText(Utils.getDayTime(currentTime));
                                // The day string is read back from the button so the request uses
                                // exactly the text that Utils produced.
                                setParamData(moduleSn, "1", bntDate.getText().toString().trim(), "", "");
                                break;
                            case 1://月视图
                                bntDate.setText(Utils.getMonthTime(currentTime));
                                setParamData(moduleSn, "2", "", bntDate.getText().toString().trim(), "");
                                break;
                            case 2://年视图
                                bntDate.setText(Utils.getYearTime(currentTime));
                                setParamData(moduleSn, "3", "", "", bntDate.getText().toString().trim());
                                break;
                        }
                        getChartData();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Dates after the moment the dialog opens cannot be picked.
                dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis()); // 最大日期设置为当前时间
                //旧版本系统上隐藏日期选择器的部分控件
                dialog.show();
                // The child-index walk depends on the picker's internal view tree; any mismatch
                // throws and is only printed, so the dialog stays fully visible.
                try {
                    if (Build.VERSION.SDK_INT <= 20) {
                        DatePicker dp = findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
                        if (dp != null) {
                            ((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                            ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Depth-first search of a view tree that returns the first DatePicker found in child order, or
     * null when the group is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Tab order must match the positions handled in onTabSelected: 0 day, 1 month, 2 year, 3
     * total. The day tab is added already selected.
     */
    private void addTab() {
        chooseTabLayout.addTab(chooseTabLayout.newTab().setText(R.string.chart_tv_day), true);
        chooseTabLayout.addTab(chooseTabLayout.newTab().setText(R.string.chart_tv_month));
        chooseTabLayout.addTab(chooseTabLayout.newTab().setText(R.string.chart_tv_year));
        chooseTabLayout.addTab(chooseTabLayout.newTab().setText(R.string.chart_tv_total));
    }

    /**
     * Overwrites all five request fields together; callers pass "" for the date parts that do not
     * apply to the period type.
     */
    private void setParamData(String sn, String dateType, String day, String month, String year) {
        moduleSn = sn;
        chartDateType = dateType;
        chartDay = day;
        chartMonth = month;
        chartYear = year;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_load_monitoring_chart;
    }

    @Override
    public void getModuleChartDataStart() {
        showProgress();
    }

    /**
     * Replaces the cached chart with the new axes and redraws before filling the summary. Summary
     * values arrive as strings and are shown as they are, with the kWh unit appended.
     */
    @Override
    public void getModuleChartDataSuccess(GetModuleChartDataResponse.DataBean data) {
        hideProgress();
        AppLog.d("chartDateType:" + chartDateType);
        // A fresh bean is made on each response, so earlier data never mixes into the new chart.
        chartData = new ChartMutilDataBean();
        chartData.getData().setXAxis(data.getXAxis());
        chartData.getData().setYAxis(data.getYAxis());

        showChart();

        //下面的数值展示
        if (data.getSelfUseData() == null) {
            //发电量
            productionTv.setText(String.format("0%s", getString(R.string.kwh)));
            productionUserTv.setText(String.format("0%s", getString(R.string.kwh)));
            feedidTv.setText(String.format("0%s", getString(R.string.kwh)));

            // With no self-use data, both bars get zero weights and the divider colour on both
            // sides, which shows them as empty.
            productionBar.setLeftWeight(0);
            productionBar.setRightWeight(0);
            productionBar.setLeftColor(getResources().getColor(R.color.dividerColor));
            productionBar.setRightColor(getResources().getColor(R.color.dividerColor));

            //用电量
            consumptionTotalTv.setText(String.format("0%s", getString(R.string.kwh)));
            consumptionUserTv.setText(String.format("0%s", getString(R.string.kwh)));
            importInTv.setText(String.format("0%s", getString(R.string.kwh)));

            consumptionBar.setLeftWeight(0);
            consumptionBar.setRightWeight(0);
            consumptionBar.setLeftColor(getResources().getColor(R.color.dividerColor));
            consumptionBar.setRightColor(getResources().getColor(R.color.dividerColor));

        } else {
            //发电量
            productionTv.setText(String.format("%s%s", data.getSelfUseData().getPvElec(), getString(R.string.kwh)));
            // The production bar splits solar output into self-consumed (left) and sold (right).
            String selfConsumedElec = data.getSelfUseData().getPvSelfConsumedElec();
            productionUserTv.setText(String.format("%s%s", selfConsumedElec, getString(R.string.kwh)));
            String sellElec = data.getSelfUseData().getSellElec();
            feedidTv.setText(String.format("%s%s", sellElec, getString(R.string.kwh)));

            productionBar.setLeftWeight(selfConsumedElec);
            productionBar.setRightWeight(sellElec);

            // These strings must be numeric, because Double.parseDouble throws on anything else.
            // When both sides are zero the bar is greyed out instead of drawn in series colours.
            if (Double.parseDouble(selfConsumedElec) == 0 && Double.parseDouble(sellElec) == 0) {
                productionBar.setLeftColor(getResources().getColor(R.color.dividerColor));
                productionBar.setRightColor(getResources().getColor(R.color.dividerColor));
            } else {
                productionBar.setLeftColor(getResources().getColor(R.color.chart_self_consumption));
                productionBar.setRightColor(getResources().getColor(R.color.chart_export));
            }

            //用电量
            consumptionTotalTv.setText(String.format("%s%s", data.getSelfUseData().getUseElec(), getString(R.string.kwh)));
            // The consumption bar splits load into self-consumed (left) and bought (right).
            String buyElec = data.getSelfUseData().getBuyElec();
            importInTv.setText(String.format("%s%s", buyElec, getString(R.string.kwh)));

            consumptionBar.setRightWeight(buyElec);
            // The variable is reused: from here on it holds the load's self-consumed value, not
            // the PV one used above.
            selfConsumedElec = data.getSelfUseData().getLoadSelfConsumedElec();
            consumptionUserTv.setText(String.format("%s%s", selfConsumedElec, getString(R.string.kwh)));

            consumptionBar.setLeftWeight(selfConsumedElec);

            if (Double.parseDouble(buyElec) == 0 && Double.parseDouble(selfConsumedElec) == 0) {
                consumptionBar.setLeftColor(getResources().getColor(R.color.dividerColor));
                consumptionBar.setRightColor(getResources().getColor(R.color.dividerColor));
            } else {
                consumptionBar.setLeftColor(getResources().getColor(R.color.chart_self_consumption));
                consumptionBar.setRightColor(getResources().getColor(R.color.chart_solar_consumption));
            }
        }
    }

    /**
     * Sets every legend icon to unselected, which makes all five series visible on the next draw.
     */
    private void resetSelect() {
        ivChartSolarProduction.setSelected(false);
        ivSellElectricity.setSelected(false);
        ivBuyElectricity.setSelected(false);
        ivChartConsumption.setSelected(false);
        ivChartSelfConsumption.setSelected(false);
    }

    /**
     * Draws from the cached data using the current chartDateType. Because the type is set before a
     * request goes out, a redraw between request and response uses the new type with the old data.
     */
    private void showChart() {
        if (chartData == null) {
            return;
        }
        if (chartDateType.equals("1")) {
            showLineChart();
        } else {
            showBarChart();
        }
    }

    /**
     * Hides the progress indicator and shows the server message, or a generic error when none is
     * given.
     */
    @Override
    public void getModuleChartDataFailed(String message) {
        hideProgress();
        noticeError(message);
    }

    @Override
    public void getModuleListStart() {
        showProgress();
    }

    /**
     * Rebuilds snList from the response. An empty reply only blanks tvSn, and moduleSn keeps its
     * old value.
     */
    @Override
    public void getModuleListSuccess(List<GetModuleListResponse.DataBean> data) {
        hideProgress();
        snList.clear();
        if (data == null || data.isEmpty()) {
            tvSn.setText("");
        } else {
            for (int i = 0; i < data.size(); i++) {
                snList.add(data.get(i).getModuleSn());
            }
            // Resets to the first serial and the day view only when the shown serial is missing
            // from the new list, for example on first load when tvSn is empty. Otherwise the
            // current selection and period are kept.
            if (!snList.contains(tvSn.getText().toString().trim())) {
                nowPosition = 0;
                tvSn.setText(snList.get(nowPosition));
                setParamData(snList.get(nowPosition), "1", Utils.getDayTime(currentTime), "", "");
                getChartData();
            }
        }
    }

    @Override
    public void getModuleListFailed(String message) {
        hideProgress();
        noticeError(message);
    }

    /**
     * Falls back to a generic error string when the message is null or empty.
     */
    private void noticeError(String msg) {
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }

    /**
     * Builds one line per visible series. Y-axis series index k is treated as: 0 solar, 1
     * consumption, 2 self-consumption, 3 sold, 4 bought. Series past index 4 are ignored.
     */
    private void showLineChart() {
        viewModuleChartLine.setVisibility(View.VISIBLE);
        viewModuleChartBar.setVisibility(View.GONE);

        // yAx and colorList stay parallel: each kept series adds one entry to both, so hiding
        // series 1 and 3 of five leaves three lines with three colours.
        List<List<Float>> yAx = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < chartData.getData().getYAxis().size(); i++) {
            switch (i) {
                case 0://太阳发电量
                    if (!ivChartSolarProduction.isSelected()) {
                        yAx.add(chartData.getData().getYAxis().get(i));
                        colorList.add(Color.parseColor("#68C1B6"));
                    }
                    break;
                case 1://消耗电量
                    if (!ivChartConsumption.isSelected()) {
                        yAx.add(chartData.getData().getYAxis().get(i));
                        colorList.add(Color.parseColor("#FF7D6D"));
                    }
                    break;
                case 2://自用电量
                    if (!ivChartSelfConsumption.isSelected()) {
                        yAx.add(chartData.getData().getYAxis().get(i));
                        colorList.add(Color.parseColor("#7B95BB"));
                    }
                    break;
                case 3://卖出电量
                    if (!ivSellElectricity.isSelected()) {
                        yAx.add(chartData.getData().getYAxis().get(i));
                        colorList.add(Color.parseColor("#9CD855"));
                    }
                    break;
                case 4://买入电量
                    if (!ivBuyElectricity.isSelected()) {
                        yAx.add(chartData.getData().getYAxis().get(i));
                        colorList.add(Color.parseColor("#F3BE1B"));
                    }
                    break;
            }
        }

        // Hides the value popup whenever the chart is redrawn, so it never shows numbers from an
        // older point selection.
        LineChartHelper.generateMultiDataForStore(chart1Line, chartData.getData().getXAxis(), yAx, colorList);
        resultLayout.setVisibility(View.GONE);
        chart1Line.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                resultLayout.setVisibility(View.VISIBLE);
                resultLayout.findViewById(R.id.ll_float_chart_battery_charge).setVisibility(View.GONE);
                resultLayout.findViewById(R.id.ll_float_chart_battery_discharge).setVisibility(View.GONE);
                resultLayout.findViewById(R.id.ll_float_chart_soc).setVisibility(View.GONE);
                // Popup rows follow the legend toggles, so hidden series also lose their row.
                resultLayout.findViewById(R.id.ll_float_chart_solar_production).setVisibility(ivChartSolarProduction.isSelected() ? View.GONE : View.VISIBLE);
                resultLayout.findViewById(R.id.ll_float_chart_consumption).setVisibility(ivChartConsumption.isSelected() ? View.GONE : View.VISIBLE);
                resultLayout.findViewById(R.id.ll_float_chart_self_consumption).setVisibility(ivChartSelfConsumption.isSelected() ? View.GONE : View.VISIBLE);
                resultLayout.findViewById(R.id.ll_float_chart_Export_power).setVisibility(ivSellElectricity.isSelected() ? View.GONE : View.VISIBLE);
                resultLayout.findViewById(R.id.ll_float_chart_Import_power).setVisibility(ivBuyElectricity.isSelected() ? View.GONE : View.VISIBLE);

                // Values are read from the full Y axis by fixed index, not from the filtered
                // lines, so all five series must have a point at pointIndex. The float is widened
                // to double before formatting, so 12.5f shows as "12.5" followed by the W unit.
                solarResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(0).get(pointIndex), getString(R.string.w)));
                consumptionResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(1).get(pointIndex), getString(R.string.w)));
                SelfConsumptionResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(2).get(pointIndex), getString(R.string.w)));
                ExportResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(3).get(pointIndex), getString(R.string.w)));
                importResult.setText(String.format("%s%s", (double) chartData.getData().getYAxis().get(4).get(pointIndex), getString(R.string.w)));
            }

            @Override
            public void onValueDeselected() {
                // Deselecting a point hides the popup again.
                resultLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Transposes the series into columns: each x position becomes one list holding the visible
     * series' values at that point, in series order.
     */
    private void showBarChart() {
        viewModuleChartLine.setVisibility(View.GONE);
        viewModuleChartBar.setVisibility(View.VISIBLE);

        List<List<Float>> yAx = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        // The column count comes from series 0, so longer series are cut at that length. For
        // example, 12 points and 5 visible series give 12 columns of 5 values.
        for (int i = 0; i < chartData.getData().getYAxis().get(0).size(); i++) {
            List<Float> eleList = new ArrayList<>();
            // The inner loop repeats the series-to-colour mapping used by the line chart, so each
            // column is built with the same hiding rules.
            for (int k = 0; k < chartData.getData().getYAxis().size(); k++) {
                try {
                    switch (k) {
                        case 0://太阳发电量
                            if (!ivChartSolarProduction.isSelected()) {
                                eleList.add(chartData.getData().getYAxis().get(k).get(i));
                                // A colour is appended for each value added, for each column, so
                                // colorList grows to columns times visible series. With 12 columns
                                // and 5 visible series it holds 60 entries.
                                colorList.add(Color.parseColor("#68C1B6"));
                            }
                            break;
                        case 1://消耗电量
                            if (!ivChartConsumption.isSelected()) {
                                eleList.add(chartData.getData().getYAxis().get(k).get(i));
                                colorList.add(Color.parseColor("#FF7D6D"));
                            }
                            break;
                        case 2://自用电量
                            if (!ivChartSelfConsumption.isSelected()) {
                                eleList.add(chartData.getData().getYAxis().get(k).get(i));
                                colorList.add(Color.parseColor("#7B95BB"));
                            }
                            break;
                        case 3://卖出电量
                            if (!ivSellElectricity.isSelected()) {
                                eleList.add(chartData.getData().getYAxis().get(k).get(i));
                                colorList.add(Color.parseColor("#9CD855"));
                            }
                            break;
                        case 4://买入电量
                            if (!ivBuyElectricity.isSelected()) {
                                eleList.add(chartData.getData().getYAxis().get(k).get(i));
                                colorList.add(Color.parseColor("#F3BE1B"));
                            }
                            break;
                    }
                } catch (Exception e) {
                    // A failed read, such as a series shorter than series 0, puts 0 in that column
                    // slot so the column keeps its length.
                    eleList.add(0F);
                }
            }
            yAx.add(eleList);
        }

        ColumnChartHelper.generateMultiData(chart1Bar, chartData.getData().getXAxis(), yAx, colorList);
    }

    //下一个日期
    private void nextDate(String chartDateType) {
        // Parses the button text with the pattern of the current period and advances it by one
        // unit. The formats that Utils writes must match these patterns or the step is silently
        // skipped. The total type matches no case and changes nothing.
        try {
            switch (chartDateType) {
                case "1"://天
                    Date nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(bntDate.getText().toString());
                    long timeLong = Utils.plusOneDay(nowDate.getTime());
                    // A step past the current moment is refused with a toast; the caller still
                    // calls getChartData afterwards, which repeats the request for the unchanged
                    // date.
                    if (timeLong > Calendar.getInstance().getTimeInMillis()) {
                        ToastUtils.showShort(R.string.can_not_choose_later_day);
                        return;
                    }
                    bntDate.setText(Utils.getDayTime(timeLong));
                    // Only the field for the active period is updated, and the other date fields
                    // keep their "" values.
                    chartDay = bntDate.getText().toString().trim();
                    break;
                case "2"://月
                    nowDate = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(bntDate.getText().toString());
                    timeLong = Utils.plusOneMonth(nowDate.getTime());
                    if (timeLong > Calendar.getInstance().getTimeInMillis()) {
                        ToastUtils.showShort(R.string.can_not_choose_later_day);
                        return;
                    }
                    bntDate.setText(Utils.getMonthTime(timeLong));
                    chartMonth = bntDate.getText().toString().trim();
                    break;
                case "3"://年
                    nowDate = new SimpleDateFormat("yyyy", Locale.getDefault()).parse(bntDate.getText().toString());
                    timeLong = Utils.plusOneYear(nowDate.getTime());
                    if (timeLong > Calendar.getInstance().getTimeInMillis()) {
                        ToastUtils.showShort(R.string.can_not_choose_later_day);
                        return;
                    }
                    bntDate.setText(Utils.getYearTime(timeLong));
                    chartYear = bntDate.getText().toString().trim();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上一个日期
    private void preDate(String chartDateType) {
        // Mirror of nextDate that steps back one unit with no lower bound, parsing and updating
        // the same field for the period.
        try {
            switch (chartDateType) {
                case "1"://天
                    Date nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(bntDate.getText().toString());
                    bntDate.setText(Utils.getDayTime(Utils.subtractOneDay(nowDate.getTime())));
                    chartDay = bntDate.getText().toString().trim();
                    break;
                case "2"://月
                    nowDate = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(bntDate.getText().toString());
                    bntDate.setText(Utils.getMonthTime(Utils.subtractOneMonth(nowDate.getTime())));
                    chartMonth = bntDate.getText().toString().trim();
                    break;
                case "3"://年
                    nowDate = new SimpleDateFormat("yyyy", Locale.getDefault()).parse(bntDate.getText().toString());
                    bntDate.setText(Utils.getYearTime(Utils.subtractOneYear(nowDate.getTime())));
                    chartYear = bntDate.getText().toString().trim();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until a module list has arrived. The dialog is built once and reused with the
     * current list and selection.
     */
    private void showSnList() {
        if (snList == null || snList.isEmpty()) {
            return;
        }
        // Finds the row of the requested serial; if it is not in the list, nowPosition keeps its
        // previous value.
        for (int i = 0; i < snList.size(); i++) {
            if (snList.get(i).equals(moduleSn)) {
                nowPosition = i;
            }
        }

        if (listSheetDialog == null) {
            listSheetDialog = new ListSheetDialog(mContext).builder();
        }
        listSheetDialog.setData(snList)
                .setSelectedPosition(nowPosition)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setSelectedItemListner((position, item) -> {
                    // Choosing a row updates the label, index and request serial, then refetches
                    // using the current period and date.
                    nowPosition = position;
                    tvSn.setText(item);
                    moduleSn = item;
                    getChartData();
                })
                .show();
    }
}
