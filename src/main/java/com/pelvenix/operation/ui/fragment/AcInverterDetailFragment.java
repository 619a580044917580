/*
 * Shows the live detail screen for one AC inverter. It covers the device header, firmware and
 * owner fields, an energy-flow diagram with animated links, and either a per-phase, per-battery
 * table or a compact table that joins readings with slashes. The host hands in the device through
 * showData. initView and showData each set a flag, so whichever runs second fills the header.
 * About 300 ms after initView, and again on every pull-to-refresh, getData sends three independent
 * requests keyed by the device serial number through InverterAcDetailPresenter; each reports back
 * through its own success or failure callback, and every one of those stops the refresh spinner.
 * Paging the horizontal list switches between a PV-total tab and a consumption-total tab, which
 * reads the last stored run-info response.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.DeviceRunInfoV2AcResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.PagingScrollHelper;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.ui.adapter.PlantAcOrStoreDetailAdapter;
import com.pelvenix.operation.ui.presenter.InverterAcDetailPresenter;
import com.pelvenix.operation.ui.view.IInverterAcDetailView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ClassicsHeader;
import com.pelvenix.operation.widget.RichDashView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AcInverterDetailFragment extends BaseFragment implements IInverterAcDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.tv_ac_top)
    TextView tvAcTop;
    @BindView(R.id.tv_curent_power)
    TextView tvCurentPower;
    @BindView(R.id.ll_ac_as1_real_time_data)
    LinearLayout llAcAs1RealTimeData;
    @BindView(R.id.tv_pv1)
    TextView tvPv1;
    @BindView(R.id.tv_pv2)
    TextView tvPv2;
    @BindView(R.id.tv_battery1)
    TextView tvBattery1;
    @BindView(R.id.tv_load_consumption_params1)
    TextView tvLoadConsumptionParams1;
    @BindView(R.id.tv_load_consumption_params2)
    TextView tvLoadConsumptionParams2;
    @BindView(R.id.tv_grid_params1)
    TextView tvGridParams1;
    @BindView(R.id.tv_grid_params2)
    TextView tvGridParams2;
    @BindView(R.id.ll_ac_real_time_data)
    LinearLayout llAcRealTimeData;
    @BindView(R.id.tv_module_sn)
    TextView tvModuleSn;
    @BindView(R.id.tv_module_version)
    TextView tvModuleVersion;
    @BindView(R.id.tv_display_version)
    TextView tvDisplayVersion;
    @BindView(R.id.tv_control_version)
    TextView tvControlVersion;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_plant_staus)
    ImageView ivPlantStaus;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Cells of the repeated rows. Each row container reuses the ids tv_1 to tv_5, so a cell cannot
     * be found by id alone and is looked up inside its own container. In every row, tv_1 holds a
     * fixed label and the later cells hold values.
     */
    private TextView inverter1Tv1, inverter1Tv2, inverter1Tv3, inverter1Tv4;
    private TextView inverter2Tv1, inverter2Tv2, inverter2Tv3, inverter2Tv4;
    private TextView inverter3Tv1, inverter3Tv2, inverter3Tv3, inverter3Tv4;
    private TextView battery1Tv1, battery1Tv2, battery1Tv3, battery1Tv4;
    private TextView battery2Tv1, battery2Tv2, battery2Tv3, battery2Tv4;
    private TextView battery3Tv1, battery3Tv2, battery3Tv3, battery3Tv4;
    private TextView battery4Tv1, battery4Tv2, battery4Tv3, battery4Tv4;
    private TextView battery5Tv1, battery5Tv2, battery5Tv3, battery5Tv4;
    /**
     * Battery rows 6 to 9 have only a label cell and a value cell, unlike rows 1 to 5, which also
     * carry current and cycle count.
     */
    private TextView battery6Tv1, battery6Tv2, battery7Tv1, battery7Tv2, battery8Tv1, battery8Tv2, battery9Tv1, battery9Tv2;
    private TextView load1Tv1, load1Tv2;
    private TextView gridPower1Tv1, gridPower1Tv2, gridPower1Tv3, gridPower1Tv4, gridPower1Tv5;
    private TextView gridPower2Tv1, gridPower2Tv2, gridPower2Tv3, gridPower2Tv4, gridPower2Tv5;
    private TextView gridPower3Tv1, gridPower3Tv2, gridPower3Tv3, gridPower3Tv4, gridPower3Tv5;
    private LinearLayout llInverter1, llInverter2, llInverter3;
    private LinearLayout llBattery1, llBattery2, llBattery3, llBattery4, llBattery5, llBattery6,llBattery7,llBattery8,llBattery9;
    private LinearLayout llLoad1;
    private LinearLayout llGridPower1, llGridPower2, llGridPower3;
    /**
     * Device handed in through showData. Its serial number keys every request in getData, and its
     * serial and type fill the header in initData.
     */
    private Inverter mInverter;
    private InverterAcDetailPresenter inverterAcDetailPresenter;
    /**
     * Last run-info response, null until the first success. changeTab reads it for the current
     * page's total and shows "N/A" while it is null.
     */
    private DeviceRunInfoV2AcResponse.DataBean dataBean;
    private PlantAcOrStoreDetailAdapter plantAcOrStoreAdapter;
    private PagingScrollHelper pagingScrollHelper;
    /**
     * Page index last reported by PagingScrollHelper. It starts at 0 to match tab1 being selected
     * in initView, and getDeviceRunInfoV2AcSuccess passes it to changeTab so new data keeps the
     * page the user is on.
     */
    private int index;
    /**
     * isInitView and isLoad form a handshake between initView and showData. Each sets its own flag
     * and calls initData only if the other has already run, so the header is filled once views and
     * device both exist, whatever the call order.
     */
    private boolean isInitView;
    private boolean isLoad;
    @BindView(R.id.ll_battery_status)
    LinearLayout llBatteryStatus;
    @BindView(R.id.tv_bat_status)
    TextView tvBatStatus;
    @BindView(R.id.tv_bat_soc)
    TextView tvBatSoc;
    @BindView(R.id.iv_battery_status)
    ImageView ivBatteryStatus;
    @BindView(R.id.tv_battery_status)
    TextView tvBatteryStatus;
    @BindView(R.id.tv_pv_power)
    TextView tvPvPower;
    @BindView(R.id.tv_battery_power)
    TextView tvBatteryPower;
    @BindView(R.id.tv_load_power)
    TextView tvLoadPower;
    @BindView(R.id.tv_back_up_power)
    TextView tvBackUpPower;
    @BindView(R.id.tv_grid_power)
    TextView tvGridPower;
    @BindView(R.id.rl_plant_status)
    RelativeLayout rlPlantStatus;
    @BindView(R.id.iv_solar)
    ImageView ivSolar;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_grid)
    ImageView ivGrid;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.iv_solar_to_house)
    ImageView iv_solar_to_house;
    @BindView(R.id.iv_solar_to_bat)
    ImageView iv_solar_to_bat;
    @BindView(R.id.iv_solar_to_grid)
    ImageView iv_solar_to_grid;
    @BindView(R.id.iv_bat_to_house)
    ImageView iv_bat_to_house;
    @BindView(R.id.iv_bat_to_grid)
    ImageView iv_bat_to_grid;
    @BindView(R.id.iv_grid_to_bat)
    ImageView iv_grid_to_bat;
    @BindView(R.id.iv_grid_to_house)
    ImageView iv_grid_to_house;
    @BindView(R.id.richDashView1)
    RichDashView richDashView1;
    @BindView(R.id.richDashView2)
    RichDashView richDashView2;
    @BindView(R.id.richDashView3)
    RichDashView richDashView3;
    @BindView(R.id.richDashView4)
    RichDashView richDashView4;
    @BindView(R.id.line_right)
    LottieAnimationView lineRight;
    @BindView(R.id.line_left)
    LottieAnimationView lineLeft;
    @BindView(R.id.iv_charging)
    ImageView ivCharging;
    @BindView(R.id.iv_bat_charge)
    ImageView ivBatCharge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_inverter_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first. The cells it looks up are written by the data callbacks, and it sets
        // each row's fixed label so those callbacks only fill value cells.
        setInitViews();
        // Starts on the first tab, matching index 0, which changeTab treats as the PV total.
        tab1.setSelected(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        smartRefreshLayout.setHeaderHeight(60);
        // Only pull-to-refresh is used; there is no load-more at the bottom.
        smartRefreshLayout.setEnableLoadmore(false);
        // A horizontal list whose pages are snapped by PagingScrollHelper. Each page change is
        // reported below and drives the tab highlight and caption.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        plantAcOrStoreAdapter = new PlantAcOrStoreDetailAdapter(recyclerView);
        recyclerView.setAdapter(plantAcOrStoreAdapter);
        pagingScrollHelper = new PagingScrollHelper();
        pagingScrollHelper.setUpRecycleView(recyclerView);
        pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Stored so a later run-info response re-renders this page instead of jumping back
                // to the first.
                AcInverterDetailFragment.this.index = index;
                AppLog.d("第" + index + "页");
                changeTab(index);
            }
        });
        recyclerView.setHorizontalScrollBarEnabled(true);
        // Views are ready now; if showData already delivered the device, the header is filled
        // here.
        isInitView = true;
        if (isLoad) {
            initData();
        }
        // The first load is posted 300 ms later on the app handler rather than run inline. getData
        // reads mInverter, so the device must have been handed in through showData before this
        // fires.
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 300);
    }

    private void setInitViews() {
        // Row containers are fetched from mRootView first, because each cell lookup below searches
        // inside one container.
        llInverter1 = mRootView.findViewById(R.id.ll_inverter_1);
        llInverter2 = mRootView.findViewById(R.id.ll_inverter_2);
        llInverter3 = mRootView.findViewById(R.id.ll_inverter_3);
        llBattery1 = mRootView.findViewById(R.id.ll_battery_1);
        llBattery2 = mRootView.findViewById(R.id.ll_battery_2);
        llBattery3 = mRootView.findViewById(R.id.ll_battery_3);
        llBattery4 = mRootView.findViewById(R.id.ll_battery_4);
        llBattery5 = mRootView.findViewById(R.id.ll_battery_5);
        llBattery6 = mRootView.findViewById(R.id.ll_battery_6);
        llBattery7 = mRootView.findViewById(R.id.ll_battery_7);
        llBattery8 = mRootView.findViewById(R.id.ll_battery_8);
        llBattery9 = mRootView.findViewById(R.id.ll_battery_9);
        llLoad1 = mRootView.findViewById(R.id.ll_load_1);
        llGridPower1 = mRootView.findViewById(R.id.ll_grid_power_1);
        llGridPower2 = mRootView.findViewById(R.id.ll_grid_power_2);
        llGridPower3 = mRootView.findViewById(R.id.ll_grid_power_3);
        inverter1Tv1 = llInverter1.findViewById(R.id.tv_1);
        inverter1Tv2 = llInverter1.findViewById(R.id.tv_2);
        inverter1Tv3 = llInverter1.findViewById(R.id.tv_3);
        inverter1Tv4 = llInverter1.findViewById(R.id.tv_4);
        inverter2Tv1 = llInverter2.findViewById(R.id.tv_1);
        inverter2Tv2 = llInverter2.findViewById(R.id.tv_2);
        inverter2Tv3 = llInverter2.findViewById(R.id.tv_3);
        inverter2Tv4 = llInverter2.findViewById(R.id.tv_4);
        inverter3Tv1 = llInverter3.findViewById(R.id.tv_1);
        inverter3Tv2 = llInverter3.findViewById(R.id.tv_2);
        inverter3Tv3 = llInverter3.findViewById(R.id.tv_3);
        inverter3Tv4 = llInverter3.findViewById(R.id.tv_4);
        battery1Tv1 = llBattery1.findViewById(R.id.tv_1);
        battery1Tv2 = llBattery1.findViewById(R.id.tv_2);
        battery1Tv3 = llBattery1.findViewById(R.id.tv_3);
        battery1Tv4 = llBattery1.findViewById(R.id.tv_4);
        battery2Tv1 = llBattery2.findViewById(R.id.tv_1);
        battery2Tv2 = llBattery2.findViewById(R.id.tv_2);
        battery2Tv3 = llBattery2.findViewById(R.id.tv_3);
        battery2Tv4 = llBattery2.findViewById(R.id.tv_4);
        battery3Tv1 = llBattery3.findViewById(R.id.tv_1);
        battery3Tv2 = llBattery3.findViewById(R.id.tv_2);
        battery3Tv3 = llBattery3.findViewById(R.id.tv_3);
        battery3Tv4 = llBattery3.findViewById(R.id.tv_4);
        battery4Tv1 = llBattery4.findViewById(R.id.tv_1);
        battery4Tv2 = llBattery4.findViewById(R.id.tv_2);
        battery4Tv3 = llBattery4.findViewById(R.id.tv_3);
        battery4Tv4 = llBattery4.findViewById(R.id.tv_4);
        battery5Tv1 = llBattery5.findViewById(R.id.tv_1);
        battery5Tv2 = llBattery5.findViewById(R.id.tv_2);
        battery5Tv3 = llBattery5.findViewById(R.id.tv_3);
        battery5Tv4 = llBattery5.findViewById(R.id.tv_4);
        battery6Tv1 = llBattery6.findViewById(R.id.tv_1);
        battery6Tv2 = llBattery6.findViewById(R.id.tv_2);
        battery7Tv1 = llBattery7.findViewById(R.id.tv_1);
        battery7Tv2 = llBattery7.findViewById(R.id.tv_2);
        battery8Tv1 = llBattery8.findViewById(R.id.tv_1);
        battery8Tv2 = llBattery8.findViewById(R.id.tv_2);
        battery9Tv1 = llBattery9.findViewById(R.id.tv_1);
        battery9Tv2 = llBattery9.findViewById(R.id.tv_2);
        load1Tv1 = llLoad1.findViewById(R.id.tv_1);
        load1Tv2 = llLoad1.findViewById(R.id.tv_2);
        gridPower1Tv1 = llGridPower1.findViewById(R.id.tv_1);
        gridPower1Tv2 = llGridPower1.findViewById(R.id.tv_2);
        gridPower1Tv3 = llGridPower1.findViewById(R.id.tv_3);
        gridPower1Tv4 = llGridPower1.findViewById(R.id.tv_4);
        gridPower1Tv5 = llGridPower1.findViewById(R.id.tv_5);
        gridPower2Tv1 = llGridPower2.findViewById(R.id.tv_1);
        gridPower2Tv2 = llGridPower2.findViewById(R.id.tv_2);
        gridPower2Tv3 = llGridPower2.findViewById(R.id.tv_3);
        gridPower2Tv4 = llGridPower2.findViewById(R.id.tv_4);
        gridPower2Tv5 = llGridPower2.findViewById(R.id.tv_5);
        gridPower3Tv1 = llGridPower3.findViewById(R.id.tv_1);
        gridPower3Tv2 = llGridPower3.findViewById(R.id.tv_2);
        gridPower3Tv3 = llGridPower3.findViewById(R.id.tv_3);
        gridPower3Tv4 = llGridPower3.findViewById(R.id.tv_4);
        gridPower3Tv5 = llGridPower3.findViewById(R.id.tv_5);
        // Fixed labels: L1 to L3 for the phase rows, the battery string followed by 1 to 5 for the
        // numbered battery rows, the total, SOC and cumulative rows, and AC1 to AC3 for the grid
        // rows.
        inverter1Tv1.setText("L1");
        inverter2Tv1.setText("L2");
        inverter3Tv1.setText("L3");
        battery1Tv1.setText(String.format("%s1", getString(R.string.battery)));
        battery2Tv1.setText(String.format("%s2", getString(R.string.battery)));
        battery3Tv1.setText(String.format("%s3", getString(R.string.battery)));
        battery4Tv1.setText(String.format("%s4", getString(R.string.battery)));
        battery5Tv1.setText(String.format("%s5", getString(R.string.battery)));
        battery6Tv1.setText(R.string.total_power);
        battery7Tv1.setText(R.string.battery_soc);
        battery8Tv1.setText(R.string.battery_cumulative_charge);
        battery9Tv1.setText(R.string.battery_cumulative_discharge);
        load1Tv1.setText(R.string.power);
        gridPower1Tv1.setText("AC1");
        gridPower2Tv1.setText("AC2");
        gridPower3Tv1.setText("AC3");
    }

    @Override
    public void setListener() {
        // Each pull re-runs all three requests. The spinner is stopped by whichever callback
        // arrives first.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Maps a page to the tab highlight, caption and total: page 0 shows PV energy and page 1 shows
     * consumption energy. Any other index changes nothing, so a third page would keep the previous
     * tab's text.
     */
    private void changeTab(int index) {
        switch (index) {
            case 0:
                tabSelect(true, false);
                tvCurentPower.setText(dataBean != null ? Utils.setRounded(dataBean.getPvEnergy()) : "N/A");
                tvAcTop.setText(R.string.chart_pv_total);
                break;
            case 1:
                tabSelect(false, true);
                tvCurentPower.setText(dataBean != null ? Utils.setRounded(dataBean.getComsumeEnergy()) : "N/A");
                tvAcTop.setText(R.string.consumption_total);
                break;
            default:
        }
    }

    /**
     * a selects tab1 and b selects tab2. Both callers pass exactly one true.
     */
    private void tabSelect(boolean a, boolean b) {
        tab1.setSelected(a);
        tab2.setSelected(b);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closes the hosting screen through mContext rather than removing only this
                // fragment.
                mContext.finish();
                break;
        }
    }

    /**
     * Called by the host with the device to show. It may arrive before or after initView; the
     * isLoad and isInitView flags cover both orders.
     */
    public void showData(Inverter inverter) {
        mInverter = inverter;
        isLoad = true;
        if (isInitView) {
            initData();
        }
    }

    private void initData() {
        // Any exception here, such as one from a null mInverter, is logged, and the header keeps
        // whatever it showed before.
        try {
            tvTitle.setText(mInverter.getDeviceSN());
            tvDeviceSn.setText(mInverter.getDeviceSN());
            // The device type set here is replaced by the value from getInverterBaseInfoSuccess
            // once that response arrives.
            tvDeviceName.setText(mInverter.getDeviceType());
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Maps run status to the status badge: 1 is online and 2 is alarm. Every other value, for
     * example 0 or 3, falls to the offline image.
     */
    private void drtDeviceStatus(int status) {
        if (status == 1) {
            ivPlantStaus.setImageResource(R.drawable.inveter_online);
        } else if (status == 2) {
            ivPlantStaus.setImageResource(R.drawable.inveter_alarm);
        } else {
            ivPlantStaus.setImageResource(R.drawable.inveter_offline);
        }
    }

    private void getData() {
        // The presenter is created on the first request and reused for every refresh after it.
        if (inverterAcDetailPresenter == null) {
            inverterAcDetailPresenter = new InverterAcDetailPresenter(this);
        }
        // The three requests are issued together and answer independently, so base info, energy
        // view and run info can land in any order.
        inverterAcDetailPresenter.getInverterBaseInfo(mInverter.getDeviceSN());
        inverterAcDetailPresenter.getDeviceEnergyViewInfo(mInverter.getDeviceSN());
        inverterAcDetailPresenter.getDeviceRunInfoV2Ac(mInverter.getDeviceSN());
    }

    @Override
    public void getDeviceRunInfoV2AcSuccess(DeviceRunInfoV2AcResponse.DataBean data) {
        // Stops the pull-to-refresh spinner; the other success and failure callbacks do the same.
        smartRefreshLayout.finishRefresh();
        // Stored before changeTab runs, so the tab total reads this response rather than the
        // previous one.
        dataBean = data;
        // The value text is first set to the PV total, and changeTab then sets the tab highlight,
        // caption and value text to match the current page.
        tvCurentPower.setText(Utils.setRounded(data.getPvEnergy()));
        changeTab(index);
        // The horizontal list gets the whole response through the adapter's refreshData.
        plantAcOrStoreAdapter.refreshData(data);
        // A null or empty update time is shown as "N/A".
        tvUpdateTime.setText(String.format("%s%s", mContext.getString(R.string.remote_control_update_time), TextUtils.isEmpty(data.getUpdateTime()) ? "N/A" : data.getUpdateTime()));
        drtDeviceStatus(data.getRunStatus());
        // isAS1 equal to 1 selects the detailed per-phase and per-battery block. Any other value
        // shows the compact block, where each row joins its readings with slashes.
        if (data.getIsAS1() == 1) {
            llAcAs1RealTimeData.setVisibility(View.VISIBLE);
            llAcRealTimeData.setVisibility(View.GONE);
            // Order matters. setBatteryData sets battery row visibility from the numeric count,
            // and setBatteryNumUI then overrides it for the exact strings "0" to "5".
            // setMeterModeData runs last, so it alone decides whether the second and third phase
            // rows show.
            setBatImage(dataBean);
            setGridPowerData(dataBean);
            setLoadData(dataBean);
            setBatteryData(dataBean);
            setBatteryNumUI(dataBean);
            setInverterData(dataBean);
            setMeterModeData(dataBean);
        } else {
            // The compact block fills only its own rows; the detailed rows keep their last values
            // while hidden.
            llAcAs1RealTimeData.setVisibility(View.GONE);
            llAcRealTimeData.setVisibility(View.VISIBLE);
            // Each reading goes through Utils.setRounded and is joined with its unit. If the calls
            // return "230", "1.2" and "276", the row reads "230V/1.2A/276W".
            tvPv1.setText(String.format("%sV/%sA/%sW", Utils.setRounded(data.getPV1Volt()), Utils.setRounded(data.getPV1Curr()), Utils.setRounded(data.getPV1Power())));
            tvPv2.setText(String.format("%sV/%sA/%sW", Utils.setRounded(data.getPV2Volt()), Utils.setRounded(data.getPV2Curr()), Utils.setRounded(data.getPV2Power())));
            // The battery row adds cumulative charge and discharge energy as two KWh values after
            // volts, amps and watts.
            tvBattery1.setText(String.format("%sV/%sA/%sW/%sKWh/%sKWh", Utils.setRounded(data.getBatVolt()), Utils.setRounded(data.getBatCurr()), Utils.setRounded(data.getBatPower()), Utils.setRounded(data.getTotalBatChgEnergy()), Utils.setRounded(data.getTotalBatDisEnergy())));
            // Load rows use the R and S output phases, and grid rows use the R and S grid phases.
            // This block has no third-phase row.
            tvLoadConsumptionParams1.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getROutVolt()), Utils.setRounded(data.getROutCurr()), Utils.setRounded(data.getROutPowerVA()), Utils.setRounded(data.getROutFreq())));
            tvLoadConsumptionParams2.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getSOutVolt()), Utils.setRounded(data.getSOutCurr()), Utils.setRounded(data.getSOutPowerVA()), Utils.setRounded(data.getSOutFreq())));
            tvGridParams1.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getRGridVolt()), Utils.setRounded(data.getRGridCurr()), Utils.setRounded(data.getRGridPowerWatt()), Utils.setRounded(data.getRGridFreq())));
            tvGridParams2.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getSGridVolt()), Utils.setRounded(data.getSGridCurr()), Utils.setRounded(data.getSGridPowerWatt()), Utils.setRounded(data.getSGridFreq())));
        }

    }

    /**
     * Chooses the battery icon from the SOC string and the status row from the battery direction.
     * Both steps share one try, so a parse failure in the first step skips the second.
     */
    private void setBatImage(DeviceRunInfoV2AcResponse.DataBean bean) {
        try {
            String soc = bean.getBatEnergyPercent();
            // A missing SOC, or the literal "N/A", counts as low and gets the red icon.
            if (soc == null || soc.equals("N/A")) {
                ivBatCharge.setImageResource(R.drawable.ic_battery_red);
            } else {
                // Any percent sign is stripped before parsing. "45%" gives 45 and the green icon;
                // "29.9" stays red, because the cut-off of 30 is inclusive on the green side.
                double socValue = Double.parseDouble(soc.replace("%", ""));
                if (socValue >= 30) {
                    ivBatCharge.setImageResource(R.drawable.ic_battery_green);
                } else {
                    ivBatCharge.setImageResource(R.drawable.ic_battery_red);
                }
            }

            // A null or non-numeric direction throws here and is caught below. The status row and
            // charging icon then keep whatever the previous update left.
            double batterydirection = Double.parseDouble(bean.getBatterydirection());
            //0待机 1放电 -1充电
            if (batterydirection == 0) {
                llBatteryStatus.setVisibility(View.VISIBLE);
                ivCharging.setVisibility(View.GONE);
                tvBatStatus.setText(R.string.standby);
            } else if (batterydirection == 1) {
                llBatteryStatus.setVisibility(View.VISIBLE);
                tvBatStatus.setText(R.string.discharge);
                ivCharging.setVisibility(View.GONE);
            } else if (batterydirection == -1) {
                llBatteryStatus.setVisibility(View.VISIBLE);
                tvBatStatus.setText(R.string.charging);
                ivCharging.setVisibility(View.VISIBLE);
            } else {
                // Any other direction, for example 2, hides the status row; ivCharging is left as
                // it was.
                llBatteryStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * 设置电网电数据
     *
     * @param data
     */
    private void setGridPowerData(DeviceRunInfoV2AcResponse.DataBean data) {
        // r相
        gridPower1Tv2.setText("N/A".equals(data.getRGridVolt()) ? "N/A" : data.getRGridVolt() + "V");
        // Each cell passes "N/A" through unchanged and otherwise appends its unit to the raw
        // string, so "230.1" becomes "230.1V". Unlike the compact block, these values are not
        // passed through Utils.setRounded.
        gridPower1Tv3.setText("N/A".equals(data.getRGridCurr()) ? "N/A" : data.getRGridCurr() + "A");
        gridPower1Tv4.setText("N/A".equals(data.getRGridPowerWatt()) ? "N/A" : data.getRGridPowerWatt() + "W");
        gridPower1Tv5.setText("N/A".equals(data.getRGridFreq()) ? "N/A" : data.getRGridFreq() + "Hz");
        //s相
        gridPower2Tv2.setText("N/A".equals(data.getSGridVolt()) ? "N/A" : data.getSGridVolt() + "V");
        gridPower2Tv3.setText("N/A".equals(data.getSGridCurr()) ? "N/A" : data.getSGridCurr() + "A");
        gridPower2Tv4.setText("N/A".equals(data.getSGridPowerWatt()) ? "N/A" : data.getSGridPowerWatt() + "W");
        gridPower2Tv5.setText("N/A".equals(data.getSGridFreq()) ? "N/A" : data.getSGridFreq() + "Hz");
        //t相
        gridPower3Tv2.setText("N/A".equals(data.getTGridVolt()) ? "N/A" : data.getTGridVolt() + "V");
        gridPower3Tv3.setText("N/A".equals(data.getTGridCurr()) ? "N/A" : data.getTGridCurr() + "A");
        gridPower3Tv4.setText("N/A".equals(data.getTGridPowerWatt()) ? "N/A" : data.getTGridPowerWatt() + "W");
        gridPower3Tv5.setText("N/A".equals(data.getTGridFreq()) ? "N/A" : data.getTGridFreq() + "Hz");
    }

    /**
     * 设置负载数据
     *
     * @param data
     */
    private void setLoadData(DeviceRunInfoV2AcResponse.DataBean data) {
        // Total system load in watts, with the same "N/A" pass-through.
        load1Tv2.setText("N/A".equals(data.getSysTotalLoadWatt()) ? "N/A" : data.getSysTotalLoadWatt() + "W");
    }

    /**
     * 设置电池数据
     *
     * @param data
     */
    private void setBatteryData(DeviceRunInfoV2AcResponse.DataBean data) {
        try {
            // The count arrives as a string and is parsed, then truncated, so "2" and "2.7" both
            // give 2 and show rows 1 and 2. A non-numeric value such as "N/A" throws, and the
            // catch skips every step below, including totals rows 6 to 9.
            int batNum = (int) Double.parseDouble(data.getBatNum());
            AppLog.d("batNum:" + batNum);
            //第一组电池
            if (batNum > 0) {
                llBattery1.setVisibility(View.VISIBLE);
                battery1Tv2.setText("N/A".equals(data.getBat1Voltage()) ? "N/A" : data.getBat1Voltage() + "V");
                battery1Tv3.setText("N/A".equals(data.getBat1Current()) ? "N/A" : data.getBat1Current() + "A");
                // Cycle counts get the localized cycles string appended instead of a unit symbol.
                battery1Tv4.setText("N/A".equals(data.getBat1CycleNum()) ? "N/A" : data.getBat1CycleNum() + getString(R.string.cycles));
            } else {
                llBattery1.setVisibility(View.GONE);
            }
            if (batNum >= 2) {//第二组电池
                llBattery2.setVisibility(View.VISIBLE);
                battery2Tv2.setText("N/A".equals(data.getBat2Voltage()) ? "N/A" : data.getBat2Voltage() + "V");
                battery2Tv3.setText("N/A".equals(data.getBat2Current()) ? "N/A" : data.getBat2Current() + "A");
                battery2Tv4.setText("N/A".equals(data.getBat2CycleNum()) ? "N/A" : data.getBat2CycleNum() + getString(R.string.cycles));
            } else {
                llBattery2.setVisibility(View.GONE);
            }
            if (batNum >= 3) {  //第三组电池
                llBattery3.setVisibility(View.VISIBLE);
                battery3Tv2.setText("N/A".equals(data.getBat3Voltage()) ? "N/A" : data.getBat3Voltage() + "V");
                battery3Tv3.setText("N/A".equals(data.getBat3Current()) ? "N/A" : data.getBat3Current() + "A");
                battery3Tv4.setText("N/A".equals(data.getBat3CycleNum()) ? "N/A" : data.getBat3CycleNum() + getString(R.string.cycles));
            } else {
                llBattery3.setVisibility(View.GONE);
            }
            if (batNum >= 4) {  //第四组电池
                llBattery4.setVisibility(View.VISIBLE);
                battery4Tv2.setText("N/A".equals(data.getBat4Voltage()) ? "N/A" : data.getBat4Voltage() + "V");
                battery4Tv3.setText("N/A".equals(data.getBat4Current()) ? "N/A" : data.getBat4Current() + "A");
                battery4Tv4.setText("N/A".equals(data.getBat4CycleNum()) ? "N/A" : data.getBat4CycleNum() + getString(R.string.cycles));
            } else {
                llBattery4.setVisibility(View.GONE);
            }
            if (batNum >= 5) {  //第五组电池
                llBattery5.setVisibility(View.VISIBLE);
                battery5Tv2.setText("N/A".equals(data.getBat5Voltage()) ? "N/A" : data.getBat5Voltage() + "V");
                battery5Tv3.setText("N/A".equals(data.getBat5Current()) ? "N/A" : data.getBat5Current() + "A");
                battery5Tv4.setText("N/A".equals(data.getBat5CycleNum()) ? "N/A" : data.getBat5CycleNum() + getString(R.string.cycles));
            } else {
                llBattery5.setVisibility(View.GONE);
            }
            // Totals rows: battery power in W, SOC with a percent sign appended, and cumulative
            // charge and discharge in kWh.
            battery6Tv2.setText("N/A".equals(data.getBatPower()) ? "N/A" : data.getBatPower() + "W");
            battery7Tv2.setText("N/A".equals(data.getBatEnergyPercent()) ? "N/A" : data.getBatEnergyPercent() + "%");
            battery8Tv2.setText("N/A".equals(data.getTotalBatChgEnergy()) ? "N/A" : data.getTotalBatChgEnergy() + "kWh");
            battery9Tv2.setText("N/A".equals(data.getTotalBatDisEnergy()) ? "N/A" : data.getTotalBatDisEnergy() + "kWh");
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Overrides row visibility for the exact strings "0" to "5". "0" and "1" both show one row, so
     * a count of zero still shows the first battery row. Any other string, such as "2.0" or "6",
     * matches no case and leaves the visibility set by setBatteryData.
     */
    private void setBatteryNumUI(DeviceRunInfoV2AcResponse.DataBean data) {
        switch (data.getBatNum()) {
            case "2":
                showBatteryNum(true, true, false, false, false);
                break;
            case "3":
                showBatteryNum(true, true, true, false, false);
                break;
            case "4":
                showBatteryNum(true, true, true, true, false);
                break;
            case "5":
                showBatteryNum(true, true, true, true, true);
                break;
            case "0":
            case "1":
                showBatteryNum(true, false, false, false, false);
                break;
        }
    }

    /**
     * Each flag sets one of battery rows 1 to 5, in order, to visible or gone.
     */
    private void showBatteryNum(boolean a1, boolean a2, boolean a3, boolean a4, boolean a5) {
        llBattery1.setVisibility(a1 ? View.VISIBLE : View.GONE);
        llBattery2.setVisibility(a2 ? View.VISIBLE : View.GONE);
        llBattery3.setVisibility(a3 ? View.VISIBLE : View.GONE);
        llBattery4.setVisibility(a4 ? View.VISIBLE : View.GONE);
        llBattery5.setVisibility(a5 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置逆变器数据
     *
     * @param data
     */
    private void setInverterData(DeviceRunInfoV2AcResponse.DataBean data) {
        //L1相
        inverter1Tv2.setText("N/A".equals(data.getPV1Volt()) ? "N/A" : data.getPV1Volt() + "V");
        // Phase rows L1 to L3 take their readings from the PV1 to PV3 fields. "N/A" is shown as
        // is, and any other value gets its unit appended.
        inverter1Tv3.setText("N/A".equals(data.getPV1Curr()) ? "N/A" : data.getPV1Curr() + "A");
        inverter1Tv4.setText("N/A".equals(data.getPV1Power()) ? "N/A" : data.getPV1Power() + "W");
        //L2相
        inverter2Tv2.setText("N/A".equals(data.getPV2Volt()) ? "N/A" : data.getPV2Volt() + "V");
        inverter2Tv3.setText("N/A".equals(data.getPV2Curr()) ? "N/A" : data.getPV2Curr() + "A");
        inverter2Tv4.setText("N/A".equals(data.getPV2Power()) ? "N/A" : data.getPV2Power() + "W");
        //L3相
        inverter3Tv2.setText("N/A".equals(data.getPV3Volt()) ? "N/A" : data.getPV3Volt() + "V");
        inverter3Tv3.setText("N/A".equals(data.getPV3Curr()) ? "N/A" : data.getPV3Curr() + "A");
        inverter3Tv4.setText("N/A".equals(data.getPV3Power()) ? "N/A" : data.getPV3Power() + "W");
    }

    /**
     * 设置电表模式
     *
     * @param data
     */
    private void setMeterModeData(DeviceRunInfoV2AcResponse.DataBean data) {
        // Only "1" and "3" change anything. "1" hides the second and third phase rows for both the
        // inverter and the grid, and "3" shows them. Any other value, including null, leaves the
        // earlier visibility in place.
        String meterNum = data.getMeterNum();
        // Null is mapped to an empty string because a switch on a null String throws
        // NullPointerException. The empty string matches no case.
        switch (meterNum == null ? "" : meterNum) {
            case "1"://单项模式
                llInverter2.setVisibility(View.GONE);
                llInverter3.setVisibility(View.GONE);
                llGridPower2.setVisibility(View.GONE);
                llGridPower3.setVisibility(View.GONE);
                break;
            case "3"://三项模式
                llInverter2.setVisibility(View.VISIBLE);
                llInverter3.setVisibility(View.VISIBLE);
                llGridPower2.setVisibility(View.VISIBLE);
                llGridPower3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getDeviceRunInfoV2AcFailed(String error) {
        // Stops the spinner and toasts the error. Values already on screen stay as they were.
        smartRefreshLayout.finishRefresh();
        noticeError(error);
    }

    /**
     * No progress UI is tied to the start of this request; the same holds for the other two Start
     * callbacks.
     */
    @Override
    public void getDeviceRunInfoV2AcStart() {

    }

    @Override
    public void getInverterBaseInfoSuccess(InverterBaseInfoResponse.DataBean data) {
        smartRefreshLayout.finishRefresh();
        // Every field falls back to "N/A" when null or empty. The device name set from mInverter
        // in initData is replaced here.
        tvDeviceName.setText(TextUtils.isEmpty(data.getDeviceType()) ? "N/A" : data.getDeviceType());
        tvModuleSn.setText(TextUtils.isEmpty(data.getKitSN()) ? "N/A" : data.getKitSN());
        tvModuleVersion.setText(TextUtils.isEmpty(data.getMuduleVersion()) ? "N/A" : data.getMuduleVersion());
        tvDisplayVersion.setText(TextUtils.isEmpty(data.getDisplayfw()) ? "N/A" : data.getDisplayfw());
        tvControlVersion.setText(TextUtils.isEmpty(data.getMastermcufw()) ? "N/A" : data.getMastermcufw());
        tvAlias.setText(TextUtils.isEmpty(data.getAliases()) ? "N/A" : data.getAliases());
        tvAddress.setText(TextUtils.isEmpty(data.getAddress()) ? "N/A" : data.getAddress());
        tvOwner.setText(TextUtils.isEmpty(data.getOwner()) ? "N/A" : data.getOwner());
    }

    @Override
    public void getInverterBaseInfoFailed(String error) {
        // Handled the same way as the run-info failure; the firmware, alias, address and owner
        // fields keep their last values.
        smartRefreshLayout.finishRefresh();
        noticeError(error);
    }

    @Override
    public void getInverterBaseInfoStart() {

    }

    @Override
    public void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean data) {
        smartRefreshLayout.finishRefresh();
        // Powers are passed through Utils.setRounded and shown with a W suffix.
        tvPvPower.setText(String.format("%sW", Utils.setRounded(data.getPvPower())));
        tvBatteryPower.setText(String.format("%sW", Utils.setRounded(data.getBatteryPower())));
        // This SOC is a fraction. 0.456 becomes 45 because the cast truncates, and 1.2 becomes
        // 120, which the next line caps at 100. Negative values are not raised to 0. The "%%" in
        // the format prints a single percent sign.
        int soc = (int) (data.getBatEnergyPercent() * 100);
        tvBatSoc.setText(String.format("SOC:%s%%", String.valueOf(soc < 100 ? soc : 100)));
        tvLoadPower.setText(String.format("%sW", Utils.setRounded(data.getTotalLoadPower())));
        tvBackUpPower.setText(String.format("%sW", Utils.setRounded(data.getBackupLoadPower())));
        tvGridPower.setText(String.format("%sW", Utils.setRounded(data.getGridPower())));
        // Each node icon is in colour only when its power is above zero. Zero or negative power,
        // for example -300, shows the gray icon.
        ivSolar.setImageResource(data.getPvPower() > 0 ? R.drawable.ic_ac_home_run_pv : R.drawable.ic_ac_home_run_pv_gray);
        ivBattery.setImageResource(data.getBatteryPower() > 0 ? R.drawable.ic_ac_home_run_battery : R.drawable.ic_ac_home_run_battery_gray);
        ivGrid.setImageResource(data.getGridPower() > 0 ? R.drawable.ic_ac_home_run_grid : R.drawable.ic_ac_home_run_grid_gray);
        ivHouse.setImageResource(data.getTotalLoadPower() > 0 ? R.drawable.ic_ac_home_run_home : R.drawable.ic_ac_home_run_home_gray);


        //a. 太阳能方向
        //1.太阳能到电网
        iv_solar_to_grid.setVisibility(data.getPvGridDirection() == 1 ? View.VISIBLE : View.GONE);
        // Each flow follows the same rule. A direction of exactly 1 shows the arrow and starts its
        // animation; any other value hides the arrow and stops the animation. The status numbers
        // passed to setAnimData go to RichDashView unchanged.
        if (data.getPvGridDirection() == 1) {
            setAnimData(richDashView1, 2000, 2);
        } else {
            richDashView1.stopAnim();
        }
        //2.太阳能到房子
        iv_solar_to_house.setVisibility(data.getPvConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getPvConsumpDirection() == 1) {
            setAnimData(richDashView3, 2000, 4);
        } else {
            richDashView3.stopAnim();
        }
        //3.太阳能到电池
        iv_solar_to_bat.setVisibility(data.getPvChargeDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getPvChargeDirection() == 1) {
            // Solar-to-battery and grid-to-house use Lottie views instead. The JSON asset is
            // loaded, set to loop and played, and cancelAnimation stops it when the flow is off.
            lineLeft.setAnimation("line_left.json");
            lineLeft.loop(true);
            lineLeft.playAnimation();
        } else {
            lineLeft.cancelAnimation();
        }

        //b. 电网的方向
        //1.电网到房子
        iv_grid_to_house.setVisibility(data.getGridConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getGridConsumpDirection() == 1) {
            lineRight.setAnimation("line_right.json");
            lineRight.loop(true);
            lineRight.playAnimation();
        } else {
            lineRight.cancelAnimation();
        }


        //c. 电池的方向
        //1.电池到房子
        iv_bat_to_house.setVisibility(data.getBatConsumpDirection() == 1 ? View.VISIBLE : View.GONE);
        if (data.getBatConsumpDirection() == 1) {
            setAnimData(richDashView4, 2000, 2);
        } else {
            richDashView4.stopAnim();
        }

        //2.电池到电网
        //3.电网到电池
        if (data.getBatGridDirection() == 1) {
            // The battery-grid link is one dash view with three states. 1 shows battery-to-grid;
            // -1 shows grid-to-battery with a different status value; anything else hides both
            // arrows and stops the view. Showing one arrow always hides the other.
            iv_bat_to_grid.setVisibility(View.VISIBLE);
            iv_grid_to_bat.setVisibility(View.GONE);
            setAnimData(richDashView2, 2000, 7);
        } else if (data.getBatGridDirection() == -1) {
            iv_grid_to_bat.setVisibility(View.VISIBLE);
            iv_bat_to_grid.setVisibility(View.GONE);
            setAnimData(richDashView2, 2000, 6);
        } else {
            iv_bat_to_grid.setVisibility(View.GONE);
            iv_grid_to_bat.setVisibility(View.GONE);
            richDashView2.stopAnim();
        }
    }

    @Override
    public void getDeviceEnergyViewInfoFailed(String error) {
        // On failure the flow diagram keeps its previous arrows, icons and running animations.
        smartRefreshLayout.finishRefresh();
        noticeError(error);
    }

    @Override
    public void getDeviceEnergyViewInfoStart() {

    }

    /**
     * A null or empty message is replaced by the generic data-error string, so the toast is never
     * blank.
     */
    private void noticeError(String error) {
        if (error == null || error.isEmpty()) {
            ToastUtils.showShort(R.string.data_error);
        } else {
            ToastUtils.showShort(error);
        }
    }

    /**
     * Starts a dash animation only once the view has a non-zero width and height.
     */
    private void setAnimData(RichDashView richDashView, int time, int status) {
        // If either size is still 0, as before the view's first layout pass, the start is deferred
        // to a global layout listener.
        if (richDashView.getWidth() == 0 || richDashView.getHeight() == 0) {
            richDashView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes that still report a zero size keep waiting. The first pass
                    // with both sizes set starts the animation and removes this listener, so it
                    // fires only once.
                    if (richDashView.getWidth() != 0 && richDashView.getHeight() != 0) {
                        richDashView.startAnim(time, status);
                        richDashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            // The view is already measured, so the animation starts right away.
            richDashView.startAnim(time, status);
        }
    }
}
