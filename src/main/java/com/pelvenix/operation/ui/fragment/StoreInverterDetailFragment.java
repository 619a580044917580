/*
 * Shows the detail page of one storage inverter. It has a header with the serial number and a
 * status icon, and a horizontally paged list with two tabs. It also draws a power-flow diagram of
 * dashed lines between PV, battery, load, house and grid, and text rows of PV, battery, load and
 * grid readings. Loading starts only when both initView has built the views and showData has
 * supplied an Inverter. Then initData fills the header, and getData asks
 * InverterStoreDetailPresenter for three replies keyed by the device serial. The presenter answers
 * through the IInverterStoreDetailView callbacks, and each callback ends the pull-to-refresh and
 * fills its own views. The last run-info reply and the current page index are kept so changeTab
 * can redraw the headline value whenever either one changes.
 */
package com.pelvenix.operation.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvenix.operation.R;
import com.pelvenix.operation.api.response.DeviceRunInfoV2StoreResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.base.BaseFragment;
import com.pelvenix.operation.helper.PagingScrollHelper;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.ui.adapter.PlantAcOrStoreDetailAdapter;
import com.pelvenix.operation.ui.presenter.InverterStoreDetailPresenter;
import com.pelvenix.operation.ui.view.IInverterStoreDetailView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.widget.ClassicsHeader;
import com.pelvenix.operation.widget.DashView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class StoreInverterDetailFragment extends BaseFragment implements IInverterStoreDetailView {


    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_plant_staus)
    ImageView ivPlantStaus;
    @BindView(R.id.rl_plant_status)
    RelativeLayout rlPlantStatus;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.ll_pv)
    LinearLayout llPv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bat_param)
    LinearLayout llBatParam;
    @BindView(R.id.tv_curent_power)
    TextView tvCurentPower;
    @BindView(R.id.dash1)
    DashView dash1;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_charge)
    ImageView ivCharge;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.iv_bat)
    ImageView ivBat;
    @BindView(R.id.tv_bat_kwh)
    TextView tvBatKwh;
    @BindView(R.id.tv_bat_soc)
    TextView tvBatSoc;
    @BindView(R.id.tv_bat_ah)
    TextView tvBatAh;
    @BindView(R.id.rl_bat)
    RelativeLayout rlBat;
    @BindView(R.id.dash2)
    DashView dash2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.tv_load_w)
    TextView tvLoadW;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.dash3)
    DashView dash3;
    @BindView(R.id.dash4)
    DashView dash4;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_house)
    ImageView ivHouse;
    @BindView(R.id.tv_pv_w)
    TextView tvPvW;
    @BindView(R.id.tv_pv_kwp)
    TextView tvPvKwp;
    @BindView(R.id.rl_house)
    RelativeLayout rlHouse;
    @BindView(R.id.dash5)
    DashView dash5;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_elect)
    ImageView ivElect;
    @BindView(R.id.tv_power_input_w)
    TextView tvPowerInputW;
    @BindView(R.id.rl_elect)
    RelativeLayout rlElect;
    @BindView(R.id.tv_pv1)
    TextView tvPv1;
    @BindView(R.id.tv_pv2)
    TextView tvPv2;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_battery1)
    TextView tvBattery1;
    @BindView(R.id.tv_battery_status)
    TextView tvBatteryStatus;
    @BindView(R.id.iv_battery_status)
    ImageView ivBatteryStatus;
    @BindView(R.id.tv_load_consumption_params1)
    TextView tvLoadConsumptionParams1;
    @BindView(R.id.tv_load_consumption_params2)
    TextView tvLoadConsumptionParams2;
    @BindView(R.id.tv_grid_params1)
    TextView tvGridParams1;
    @BindView(R.id.tv_grid_params2)
    TextView tvGridParams2;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Pages of the horizontal list; it is refilled from each run-info reply through refreshData.
     */
    private PlantAcOrStoreDetailAdapter plantAcOrStoreAdapter;
    private PagingScrollHelper pagingScrollHelper;
    /**
     * Set by showData once an Inverter is known; initView checks it to decide whether loading can
     * start.
     */
    private boolean isLoad;
    /**
     * Set at the end of initView; showData checks it to decide whether the views exist yet.
     */
    private boolean isInitView;
    private Inverter mInverter;
    private InverterStoreDetailPresenter inverterStoreDetailPresenter;
    /**
     * Last run-info reply, or null before the first one arrives; changeTab shows "N/A" while it is
     * null.
     */
    private DeviceRunInfoV2StoreResponse.DataBean dataBean;
    /**
     * Current page of the list, 0 or 1; it starts at 0, which matches tab1 being selected at
     * start.
     */
    private int index;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_device_sn)
    TextView tvDeviceSn;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_module_sn)
    TextView tvModuleSn;
    @BindView(R.id.tv_module_version)
    TextView tvModuleVersion;
    @BindView(R.id.tv_control_version)
    TextView tvControlVersion;
    @BindView(R.id.tv_display_version)
    TextView tvDisplayVersion;
    @BindView(R.id.tv_alias)
    TextView tvAlias;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_ac_top)
    TextView tvAcTop;


    @Override
    public void initView(Bundle savedInstanceState) {
        tab1.setSelected(true);
        //下拉刷新
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Makes room for the ClassicsHeader shown while a refresh is running; load-more is turned
        // off because the page has no list to extend.
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setEnableLoadmore(false);//禁用加载更多
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        plantAcOrStoreAdapter = new PlantAcOrStoreDetailAdapter(recyclerView);
        recyclerView.setAdapter(plantAcOrStoreAdapter);
        // PagingScrollHelper snaps the horizontal list page by page and reports the new page,
        // which drives the tab highlight below.
        pagingScrollHelper = new PagingScrollHelper();
        pagingScrollHelper.setUpRecycleView(recyclerView);
        pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Storing the page lets getDeviceRunInfoV2StoreSuccess redraw the same tab after a
                // refresh instead of falling back to page 0.
                StoreInverterDetailFragment.this.index = index;
                AppLog.d("第" + index + "页");
                changeTab(index);
            }
        });
        recyclerView.setHorizontalScrollBarEnabled(true);
        isInitView = true;
        // initView and showData can run in either order; each sets its own flag and checks the
        // other's, so whichever of the two comes second is the one that calls initData.
        // getData reads mInverter.getDeviceSN(), so it runs only once showData has supplied an
        // Inverter.
        if (isLoad) {
            initData();
            getData();
        }
    }

    @Override
    public void setListener() {
        // Pull-to-refresh sends all three requests again. Every success and failure callback calls
        // finishRefresh, so the first reply to arrive closes the header.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * 设置第几个界面
     */
    private void changeTab(int index) {
        // Page 0 shows the PV total and page 1 the consumption total; any other index leaves the
        // tabs and texts as they are.
        switch (index) {
            case 0:
                tabSelect(true, false);
                tvCurentPower.setText(dataBean != null ? Utils.setRounded(Double.valueOf(dataBean.getPvEnergy())) : "N/A");
                tvAcTop.setText(R.string.chart_pv_total);
                break;
            case 1:
                tabSelect(false, true);
                tvCurentPower.setText(dataBean != null ? Utils.setRounded(Double.valueOf(dataBean.getComsumeEnergy())) : "N/A");
                tvAcTop.setText(R.string.consumption_total);
                break;
        }
    }

    /**
     * Both callers pass one true and one false, so exactly one tab is highlighted.
     */
    private void tabSelect(boolean flag, boolean flag2) {
        tab1.setSelected(flag);
        tab2.setSelected(flag2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_inverter_detail;
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        // Closing the detail view finishes the host screen through mContext.
        if (view.getId() == R.id.iv_close) {
            mContext.finish();
        }
    }

    /**
     * May run before or after initView. If the views already exist it loads at once; otherwise
     * initView does the loading later. Calling it again with another Inverter reloads the page for
     * that device.
     */
    public void showData(Inverter mInverter) {
        this.mInverter = mInverter;
        isLoad = true;
        if (isInitView) {
            initData();
            getData();
        }
    }

    /**
     * Fills the header from the local Inverter before any network reply arrives. Any exception is
     * logged and swallowed, so a missing field only leaves text blank. tvDeviceName is later
     * replaced by the base-info reply.
     */
    private void initData() {
        try {
            tvTitle.setText(mInverter.getDeviceSN());
            tvDeviceSn.setText(mInverter.getDeviceSN());
            tvDeviceName.setText(mInverter.getDeviceType());
        } catch (Exception ex) {
            AppLog.e(ex.toString());
        }
    }

    /**
     * Run status 1 shows online and 2 shows alarm; every other value, for example 0 or 3, shows
     * the offline icon.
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

    /**
     * The presenter is created on first use and reused on later refreshes. The three requests are
     * sent one after another, and each reply fills a separate set of views. Precondition:
     * mInverter must be set, which the isLoad and isInitView handshake ensures.
     */
    private void getData() {
        if (inverterStoreDetailPresenter == null) {
            inverterStoreDetailPresenter = new InverterStoreDetailPresenter(this);
        }
        inverterStoreDetailPresenter.getInverterBaseInfo(mInverter.getDeviceSN());
        inverterStoreDetailPresenter.getDeviceEnergyViewInfo(mInverter.getDeviceSN());
        inverterStoreDetailPresenter.getDeviceRunInfoV2Store(mInverter.getDeviceSN());

    }

    @Override
    public void getDeviceRunInfoV2StoreSuccess(DeviceRunInfoV2StoreResponse.DataBean data) {
        smartRefreshLayout.finishRefresh();
        // dataBean has to be stored before changeTab, because changeTab reads it to fill the
        // headline value for the current page.
        dataBean = data;
        changeTab(index);
        plantAcOrStoreAdapter.refreshData(data);
        // A null or empty update time is shown as "N/A" after the label.
        tvUpdateTime.setText(String.format("%s%s", mContext.getString(R.string.remote_control_update_time), !TextUtils.isEmpty(data.getUpdateTime()) ? data.getUpdateTime() : "N/A"));
        // Each row joins rounded readings with unit suffixes. For example, PV1 values v, c and p
        // become "vV/cA/pW"; PV2 uses the same pattern.
        tvPv1.setText(String.format("%sV/%sA/%sW", Utils.setRounded(data.getPV1Volt()), Utils.setRounded(data.getPV1Curr()), Utils.setRounded(data.getPV1Power())));
        tvPv2.setText(String.format("%sV/%sA/%sW", Utils.setRounded(data.getPV2Volt()), Utils.setRounded(data.getPV2Curr()), Utils.setRounded(data.getPV2Power())));
        // The battery row has five values: voltage, current, power, then total charged energy and
        // total discharged energy, both in KWh.
        tvBattery1.setText(String.format("%sV/%sA/%sW/%sKWh/%sKWh", Utils.setRounded(data.getBatVolt()), Utils.setRounded(data.getBatCurr()), Utils.setRounded(data.getBatPower()),
                Utils.setRounded(data.getTotalBatChgEnergy()), Utils.setRounded(data.getTotalBatDisEnergy())));
        // The R-prefixed output readings fill the first load row and the S-prefixed ones fill the
        // second, each shown as volts, amps, power and frequency.
        tvLoadConsumptionParams1.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getROutVolt()), Utils.setRounded(data.getROutCurr()),
                Utils.setRounded(data.getROutPowerVA()), Utils.setRounded(data.getROutFreq())));
        tvLoadConsumptionParams2.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getSOutVolt()), Utils.setRounded(data.getSOutCurr()),
                Utils.setRounded(data.getSOutPowerVA()), Utils.setRounded(data.getSOutFreq())));
        // The grid rows follow the same R and S split and the same V/A/W/Hz pattern as the load
        // rows above.
        tvGridParams1.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getRGridVolt()), Utils.setRounded(data.getRGridCurr()),
                Utils.setRounded(data.getRGridPowerWatt()), Utils.setRounded(data.getRGridFreq())));
        tvGridParams2.setText(String.format("%sV/%sA/%sW/%sHz", Utils.setRounded(data.getSGridVolt()), Utils.setRounded(data.getSGridCurr()),
                Utils.setRounded(data.getSGridPowerWatt()), Utils.setRounded(data.getSGridFreq())));
        // The status icon is chosen from the run status in this reply, not from the Inverter
        // passed to showData.
        drtDeviceStatus(data.getRunStatus());

    }

    @Override
    public void getDeviceRunInfoV2StoreFailed(String errMsg) {
        smartRefreshLayout.finishRefresh();
        noticeError(errMsg);
    }

    @Override
    public void getInverterBaseInfoSuccess(InverterBaseInfoResponse.DataBean data) {
        smartRefreshLayout.finishRefresh();
        // Every base-info field that is null or empty is shown as "N/A". The device name here
        // replaces the one set by initData.
        tvDeviceName.setText(TextUtils.isEmpty(data.getDeviceType()) ? "N/A" : data.getDeviceType());
        tvModuleSn.setText(TextUtils.isEmpty(data.getKitSN()) ? "N/A" : data.getKitSN());
        tvModuleVersion.setText(TextUtils.isEmpty(data.getMuduleVersion()) ? "N/A" : data.getMuduleVersion());
        tvDisplayVersion.setText(TextUtils.isEmpty(data.getDisplayfw()) ? "N/A" : data.getDisplayfw());
        tvControlVersion.setText(TextUtils.isEmpty(data.getMastermcufw()) ? "N/A" : data.getMastermcufw());
        tvAlias.setText(TextUtils.isEmpty(data.getAliases()) ? "N/A" : data.getAliases());
        tvAddress.setText(TextUtils.isEmpty(data.getAddress()) ? "N/A" : data.getAddress());
        tvOwner.setText(!TextUtils.isEmpty(data.getOwner()) ? data.getOwner() : "N/A");
    }

    @Override
    public void getInverterBaseInfoFailed(String errMsg) {
        smartRefreshLayout.finishRefresh();
        noticeError(errMsg);
    }

    @Override
    public void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean data) {
        smartRefreshLayout.finishRefresh();
        // Each energy reading is converted with Double.valueOf and rounded by Utils.setRounded
        // before its unit is added.
        tvPvKwp.setText(String.format("%skWp", Utils.setRounded(Double.valueOf(data.getSolarPower()))));
        tvPvW.setText(String.format("%sW", Utils.setRounded(Double.valueOf(data.getPvPower()))));
        tvBatKwh.setText(String.format("%sW", Utils.setRounded(Double.valueOf(data.getBatteryPower()))));
        // The battery level comes as a fraction and the cast to int truncates. For example, 0.876
        // becomes 87.6, then 87, and is shown as "SOC:87%"; the doubled percent sign in the format
        // prints one literal percent.
        int SOC = (int) (data.getBatEnergyPercent() * 100);
        tvBatSoc.setText(String.format("SOC:%s%%", String.valueOf(SOC)));
        tvBatAh.setText(String.format("%sAh", Utils.setRounded(Double.valueOf(data.getBatCapcity()))));
        tvLoadW.setText(String.format("%sW", Utils.setRounded(Double.valueOf(data.getTotalLoadPower()))));
        tvPowerInputW.setText(String.format("%sW", Utils.setRounded(Double.valueOf(data.getGridPower()))));
        //太阳能到 房屋
        if (data.getPvDirection() == 1) {
            ivHouse.setImageResource(R.drawable.plant_home_house_light);
            dash3.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash3.setToRightOrDownAnim();
        } else {
            ivHouse.setImageResource(R.drawable.plant_home_house_gray);
            dash3.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash3.stopAnim();
        }
        //太阳能到 电网
        if (data.getGridDirection() == 1) {
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.VISIBLE);
            //house->elect->load
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToRightOrDownAnim();
        } else if (data.getGridDirection() == -1) {
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.INVISIBLE);
            //house->elect->load
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToLeftOrUpAnim();
        } else {
            ivElect.setImageResource(R.drawable.plant_home_elect_gray);
            ivBottom.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.stopAnim();
        }
        //太阳能到 负载
        if (data.getLoadDirection() == 1) {
            ivLoad.setImageResource(R.drawable.plant_home_load);
            ivRight.setVisibility(View.VISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash2.setToRightOrDownAnim();
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
        } else {
            ivLoad.setImageResource(R.drawable.plant_home_load_gray);
            ivRight.setVisibility(View.INVISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash2.stopAnim();
        }
        // 电池充放电方向
        if (data.getBatteryDirection() == 1) {
            tvCharge.setText(R.string.discharge);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            ivLeft.setVisibility(View.INVISIBLE);
            ivCharge.setVisibility(View.GONE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToRightOrDownAnim();
        } else if (data.getBatteryDirection() == -1) {
            tvCharge.setText(R.string.charging);
            ivCharge.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToLeftOrUpAnim();
        } else {
            // When the battery direction is neither 1 nor -1, the truncated SOC decides the label.
            // For example, 0.004 gives SOC 0, so the label is "N/A" with a grey battery, while any
            // SOC of 1 or more shows standby.
            if (SOC > 0) {
                tvCharge.setText(R.string.standby);
                ivBat.setImageResource(R.drawable.plant_home_bat);
            } else {
                tvCharge.setText("N/A");
                ivBat.setImageResource(R.drawable.plant_home_bat_gray);
            }
            ivCharge.setVisibility(View.GONE);
            ivLeft.setVisibility(View.INVISIBLE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash1.stopAnim();
        }
        // An input/output direction of 1 or -1 shows the same lit icon; only other values grey it
        // out.
        if (data.getInputOutputDirection() == 1) {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        } else if (data.getInputOutputDirection() == -1) {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        } else {
            ivCenter.setImageResource(R.drawable.plant_home_change_gray);
        }
    }

    @Override
    public void getDeviceEnergyViewInfoFailed(String errorInfo) {
        smartRefreshLayout.finishRefresh();
        noticeError(errorInfo);
    }

    /**
     * A null or empty message falls back to the generic data_error text, so a failed request
     * always shows some toast.
     */
    private void noticeError(String errorInfo) {
        if (errorInfo != null && !errorInfo.isEmpty()) {
            ToastUtils.showShort(errorInfo);
        } else {
            ToastUtils.showShort(R.string.data_error);
        }
    }

    /**
     * The start callbacks do nothing; the pull-to-refresh header is the only loading indicator.
     */
    @Override
    public void getInverterBaseInfoStart() {

    }

    @Override
    public void getDeviceEnergyViewInfoStart() {

    }

    @Override
    public void getDeviceRunInfoV2StoreStart() {

    }
}
