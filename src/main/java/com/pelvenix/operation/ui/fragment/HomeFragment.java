/*
 * Drives the home dashboard: it shows energy totals, plant counts by status and alarm counts by
 * stage, and draws two ring charts from those counts. It asks a HomePresenter for three data sets
 * and gets the results back through the IOperationView success and failure callbacks. The same
 * three requests run on first view setup, on swipe-to-refresh, when the fragment is shown again
 * and when an AddPlantEvent arrives. The plant and alarm callbacks each store slice and color
 * arrays and raise a flag. The charts are built only once both flags are set, and the spinner
 * stops there or on any failure callback.
 */
package com.pelvenix.operation.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
import com.pelvenix.operation.api.response.GetIndexPlantNumResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.event.AddPlantEvent;
import com.pelvenix.operation.event.ScreenShotEvent;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.IndexPlantElec;
import com.pelvenix.operation.ui.activity.PlantList4bActivity;
import com.pelvenix.operation.ui.presenter.HomePresenter;
import com.pelvenix.operation.ui.view.IOperationView;
import com.pelvenix.operation.utils.ScreenShotUtils;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.SingleLineZoomTextView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements IOperationView {

    /**
     * Views below are looked up and assigned by HomeFragment_ViewBinding, so they are usable only
     * between bind and unbind.
     */
    @BindView(R.id.tv_total_power)
    SingleLineZoomTextView tvTotalPower;
    @BindView(R.id.pie_chart)
    PieChartView pieChart;
    @BindView(R.id.tv_normal)
    TextView tvNormal;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_off)
    TextView tvOff;
    @BindView(R.id.pie_chart2)
    PieChartView pieChart2;
    @BindView(R.id.tv_wait_processed)
    TextView tvWaitProcessed;
    @BindView(R.id.tv_processing)
    TextView tvProcessing;


    /**
     * 图例
     */
    private List<SliceValue> values = new ArrayList<>();
    /**
     * Slices for the alarm ring; cleared and refilled on each redraw, like values.
     */
    private List<SliceValue> values2 = new ArrayList<>();

    /**
     * Created in initView; the refresh listener, onHiddenChanged and onAddPlantEvent all assume it
     * is already set.
     */
    private HomePresenter homePresenter;

    @BindView(R.id.view_home_piechart)
    LinearLayout viewHomePiechart;
    @BindView(R.id.tv_day_power)
    TextView tvDayPower;
    @BindView(R.id.tv_month_power)
    TextView tvMonthPower;
    @BindView(R.id.tv_total_volume)
    TextView tvTotalVolume;
    @BindView(R.id.tv_total_power_unit)
    TextView tv_total_power_unit;
    @BindView(R.id.tv_day_power_unit)
    TextView tv_day_power_unit;
    @BindView(R.id.tv_month_power_unit)
    TextView tv_month_power_unit;
    @BindView(R.id.tv_total_volume_unit)
    TextView tv_total_volume_unit;

    @BindView(R.id.view_home_total_data)
    LinearLayout viewHomeTotalData;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.sl_home)
    ScrollView sl_home;
    /**
     * Set by the plant-count and alarm-count success callbacks and checked together in setData so
     * the charts wait for both responses.
     */
    private boolean piePlants, pieAlarms;

    /**
     * Slice values for the plant ring; colorData must have the same length, since setPieChartData
     * reads colorData[i] for each data[i].
     */
    private int[] data;
    /**
     * Slice values for the alarm ring, paired index by index with colorData2.
     */
    private int[] data2;
    private String totalPlantNum;//总电站
    private String totalAlarmNum;//总告警
    private int[] colorData;
    private int[] colorData2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the @Subscribe handlers below get ScreenShotEvent
        // and AddPlantEvent for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads a digital-style font from assets for the large total-energy figure.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DS_DIGIB.ttf");
        tvTotalPower.setTypeface(typeFace);
        // setLetterSpacing exists only from API 21, so older devices fall back to the view's own
        // setSpacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvTotalPower.setLetterSpacing((float) 0.4);//数字间距
        } else {
            tvTotalPower.setSpacing(14);
        }
        // Starts all three requests; their results arrive through the callbacks below.
        homePresenter = new HomePresenter(this);
        homePresenter.getIndexPlantElec();
        homePresenter.getIndexPlantNum();
        homePresenter.getIndexAlarmNum();
    }


    @Override
    public void setListener() {
        super.setListener();
        // A pull re-runs all three requests. The spinner stops in setData once both counts have
        // succeeded, or in any failure callback.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                homePresenter.getIndexPlantElec();
                homePresenter.getIndexPlantNum();
                homePresenter.getIndexAlarmNum();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible again, so switching back to this tab
        // shows fresh numbers.
        if (!hidden) {
            homePresenter.getIndexPlantElec();
            homePresenter.getIndexPlantNum();
            homePresenter.getIndexAlarmNum();
        }
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.pie_chart, R.id.pie_chart2})
    public void onClick(View view) {
        // Drops taps that Utils.isFastClick reports as too quick, so a double tap does not open
        // two screens.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pie_chart:
                startActivity(new Intent(mContext, PlantList4bActivity.class));
                break;
            case R.id.pie_chart2:
                // The ViewPager belongs to the hosting screen and is found through mContext; page
                // 1 is where this tap leads.
                ViewPager viewPager = (ViewPager) mContext.findViewById(R.id.view_pager);
                viewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * 设置饼图数据
     */

    private void setPieChartData() {
        // Both lists are cleared before refilling, so repeated refreshes replace slices rather
        // than appending to them.
        values.clear();
        values2.clear();
        for (int i = 0; i < data.length; i++) {
            SliceValue sliceValue = new SliceValue(data[i], colorData[i]);
            values.add(sliceValue);
        }
        for (int i = 0; i < data2.length; i++) {
            SliceValue sliceValue2 = new SliceValue(data2[i], colorData2[i]);
            values2.add(sliceValue2);
        }
        // Both rings are rebuilt on every call, even when only one set of counts changed.
        initPieChart();
    }

    /**
     * 初始化饼图
     */
    private void initPieChart() {

        PieChartData pieChartData = new PieChartData();
        PieChartData pieChart2Data = new PieChartData();
        // The plant ring's center shows totalPlantNum, taken from the response's total field
        // rather than summed from the slices.
        setPieChartDatas(pieChartData, pieChart, values, totalPlantNum, getString(R.string.home_total_stations), "#000000", "#656565");
        setPieChartDatas(pieChart2Data, pieChart2, values2, totalAlarmNum, getString(R.string.home_total_alarms), "#ff0000", "#656565");
    }


    /**
     * 组装饼图
     *
     * @param pieChartData      图数据
     * @param pieChartView      图View
     * @param values            图例集合
     * @param centerText1       中间主标题
     * @param centerText2       中间副标题
     * @param centerText1Color1 中间主标题颜色
     * @param centerText1Color2 中间副标题颜色
     */
    private void setPieChartDatas(PieChartData pieChartData, PieChartView pieChartView, List<SliceValue> values, String centerText1, String centerText2, String centerText1Color1, String centerText1Color2) {
        pieChartData.setHasLabels(false);//是否显示标签
        pieChartData.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChartData.setHasLabelsOutside(false);//占的百分比是否显示在饼图外面
        pieChartData.setHasCenterCircle(true);//是否是环形显示
        pieChartData.setValues(values);//填充数据
        pieChartData.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
        pieChartData.setSlicesSpacing(0);//设置间隔
        pieChartData.setCenterCircleScale(0.9f);//设置环形的大小级别
        pieChartData.setCenterText1(centerText1);//环中间第一行文字
        pieChartData.setCenterText1Color(Color.parseColor(centerText1Color1));//环中间文字颜色
        pieChartData.setCenterText1FontSize(18);//环中间文字大小
        pieChartData.setCenterText1Typeface(Typeface.DEFAULT);
        pieChartData.setCenterText2(centerText2);//环中间第二行文字
        pieChartData.setCenterText2Color(Color.parseColor(centerText1Color2));//环中间文字颜色
        pieChartData.setCenterText2FontSize(12);//环中间文字大小
        setPieChartDatass(pieChartData, pieChartView);
    }

    /**
     * 加载饼图
     *
     * @param pieChartData 图数据
     * @param pieChartView 图View
     */
    private void setPieChartDatass(PieChartData pieChartData, PieChartView pieChartView) {
        // Applies the assembled data and turns off selection and rotation, so a tap reaches the
        // onClick handler instead of changing the chart.
        pieChartView.setPieChartData(pieChartData);
        pieChartView.setValueSelectionEnabled(false);//设置点击饼块 饼块放大
        pieChartView.setAlpha(0.9f);
        pieChartView.setCircleFillRatio(1f);//设置饼图大小比例
        pieChartView.setChartRotationEnabled(false);//设置饼图可以滚动
    }

    /*电站用电量*/
    @Override
    public void getIndexPlantElecSuccess(IndexPlantElec indexPlantElec) {
        // Day and month values share one unit rule in setTextUnit. The total figure below uses its
        // own, different thresholds.
        double todayEnergy = indexPlantElec.getTodayEnergy();
        double monthEnergy = indexPlantElec.getMonthEnergy();
        tvDayPower.setText(Utils.unitChangeUtil(todayEnergy));
        tvMonthPower.setText(Utils.unitChangeUtil(monthEnergy));
        setTextUnit(todayEnergy, tv_day_power_unit);
        setTextUnit(monthEnergy, tv_month_power_unit);
        double totalEnergy = indexPlantElec.getTotalEnergy();
        // A zero total shows a fixed gray placeholder and stores "0"-style rounded text with kWh
        // on the current user held by AuthManager.
        if (totalEnergy == 0) {
            tvTotalPower.setText("000000.00");
            tvTotalPower.setTextColor(getResources().getColor(R.color.color_text_gray));
            AuthManager.getInstance().getUser().setTotalPower(Utils.setRounded(totalEnergy) + "kWh");
        } else {
            tvTotalPower.setTextColor(getResources().getColor(R.color.home_pie_red));
            // The total is scaled by two checks. At 1,000,000 or more it becomes MWh, divided by
            // 1000. At 1,000,000,000 or more (total/1000 ≥ 1,000,000) it becomes GWh, divided by
            // 1,000,000. For example, 2,500,000 shows as 2500 MWh, and 999,999 stays unscaled with
            // kWh.
            if (totalEnergy >= 1000 * 1000) {
                if (totalEnergy / 1000 >= 1000 * 1000) {
                    totalEnergy = totalEnergy / (1000 * 1000);
                    tv_total_power_unit.setText(getString(R.string.home_total_power_gwh));
                    String eue = Utils.setRounded(totalEnergy);
                    String tt = Utils.complementedNumber(eue);
                    // The first index characters of the padded string get a gray span, and the
                    // rest keep the red text color set above.
                    int index = Utils.get0Number(eue);
                    SpannableString spannableString = new SpannableString(tt);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_text_gray));
                    spannableString.setSpan(colorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置部分字符变色
                    tvTotalPower.setText(spannableString);
                    // The scaled, rounded figure and its unit are also saved on the current user,
                    // so the value is kept outside this view.
                    AuthManager.getInstance().getUser().setTotalPower(Utils.setRounded(totalEnergy) + "GWh");
                } else {
                    totalEnergy = totalEnergy / 1000;
                    tv_total_power_unit.setText(getString(R.string.home_total_power_mwh));
                    String eue = Utils.setRounded(totalEnergy);
                    String tt = Utils.complementedNumber(eue);
                    int index = Utils.get0Number(eue);
                    SpannableString spannableString = new SpannableString(tt);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_text_gray));
                    spannableString.setSpan(colorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置部分字符变色
                    tvTotalPower.setText(spannableString);
                    AuthManager.getInstance().getUser().setTotalPower(Utils.setRounded(totalEnergy) + "MWh");
                }
            } else {
                tv_total_power_unit.setText(getString(R.string.home_total_power_kwh));
                String eue = Utils.setRounded(totalEnergy);
                String tt = Utils.complementedNumber(eue);
                int index = Utils.get0Number(eue);
                SpannableString spannableString = new SpannableString(tt);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_text_gray));
                spannableString.setSpan(colorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置部分字符变色
                tvTotalPower.setText(spannableString);
                AuthManager.getInstance().getUser().setTotalPower(Utils.setRounded(totalEnergy) + "kWh");
            }
        }

    }

    /*电站数量*/
    @Override
    public void getIndexPlantNumSuccess(GetIndexPlantNumResponse getIndexPlantNumResponse) {
        // The flag is raised before data is assigned, but setData runs only at the end, so both
        // arrays are filled by the time it checks.
        piePlants = true;
        tvNormal.setText(String.valueOf(getIndexPlantNumResponse.getData().getNormalPlantNum()));
        tvAlarm.setText(String.valueOf(getIndexPlantNumResponse.getData().getAlarmPlantNum()));
        tvOff.setText(String.valueOf(getIndexPlantNumResponse.getData().getOfflinePlantNum()));
        double totalCapacity = getIndexPlantNumResponse.getData().getTotalCapacity();
        tvTotalVolume.setText(Utils.unitChangeUtil(totalCapacity));
        // Capacity uses thresholds of 1000 and 1,000,000 for MWp and GWp, while the displayed
        // number comes from Utils.unitChangeUtil.
        if (totalCapacity >= 1000 * 1000) {
            tv_total_volume_unit.setText("GWp");
        } else if (totalCapacity >= 1000) {
            tv_total_volume_unit.setText("MWp");
        } else {
            tv_total_volume_unit.setText("kWp");
        }
        totalPlantNum = String.valueOf(getIndexPlantNumResponse.getData().getTotalPlantNum());
        int nomalPlant = getIndexPlantNumResponse.getData().getNormalPlantNum();
        int alarmPlant = getIndexPlantNumResponse.getData().getAlarmPlantNum();
        int offPlant = getIndexPlantNumResponse.getData().getOfflinePlantNum();

        // Only nonzero statuses become slices. Each status keeps its own color in every branch,
        // and the order is normal, alarm, offline. For example, normal 0, alarm 3 and offline 2
        // give data {3, 2} with the alarm and offline colors.
        if (nomalPlant == 0 && alarmPlant > 0 && offPlant > 0) {
            data = new int[]{alarmPlant, offPlant};
            colorData = new int[]{Color.parseColor("#fe395a"), Color.parseColor("#c9e2d6")};
        } else if (alarmPlant == 0 && nomalPlant > 0 && offPlant > 0) {
            data = new int[]{nomalPlant, offPlant};
            colorData = new int[]{Color.parseColor("#0dbf66"), Color.parseColor("#c9e2d6")};
        } else if (offPlant == 0 && nomalPlant > 0 && alarmPlant > 0) {
            data = new int[]{nomalPlant, alarmPlant};
            colorData = new int[]{Color.parseColor("#0dbf66"), Color.parseColor("#fe395a")};

        }
        else if (offPlant > 0 && nomalPlant == 0 && alarmPlant == 0) {
            data = new int[]{offPlant};
            colorData = new int[]{Color.parseColor("#c9e2d6")};
        } else if (nomalPlant > 0 && offPlant == 0 && alarmPlant == 0) {
            data = new int[]{nomalPlant};
            colorData = new int[]{Color.parseColor("#0dbf66")};

        } else if (alarmPlant > 0 && offPlant == 0 && nomalPlant == 0) {
            data = new int[]{alarmPlant};
            colorData = new int[]{Color.parseColor("#fe395a")};

        } else if (nomalPlant == 0 && alarmPlant == 0 && offPlant == 0) {
            // With all three counts zero, one placeholder slice of value 1 in a light color fills
            // the ring.
            data = new int[]{1};
            colorData = new int[]{Color.parseColor("#f0f0f0")};
        } else {
            // Reached when all three counts are positive. Any other mix not matched above, such as
            // a negative count, also lands here with all three values.
            data = new int[]{nomalPlant, alarmPlant, offPlant};
            colorData = new int[]{Color.parseColor("#0dbf66"), Color.parseColor("#fe395a"), Color.parseColor("#c9e2d6")};
        }
        setData();
    }

    /*告警数量*/
    @Override
    public void getIndexAlarmNumSuccess(GetIndexAlarmNumResponse getIndexAlarmNumResponse) {
        // Alarm ring slices follow the same rule as the plant ring: zero stages are dropped, and a
        // single placeholder slice is used when both are zero.
        pieAlarms = true;
        tvWaitProcessed.setText(String.valueOf(getIndexAlarmNumResponse.getData().getUntreatedAlarmNum()));
        tvProcessing.setText(String.valueOf(getIndexAlarmNumResponse.getData().getProcessingAlarmNum()));
        totalAlarmNum = String.valueOf(getIndexAlarmNumResponse.getData().getTotalAlarmNum());
        int alarmNum = getIndexAlarmNumResponse.getData().getUntreatedAlarmNum();
        int alarmNum2 = getIndexAlarmNumResponse.getData().getProcessingAlarmNum();
        if (alarmNum == 0 && alarmNum2 == 0) {
            data2 = new int[]{1};
            colorData2 = new int[]{Color.parseColor("#f0f0f0")};
        } else if (alarmNum == 0 && alarmNum2 > 0) {
            data2 = new int[]{alarmNum2};
            colorData2 = new int[]{Color.parseColor("#ffcbd4")};

        } else if (alarmNum2 == 0 && alarmNum > 0) {
            data2 = new int[]{alarmNum};
            colorData2 = new int[]{Color.parseColor("#fe395a")};

        } else {
            data2 = new int[]{alarmNum, alarmNum2};
            colorData2 = new int[]{Color.parseColor("#fe395a"), Color.parseColor("#ffcbd4")};
        }
        setData();
    }

    /**
     * 判断电站和告警接口均返回成功才加载饼图
     */
    private void setData() {
        // Draws nothing until both the plant and alarm callbacks have succeeded at least once. The
        // flags are never cleared, so later single responses redraw straight away.
        if (piePlants && pieAlarms) {
            swipeRefreshLayout.setRefreshing(false);
            setPieChartData();
        }
    }

    /**
     * 根据电量设置单位
     *
     * @param number    电量
     * @param textView 单位
     */
    private void setTextUnit(double number, TextView textView) {
        // For example, 1500 gives MWh and 2,000,000 gives GWh; it sets only the unit label, and
        // the number is formatted elsewhere.
        if (number >= 1000 * 1000) {
            textView.setText("GWh");
        } else if (number >= 1000) {
            textView.setText("MWh");
        } else {
            textView.setText("kWh");
        }
    }

    /*电站用电量失败*/
    @Override
    public void getIndexPlantElecFailed() {
        // Each failure only stops the spinner, and the values already on screen stay as they were.
        swipeRefreshLayout.setRefreshing(false);
    }

    /*电站数量失败*/
    @Override
    public void getIndexPlantNumFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /*告警数量失败*/
    @Override
    public void getIndexAlarmNumFailed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenShotEvent(ScreenShotEvent event) {
        // Captures the whole scroll view's content, not just the visible part, when a screenshot
        // is requested elsewhere in the app.
        ScreenShotUtils.shootScrollView(mContext, sl_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPlantEvent(AddPlantEvent event) {
        // Adding a plant changes every dashboard figure, so all three requests are repeated.
        homePresenter.getIndexPlantElec();
        homePresenter.getIndexPlantNum();
        homePresenter.getIndexAlarmNum();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * The start callbacks do nothing; any loading indicator comes only from the swipe layout.
     */
    @Override
    public void getIndexPlantElecStarted() {

    }

    @Override
    public void getIndexPlantNumStarted() {

    }

    @Override
    public void getIndexAlarmNumStarted() {

    }
}
