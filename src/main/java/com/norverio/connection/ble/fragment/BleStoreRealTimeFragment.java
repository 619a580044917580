/*
 * Shows a live snapshot of an energy-storage device read over BLE, filling power-flow icons,
 * animated dash lines and value tables for the PV strings, battery, loads and grid phases. A read
 * chain starts automatically the first time the fragment is both set up and visible, and again on
 * each pull-to-refresh. Every reply arrives as a NotifyDataEvent on the main thread, and the
 * string nowMode records which request is outstanding. The handler parses the reply into the one
 * shared data bean, refreshes the matching views, sets the next mode and sends the next request.
 * The chain ends after the grid reply, on a timeout or on an exception, each of which clears the
 * mode and hides the progress indicator.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleBasicInfoActivity;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreH1RealTimeDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.DashView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreRealTimeFragment extends BaseFragment {
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last visibility hint from the pager; getRealData needs it and isFirstVisible both true
     * before it reads automatically.
     */
    private boolean isVisibleToUser;
    /**
     * Set true in initView and cleared by the first automatic read, so returning to this tab later
     * sends nothing; only pull-to-refresh reads again after that.
     */
    private boolean isFirstVisible;

    @BindView(R2.id.ivHouse)
    ImageView ivHouse;
    @BindView(R2.id.ivBat)
    ImageView ivBat;
    @BindView(R2.id.ivLeft)
    ImageView ivLeft;
    @BindView(R2.id.ivCharge)
    ImageView ivCharge;
    @BindView(R2.id.ivElect)
    ImageView ivElect;
    @BindView(R2.id.ivRight)
    ImageView ivRight;
    @BindView(R2.id.ivLoad)
    ImageView ivLoad;
    @BindView(R2.id.ivTop)
    ImageView ivTop;
    @BindView(R2.id.ivCenter)
    ImageView ivCenter;
    @BindView(R2.id.ivBottom)
    ImageView ivBottom;
    @BindView(R2.id.dash1)
    DashView dash1;
    @BindView(R2.id.dash2)
    DashView dash2;
    @BindView(R2.id.dash3)
    DashView dash3;
    @BindView(R2.id.dash4)
    DashView dash4;
    @BindView(R2.id.dash5)
    DashView dash5;


    @BindView(R2.id.rlHouse)
    RelativeLayout rlHouse;
    @BindView(R2.id.rlBat)
    RelativeLayout rlBat;
    @BindView(R2.id.rlElect)
    RelativeLayout rlElect;
    @BindView(R2.id.rlLoad)
    RelativeLayout rlLoad;
    @BindView(R2.id.llBatParam)
    LinearLayout llBatParam;

    @BindView(R2.id.ivCharging)
    ImageView ivCharging;

    /**
     * Each included row reuses the same child ids (tv_1, tv_2, …), so these cannot be told apart
     * by a direct binding and are looked up inside their parent row in initView.
     */
    private TextView inverter1Tv1, inverter1Tv2, inverter1Tv3, inverter1Tv4;
    private TextView inverter2Tv1, inverter2Tv2, inverter2Tv3, inverter2Tv4;
    private TextView battery1Tv1, battery1Tv2;
    private TextView battery2Tv1, battery2Tv2, battery2Tv3, battery2Tv4;
    private TextView battery3Tv1, battery3Tv2, battery3Tv3, battery3Tv4;
    private TextView load1TvNum, load1Tv11, load1Tv12, load1Tv21, load1Tv22, load1Tv31, load1Tv32;
    private TextView load2TvNum, load2Tv11, load2Tv12, load2Tv21, load2Tv22, load2Tv31, load2Tv32;
    private TextView load3TvNum, load3Tv11, load3Tv12, load3Tv21, load3Tv22, load3Tv31, load3Tv32;
    private TextView gridPower1Tv1, gridPower1Tv2, gridPower1Tv3, gridPower1Tv4, gridPower1Tv5;
    private TextView gridPower2Tv1, gridPower2Tv2, gridPower2Tv3, gridPower2Tv4, gridPower2Tv5;
    private TextView gridPower3Tv1, gridPower3Tv2, gridPower3Tv3, gridPower3Tv4, gridPower3Tv5;
    /**
     * Created lazily by getDataBean and kept for the fragment's life; each chain step parses into
     * this same object, so later steps such as setBatteryData also see values filled by earlier
     * replies.
     */
    private BleStoreH1RealTimeDataBean bleStoreH1RealTimeDataBean;

    @BindView(R2.id.tvPvW)
    TextView tvPvW;
    @BindView(R2.id.tvPvKwp)
    TextView tvPvKwp;
    @BindView(R2.id.tvLoadW)
    TextView tvLoadW;
    @BindView(R2.id.llPv)
    LinearLayout llPv;

    @BindView(R2.id.tvBatSoc)
    TextView tvBatSoc;
    @BindView(R2.id.tvBatAh)
    TextView tvBatAh;
    @BindView(R2.id.ivBatCharge)
    ImageView ivBatCharge;

    @BindView(R2.id.tvBatKwh)
    TextView tvBatKwh;
    @BindView(R2.id.tvPowerInputW)
    TextView tvPowerInputW;
    @BindView(R2.id.tvUpdateTime)
    TextView tvUpdateTime;
    @BindView(R2.id.tvBatteryW)
    TextView tvBatteryW;
    @BindView(R2.id.llBatteryStatus)
    LinearLayout llBatteryStatus;
    @BindView(R2.id.tvBatStatus)
    TextView tvBatStatus;

    @BindView(R2.id.llBattery1)
    LinearLayout llBattery1;

    @BindView(R2.id.llBattery2)
    LinearLayout llBattery2;

    @BindView(R2.id.llBattery3)
    LinearLayout llBattery3;

    @BindView(R2.id.llLoad1)
    LinearLayout llLoad1;

    @BindView(R2.id.llLoad2)
    LinearLayout llLoad2;

    @BindView(R2.id.llLoad3)
    LinearLayout llLoad3;

    @BindView(R2.id.llGridPower1)
    LinearLayout llGridPower1;

    @BindView(R2.id.llGridPower2)
    LinearLayout llGridPower2;

    @BindView(R2.id.llGridPower3)
    LinearLayout llGridPower3;

    @BindView(R2.id.llInverter1)
    LinearLayout llInverter1;
    @BindView(R2.id.llInverter2)
    LinearLayout llInverter2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_real_time_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before any request is sent so the first reply is delivered; matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // If setUserVisibleHint(true) ran before this, getRealData found this flag still false and
        // sent nothing; setting it here and calling getRealData at the end of initView starts that
        // pending read once the views exist.
        isFirstVisible = true;
        inverter1Tv1 = (TextView) llInverter1.findViewById(R.id.tv_1);
        inverter1Tv2 = (TextView) llInverter1.findViewById(R.id.tv_2);
        inverter1Tv3 = (TextView) llInverter1.findViewById(R.id.tv_3);
        inverter1Tv4 = (TextView) llInverter1.findViewById(R.id.tv_4);

        inverter2Tv1 = (TextView) llInverter2.findViewById(R.id.tv_1);
        inverter2Tv2 = (TextView) llInverter2.findViewById(R.id.tv_2);
        inverter2Tv3 = (TextView) llInverter2.findViewById(R.id.tv_3);
        inverter2Tv4 = (TextView) llInverter2.findViewById(R.id.tv_4);

        //电池状态
        battery1Tv1 = (TextView) llBattery1.findViewById(R.id.tv_1);
        battery1Tv2 = (TextView) llBattery1.findViewById(R.id.tv_2);
        battery2Tv1 = (TextView) llBattery2.findViewById(R.id.tv_1);
        battery2Tv2 = (TextView) llBattery2.findViewById(R.id.tv_2);
        battery2Tv3 = (TextView) llBattery2.findViewById(R.id.tv_3);
        battery2Tv4 = (TextView) llBattery2.findViewById(R.id.tv_4);

        battery3Tv1 = (TextView) llBattery3.findViewById(R.id.tv_1);
        battery3Tv2 = (TextView) llBattery3.findViewById(R.id.tv_2);
        battery3Tv3 = (TextView) llBattery3.findViewById(R.id.tv_3);
        battery3Tv4 = (TextView) llBattery3.findViewById(R.id.tv_4);

        //负载信息
        load1TvNum = (TextView) llLoad1.findViewById(R.id.tv_num);
        //1
        load1Tv11 = (TextView) llLoad1.findViewById(R.id.tv_1_1);
        load1Tv12 = (TextView) llLoad1.findViewById(R.id.tv_1_2);
        //2
        load1Tv21 = (TextView) llLoad1.findViewById(R.id.tv_2_1);
        load1Tv22 = (TextView) llLoad1.findViewById(R.id.tv_2_2);
        //3
        load1Tv31 = (TextView) llLoad1.findViewById(R.id.tv_3_1);
        load1Tv32 = (TextView) llLoad1.findViewById(R.id.tv_3_2);


        //负载信息
        load2TvNum = (TextView) llLoad2.findViewById(R.id.tv_num);
        //1
        load2Tv11 = (TextView) llLoad2.findViewById(R.id.tv_1_1);
        load2Tv12 = (TextView) llLoad2.findViewById(R.id.tv_1_2);
        //2
        load2Tv21 = (TextView) llLoad2.findViewById(R.id.tv_2_1);
        load2Tv22 = (TextView) llLoad2.findViewById(R.id.tv_2_2);
        //3
        load2Tv31 = (TextView) llLoad2.findViewById(R.id.tv_3_1);
        load2Tv32 = (TextView) llLoad2.findViewById(R.id.tv_3_2);

        //负载信息
        load3TvNum = (TextView) llLoad3.findViewById(R.id.tv_num);
        //1
        load3Tv11 = (TextView) llLoad3.findViewById(R.id.tv_1_1);
        load3Tv12 = (TextView) llLoad3.findViewById(R.id.tv_1_2);
        //2
        load3Tv21 = (TextView) llLoad3.findViewById(R.id.tv_2_1);
        load3Tv22 = (TextView) llLoad3.findViewById(R.id.tv_2_2);
        //3
        load3Tv31 = (TextView) llLoad3.findViewById(R.id.tv_3_1);
        load3Tv32 = (TextView) llLoad3.findViewById(R.id.tv_3_2);

        //电网功率
        gridPower1Tv1 = (TextView) llGridPower1.findViewById(R.id.tv_1);
        gridPower1Tv2 = (TextView) llGridPower1.findViewById(R.id.tv_2);
        gridPower1Tv3 = (TextView) llGridPower1.findViewById(R.id.tv_3);
        gridPower1Tv4 = (TextView) llGridPower1.findViewById(R.id.tv_4);
        gridPower1Tv5 = (TextView) llGridPower1.findViewById(R.id.tv_5);

        gridPower2Tv1 = (TextView) llGridPower2.findViewById(R.id.tv_1);
        gridPower2Tv2 = (TextView) llGridPower2.findViewById(R.id.tv_2);
        gridPower2Tv3 = (TextView) llGridPower2.findViewById(R.id.tv_3);
        gridPower2Tv4 = (TextView) llGridPower2.findViewById(R.id.tv_4);
        gridPower2Tv5 = (TextView) llGridPower2.findViewById(R.id.tv_5);

        gridPower3Tv1 = (TextView) llGridPower3.findViewById(R.id.tv_1);
        gridPower3Tv2 = (TextView) llGridPower3.findViewById(R.id.tv_2);
        gridPower3Tv3 = (TextView) llGridPower3.findViewById(R.id.tv_3);
        gridPower3Tv4 = (TextView) llGridPower3.findViewById(R.id.tv_4);
        gridPower3Tv5 = (TextView) llGridPower3.findViewById(R.id.tv_5);

        // Fixed row labels; the value cells next to them are filled later from the data bean.
        inverter1Tv1.setText("PV1");
        inverter2Tv1.setText("PV2");

        battery1Tv1.setText(getString(R.string.local_battery_type));
        battery2Tv1.setText(getString(R.string.local_battery_capacity));

        battery2Tv3.setText(R.string.local_battery_soc);
        battery3Tv1.setText("V/A/W");

        load1Tv11.setText(R.string.local_energy_load_append_power);
        load1Tv21.setText(R.string.local_energy_load_active_power);
        load1TvNum.setText("1");
        load2TvNum.setText("2");
        load3TvNum.setText("3");
        load1Tv31.setText("V/A/F");

        load2Tv11.setText(R.string.local_energy_load_append_power);
        load2Tv21.setText(R.string.local_energy_load_active_power);
        load2Tv31.setText("V/A/F");

        load3Tv11.setText(R.string.local_energy_load_append_power);
        load3Tv21.setText(R.string.local_energy_load_active_power);
        load3Tv31.setText("V/A/F");

        gridPower1Tv1.setText("AC1");

        gridPower2Tv1.setText("AC2");

        gridPower3Tv1.setText("AC3");

        // Only the H2 variant shows the second and third load rows; the three grid rows stay
        // visible for every model.
        if (DeviceTypeUtil.isStoreH2(true)) {
            llLoad2.setVisibility(View.VISIBLE);
            llLoad3.setVisibility(View.VISIBLE);
        } else {
            llLoad2.setVisibility(View.GONE);
            llLoad3.setVisibility(View.GONE);
        }

        // Called last so every text view above is resolved before a reply can write to it; sends
        // nothing unless the fragment is already visible.
        getRealData();
    }

    @Override
    public void setListener() {
        // The swipe spinner is cleared at once because showProgress in readDeviceData gives the
        // loading feedback; each pull restarts the chain from the status request, whatever nowMode
        // currently holds.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }

    /**
     * Example: visible=true and first=true sends the status request and sets first to false, so a
     * later hint of true does nothing.
     */
    private void getRealData() {
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readDeviceData();
        }
    }

    /**
     * The progress stays up until the grid reply, a timeout or an exception hides it in
     * onNotifyDataEvent.
     */
    private void readDeviceData() {
        showProgress();
        readBatteryData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before getRealData so its gate sees the new value.
        this.isVisibleToUser = isVisibleToUser;
        AppLog.d("isVisibleToUser:" + isVisibleToUser);
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 读取设备状态，开始依次读取实时数据
     */
    private void readBatteryData() {
        // The mode is set before writing so that the reply, handled on the main thread, is matched
        // to this request.
        nowMode = "STORE_DEVICE_STATUS";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010340040001"));
    }

    /**
     * Single entry point for all BLE replies. A reply that arrives while nowMode is empty matches
     * no case and is ignored apart from the timeout check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            switch (nowMode) {
                case "STORE_DEVICE_STATUS":
                    // The power status passed to the host is the four hex characters at positions
                    // 6 to 9 of the reply, converted to an int. The cast needs the host to be
                    // BleBasicInfoActivity; any other host throws, and the catch below ends the
                    // chain.
                    tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time), Utils.getCurrentTime()));
                    ((BleBasicInfoActivity) mContext).refreshPowerStatus(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                    nowMode = "STORE_RUN_direction";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData( "010340950004"));
                    break;

                case "STORE_RUN_direction":        //运行方向
                    // setRunImage reads the battery direction through getDataBean() instead of its
                    // parameter, which works because both are the same object.
                    getDataBean().parseDirectionData(event.getData());
                    setRunImage(getDataBean());
                    nowMode = "STORE_RUN_PV_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData( "01034071000C"));
                    break;

                case "STORE_RUN_PV_KEY": //获取pv实时数据
                    getDataBean().parsePvData(event.getData());
                    setPvData(getDataBean());
                    nowMode = "STORE_GET_BATTERY_TYPE_KEY";
                    // The battery-type request differs between H2 and the other models; the reply
                    // still goes to the same parser.
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103363B0001"));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData( "0103324A0001"));
                    }
                    break;
                case "STORE_GET_BATTERY_TYPE_KEY"://=获取电池类型的只读值
                    getDataBean().parseBatteryTypeData(event.getData());
                    setBatteryData(getDataBean());
                    nowMode = "STORE_GET_BATTERY_CAPCIPY_KEY";
                    // On H2 the capacity request is chosen from the battery type just parsed: type
                    // "2" gets one request and any other value gets another. Non-H2 models always
                    // send a single fixed request.
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        if ("2".equals(getDataBean().getBatType())) {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("010336590001"));
                        } else {
                            BleManager.getInstance().writeBleData(LocalUtils.sendData( "0103A0010001"));
                        }
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData( "0103324B0001"));
                    }
                    break;
                case "STORE_GET_BATTERY_CAPCIPY_KEY"://= 获取电池容量只读值
                    getDataBean().parseBatteryCapcityData(event.getData());
                    // setBatteryData runs after each of the three battery steps, so fields not yet
                    // read in this chain show whatever the bean still holds from earlier.
                    setBatteryData(getDataBean());
                    nowMode = "STORE_BATTERY_REAL";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010340690007"));
                    break;
                case "STORE_BATTERY_REAL":  //获取电池实时数据
                    getDataBean().parseBatteryPower(event.getData());
                    setBatteryData(getDataBean());
                    setBatImage(getDataBean());
                    nowMode = "STORE_GET_LOAD_INFO_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010340550012"));
                    break;
                case "STORE_GET_LOAD_INFO_KEY": //负载信息
                    getDataBean().parseLoadInfo(event.getData());
                    setLoadInfoData(getDataBean());
                    nowMode = "STORE_GRID_info";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010340310015"));
                    break;
                case "STORE_GRID_info": //电网
                    // The mode is cleared and the progress hidden before parsing, so this last
                    // step sends no further request, and a parse failure here only reaches the
                    // catch.
                    nowMode = "";
                    hideProgress();
                    getDataBean().parseGridPowerInfo(event.getData());
                    setGridPowerData(getDataBean());
                    break;
            }

            // A timeout ends the chain, because once nowMode is empty no further reply matches a
            // case.
            if (event.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            nowMode = "";
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    /**
     * Fills columns 2 to 4 (voltage, current, power) of the rows labelled PV1 and PV2.
     */
    private void setPvData(BleStoreH1RealTimeDataBean dataBean) {
        inverter1Tv2.setText(dataBean.getPV1Volt());
        inverter1Tv3.setText(dataBean.getPV1Curr());
        inverter1Tv4.setText(dataBean.getPV1Power());
        //pv2
        inverter2Tv2.setText(dataBean.getPV2Volt());
        inverter2Tv3.setText(dataBean.getPV2Curr());
        inverter2Tv4.setText(dataBean.getPV2Power());
    }

    /**
     * Each load row shows apparent power, active power, and voltage, current and frequency joined
     * by slashes, for example "230/1.2/50".
     */
    private void setLoadInfoData(BleStoreH1RealTimeDataBean dataBean) {
        //load1
        load1Tv12.setText(dataBean.getROutPowerVA());
        load1Tv22.setText(dataBean.getROutPowerWatt());
        load1Tv32.setText(String.format("%s/%s/%s", dataBean.getROutVolt(), dataBean.getROutCurr(), dataBean.getROutFreq()));

        //load2
        load2Tv12.setText(dataBean.getSOutPowerVA());
        load2Tv22.setText(dataBean.getSOutPowerWatt());
        load2Tv32.setText(String.format("%s/%s/%s", dataBean.getSOutVolt(), dataBean.getSOutCurr(), dataBean.getSOutFreq()));

        //load3
        load3Tv12.setText(dataBean.getTOutPowerVA());
        load3Tv22.setText(dataBean.getTOutPowerWatt());
        load3Tv32.setText(String.format("%s/%s/%s", dataBean.getTOutVolt(), dataBean.getTOutCurr(), dataBean.getTOutFreq()));

    }

    /**
     * Battery direction "0" means standby, "1" discharge and "-1" charging; the lightning icon is
     * shown only when charging, and any other value hides the whole status line.
     */
    private void setBatImage(BleStoreH1RealTimeDataBean dataBean) {
        String battery_direction = dataBean.getBattery_direction();
        String batEnergyPercent = dataBean.getBatEnergyPercent();

        if ("0".equals(battery_direction)) {
            //待机
            llBatteryStatus.setVisibility(View.VISIBLE);
            ivCharging.setVisibility(View.GONE);
            tvBatStatus.setText(R.string.local_standby);
        } else if ("1".equals(battery_direction)) {
            //放电  不闪电
            llBatteryStatus.setVisibility(View.VISIBLE);
            tvBatStatus.setText(R.string.local_discharge);
            ivCharging.setVisibility(View.GONE);
        } else if ("-1".equals(battery_direction)) {
            //充电  闪电
            llBatteryStatus.setVisibility(View.VISIBLE);
            tvBatStatus.setText(R.string.local_charging);
            ivCharging.setVisibility(View.VISIBLE);
        } else {
            llBatteryStatus.setVisibility(View.GONE);
        }

        // 电池电量图标
        if (null != batEnergyPercent && !batEnergyPercent.equals("N/A")) {
            double batEnergyPercent_double = Double.parseDouble(batEnergyPercent.replace("%", ""));
            if (batEnergyPercent_double >= 30) {
                // 大于等于阀值绿色
                ivBatCharge.setImageResource(R.drawable.ic_battery_green);
            } else {
                // 小于阀值红色
                ivBatCharge.setImageResource(R.drawable.ic_battery_red);
            }
        } else {
            ivBatCharge.setImageResource(R.drawable.ic_battery_red);
        }
    }

    private void setGridPowerData(BleStoreH1RealTimeDataBean dataBean) {

        //1
        gridPower1Tv2.setText(dataBean.getRGridVolt());
        gridPower1Tv3.setText(dataBean.getRGridCurr());
        gridPower1Tv4.setText(dataBean.getRGridFreq());
        gridPower1Tv5.setText(dataBean.getRGridPowerWatt());
        //2
        gridPower2Tv2.setText(dataBean.getSGridVolt());
        gridPower2Tv3.setText(dataBean.getSGridCurr());
        gridPower2Tv4.setText(dataBean.getSGridFreq());
        gridPower2Tv5.setText(dataBean.getSGridPowerWatt());
        //3
        gridPower3Tv2.setText(dataBean.getTGridVolt());
        gridPower3Tv3.setText(dataBean.getTGridCurr());
        gridPower3Tv4.setText(dataBean.getTGridFreq());
        gridPower3Tv5.setText(dataBean.getTGridPowerWatt());

    }

    /**
     * Battery-type codes differ by model: on H2, "2" is lead-acid and any other value is lithium;
     * on other models "0" is lead-acid, "1" is lithium and anything else shows N/A.
     */
    private void setBatteryData(BleStoreH1RealTimeDataBean dataBean) {
        if(DeviceTypeUtil.isStoreH2(true)){
            if("2".equals(dataBean.getBatType())){
                battery1Tv2.setText(R.string.local_lead_acid);
            }else {
                battery1Tv2.setText(R.string.local_lithium_battery);
            }
        }else {
            if ("0".equals(dataBean.getBatType())) {
                //铅酸
                battery1Tv2.setText(R.string.local_lead_acid);
            } else if ("1".equals(dataBean.getBatType())) {
                //锂电池
                battery1Tv2.setText(R.string.local_lithium_battery);

            } else {
                //未知
                battery1Tv2.setText("N/A");
            }
        }


        battery2Tv2.setText(dataBean.getBatCapcity());
        battery2Tv4.setText(dataBean.getBatEnergyPercent());

        battery3Tv2.setText(dataBean.getBatVolt());
        battery3Tv3.setText(dataBean.getBatCurr());
        battery3Tv4.setText(dataBean.getBatPower());
    }

    /**
     * Name of the request awaiting a reply; empty means no chain is running. Only readBatteryData
     * and onNotifyDataEvent write it, both on the main thread.
     */
    private String nowMode = "";

    /**
     * Active flows get a red, animated dash line and a coloured icon, while idle ones get a grey,
     * stopped line and a grey icon. Which animation method is called shows the direction of flow.
     */
    private void setRunImage(BleStoreH1RealTimeDataBean dataBean) {
        //光伏
        if ("1".equals(dataBean.getPV_direction())) {
            //有功率
            ivHouse.setImageResource(R.drawable.plant_home_house_light);

            dash3.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash3.setToRightOrDownAnim();
        } else {
            ivHouse.setImageResource(R.drawable.plant_home_house_gray);

            dash3.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash3.stopAnim();
        }

        //电池
        String battery_direction = getDataBean().getBattery_direction();
        // Discharge animates dash1 right/down, and charge animates it left/up and shows ivLeft and
        // ivCharge. Any other value is drawn as standby.
        if ("1".equals(battery_direction)) {//放电
            ivBat.setImageResource(R.drawable.plant_home_bat);
            ivLeft.setVisibility(View.INVISIBLE);
            ivCharge.setVisibility(View.GONE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToRightOrDownAnim();
        } else if ("-1".equals(battery_direction)) { //充电
            ivCharge.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToLeftOrUpAnim();
        } else {//待机状态
            ivCharge.setVisibility(View.GONE);
            ivLeft.setVisibility(View.INVISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat_gray);
            dash1.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash1.stopAnim();
        }
        //电网
        if ("1".equals(dataBean.getGrid_direction())) {//买电
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.VISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));

            dash5.setToRightOrDownAnim();
        } else if ("-1".equals(dataBean.getGrid_direction())) {//卖电
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.INVISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToLeftOrUpAnim();
        } else {//待机状态
            ivElect.setImageResource(R.drawable.plant_home_elect_gray);
            ivBottom.setVisibility(View.INVISIBLE);

            dash4.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash5.stopAnim();
        }

        // The output branch animates dash2 only; in its idle case dash4 keeps whatever colour the
        // grid branch above gave it.
        if ("1".equals(dataBean.getOutPut_direction())) {//输出
            ivLoad.setImageResource(R.drawable.plant_home_load);
            ivRight.setVisibility(View.VISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash2.setToRightOrDownAnim();
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
        } else {//待机状态
            ivLoad.setImageResource(R.drawable.plant_home_load_gray);
            ivRight.setVisibility(View.INVISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash2.stopAnim();
        }

        // The centre icon turns grey only when all four directions are exactly "0"; a null or any
        // other value in one of them gives the coloured icon.
        if ("0".equals(dataBean.getPV_direction()) &&
                "0".equals(dataBean.getGrid_direction()) &&
                "0".equals(dataBean.getOutPut_direction()) &&
                "0".equals(dataBean.getBattery_direction())) {
            ivCenter.setImageResource(R.drawable.plant_home_change_gray);
        } else {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        }
    }

    /**
     * Created on first use and never reset, so each refresh overwrites its fields in place rather
     * than starting from an empty bean.
     */
    public BleStoreH1RealTimeDataBean getDataBean() {
        if (bleStoreH1RealTimeDataBean == null) {
            bleStoreH1RealTimeDataBean = new BleStoreH1RealTimeDataBean();
        }
        return bleStoreH1RealTimeDataBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment, matching the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
