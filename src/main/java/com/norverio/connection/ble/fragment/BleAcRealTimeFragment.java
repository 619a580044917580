/*
 * Reads live readings from a connected AC device over BLE and shows them as an energy-flow diagram
 * plus PV, battery, load and grid tables. A read writes the first request through BleManager. Each
 * reply arrives as a NotifyDataEvent on the main thread, and onNotifyDataEvent parses it into one
 * shared BleAcAS1RealTimeDataBean, updates the matching views and writes the next request. The
 * nowMode string is the only record of which reply is awaited, so the eleven requests run one at a
 * time in a fixed order. It returns to empty after the last step, a timeout or any exception. The
 * first read starts once the view is initialised and the fragment is visible; later reads start
 * from pull-to-refresh.
 */
package com.norverio.connection.ble.fragment;

import android.annotation.SuppressLint;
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
import com.norverio.connection.ble.bean.AcDataBean.BleAcAS1RealTimeDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.DashView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are bound by ButterKnife from R2 ids. initView dereferences several of them at
 * once, so it relies on the binding having run before it.
 */
@SuppressLint("NonConstantResourceId")
public class BleAcRealTimeFragment extends BaseFragment {

    @BindView(R2.id.ivTop)
    ImageView ivTop;
    @BindView(R2.id.ivRight)
    ImageView ivRight;
    @BindView(R2.id.ivLeft)
    ImageView ivLeft;
    @BindView(R2.id.ivBottom)
    ImageView ivBottom;
    @BindView(R2.id.ivLoad)
    ImageView ivLoad;
    @BindView(R2.id.ivHouse)
    ImageView ivHouse;
    @BindView(R2.id.ivBat)
    ImageView ivBat;
    @BindView(R2.id.ivCharging)
    ImageView ivCharging;
    @BindView(R2.id.ivCharge)
    ImageView ivCharge;
    @BindView(R2.id.ivElect)
    ImageView ivElect;
    @BindView(R2.id.ivCenter)
    ImageView ivCenter;
    @BindView(R2.id.ivBatCharge)
    ImageView ivBatCharge;
    @BindView(R2.id.tvPvW)
    TextView tvPvW;
    @BindView(R2.id.tvPvKwp)
    TextView tvPvKwp;
    @BindView(R2.id.tvLoadW)
    TextView tvLoadW;
    @BindView(R2.id.tvBatteryW)
    TextView tvBatteryW;
    @BindView(R2.id.tvBatSoc)
    TextView tvBatSoc;
    @BindView(R2.id.tvBatAh)
    TextView tvBatAh;
    @BindView(R2.id.tvBatKwh)
    TextView tvBatKwh;
    @BindView(R2.id.tvBatStatus)
    TextView tvBatStatus;
    @BindView(R2.id.tvPowerInputW)
    TextView tvPowerInputW;
    @BindView(R2.id.rlElect)
    RelativeLayout rlElect;
    @BindView(R2.id.rlHouse)
    RelativeLayout rlHouse;
    @BindView(R2.id.rlLoad)
    RelativeLayout rlLoad;
    @BindView(R2.id.rlBat)
    RelativeLayout rlBat;
    @BindView(R2.id.llPv)
    LinearLayout llPv;
    @BindView(R2.id.llBatteryStatus)
    LinearLayout llBatteryStatus;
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
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Each of these rows is an included layout whose children share the ids tv_1 to tv_5. initView
     * looks those children up inside each row, so one id resolves to a different view per row.
     */
    @BindView(R2.id.llInverter1)
    LinearLayout llInverter1;
    @BindView(R2.id.llInverter2)
    LinearLayout llInverter2;
    @BindView(R2.id.llInverter3)
    LinearLayout llInverter3;
    @BindView(R2.id.llBatParam)
    LinearLayout llBatParam;
    @BindView(R2.id.llBattery1)
    LinearLayout llBattery1;
    @BindView(R2.id.llBattery2)
    LinearLayout llBattery2;
    @BindView(R2.id.llBattery3)
    LinearLayout llBattery3;
    @BindView(R2.id.llBattery4)
    LinearLayout llBattery4;
    @BindView(R2.id.llBattery5)
    LinearLayout llBattery5;
    @BindView(R2.id.llBattery6)
    LinearLayout llBattery6;
    @BindView(R2.id.llBattery7)
    LinearLayout llBattery7;
    @BindView(R2.id.llBattery8)
    LinearLayout llBattery8;
    @BindView(R2.id.llBattery9)
    LinearLayout llBattery9;
    @BindView(R2.id.llLoad1)
    LinearLayout llLoad1;
    @BindView(R2.id.llGridPower1)
    LinearLayout llGridPower1;
    @BindView(R2.id.llGridPower2)
    LinearLayout llGridPower2;
    @BindView(R2.id.llGridPower3)
    LinearLayout llGridPower3;
    @BindView(R2.id.tvUpdateTime)
    TextView tvUpdateTime;

    /**
     * Tv1 of each row holds the label set in initView; the remaining views hold values copied from
     * the bean. Battery rows 6 to 9 and the load row have only a label and one value.
     */
    private TextView inverter1Tv1, inverter1Tv2, inverter1Tv3, inverter1Tv4;
    private TextView inverter2Tv1, inverter2Tv2, inverter2Tv3, inverter2Tv4;
    private TextView inverter3Tv1, inverter3Tv2, inverter3Tv3, inverter3Tv4;
    private TextView battery1Tv1, battery1Tv2, battery1Tv3, battery1Tv4;
    private TextView battery2Tv1, battery2Tv2, battery2Tv3, battery2Tv4;
    private TextView battery3Tv1, battery3Tv2, battery3Tv3, battery3Tv4;
    private TextView battery4Tv1, battery4Tv2, battery4Tv3, battery4Tv4;
    private TextView battery5Tv1, battery5Tv2, battery5Tv3, battery5Tv4;
    private TextView battery6Tv1, battery6Tv2;
    private TextView battery7Tv1, battery7Tv2;
    private TextView battery8Tv1, battery8Tv2;
    private TextView battery9Tv1, battery9Tv2;
    private TextView load1Tv1, load1Tv2;
    private TextView gridPower1Tv1, gridPower1Tv2, gridPower1Tv3, gridPower1Tv4, gridPower1Tv5;
    private TextView gridPower2Tv1, gridPower2Tv2, gridPower2Tv3, gridPower2Tv4, gridPower2Tv5;
    private TextView gridPower3Tv1, gridPower3Tv2, gridPower3Tv3, gridPower3Tv4, gridPower3Tv5;
    /**
     * isFirstVisible allows the automatic read only once per initView. isVisibleToUser mirrors the
     * last visibility hint, and both must be true for getRealData to start a read.
     */
    private boolean isFirstVisible, isVisibleToUser;
    /**
     * Created lazily by getDataBean and reused for every step and every refresh. Fields that a
     * later reply does not overwrite keep their last parsed values.
     */
    private BleAcAS1RealTimeDataBean bleAcAS1RealTimeDataBean;
    /**
     * Name of the step whose reply is awaited; empty means idle. readDeviceData checks it for
     * emptiness, and onNotifyDataEvent compares it by equals to pick a branch.
     */
    private String nowMode = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_ac_real_time_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. Between those calls every NotifyDataEvent
        // posted on the default bus reaches onNotifyDataEvent, whether or not a step is pending.
        EventBus.getDefault().register(this);
        // Set just before getRealData below. A visibility hint that came before initView found
        // this flag false and skipped the read, so the read happens here instead if the fragment
        // is already visible.
        isFirstVisible = true;
        // Lookups are scoped to each row container because all rows reuse the same child ids; a
        // lookup on the whole view would return the first match only.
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

        // Only the label column is filled here; value columns stay as laid out until the matching
        // reply arrives.
        inverter1Tv1.setText("L1");
        inverter2Tv1.setText("L2");
        inverter3Tv1.setText("L3");

        // Each battery label is the localized battery string with its index appended by the %s1 to
        // %s5 patterns, so battery 3 shows that string followed by 3.
        battery1Tv1.setText(String.format("%s1", getString(R.string.local_battery)));
        battery2Tv1.setText(String.format("%s2", getString(R.string.local_battery)));
        battery3Tv1.setText(String.format("%s3", getString(R.string.local_battery)));
        battery4Tv1.setText(String.format("%s4", getString(R.string.local_battery)));
        battery5Tv1.setText(String.format("%s5", getString(R.string.local_battery)));
        battery6Tv1.setText(R.string.local_total_power);
        battery7Tv1.setText(R.string.local_battery_soc);
        battery8Tv1.setText(R.string.local_battery_cumulative_charge);
        battery9Tv1.setText(R.string.local_battery_cumulative_discharge);

        load1Tv1.setText(R.string.local_power);

        gridPower1Tv1.setText("AC1");
        gridPower2Tv1.setText("AC2");
        gridPower3Tv1.setText("AC3");
        // Starts the first read only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it later.
        getRealData();
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull indicator is stopped at once; showProgress in readDeviceData marks the read
            // instead. A pull while a chain is running therefore gives no visible feedback.
            swipeRefreshLayout.setRefreshing(false);
            readDeviceData();
        });
    }

    private void getRealData() {
        // Example: a hint of true that arrives before initView finds isFirstVisible still false
        // and does nothing. initView then sets it to true and calls this again, which reads and
        // clears the flag so later hints do not read again.
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            readDeviceData();
        }
    }

    /**
     * Starts the chain from its first step. A refresh while a chain is still running is ignored,
     * so the pending reply is still read by the branch that sent its request.
     */
    private void readDeviceData() {
        if (!nowMode.isEmpty()) {
            return;
        }
        // The progress indicator stays up until the last step, a timeout or an exception clears
        // nowMode and calls hideProgress.
        showProgress();
        readBatteryData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before getRealData so that call sees the new visibility.
        this.isVisibleToUser = isVisibleToUser;
        AppLog.d("isVisibleToUser:" + isVisibleToUser);
        getRealData();
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void readBatteryData() {
        // nowMode is set before the write so that onNotifyDataEvent already finds this step
        // recorded when the reply comes back.
        nowMode = "AC_AS1_DEVICE_STATUS";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010340040001"));
    }


    /**
     * Every branch follows the same pattern: parse this reply into the shared bean, refresh its
     * views, record the next step, then write that step's request. An event that arrives while
     * nowMode is empty matches no branch, and unless it is a timeout it is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent notifyDataEvent) {
        try {
            if (nowMode.equals("AC_AS1_DEVICE_STATUS")) {
                // Stamps the time of this read, then passes characters 6 to 9 of the reply,
                // converted by LocalUtils.unit16TO10_int, to the host activity. The cast requires
                // the host to be a BleBasicInfoActivity; any other host throws, and the catch ends
                // the chain.
                tvUpdateTime.setText(String.format("%s%s", getString(R.string.local_remote_control_update_time),
                        Utils.getCurrentTime()));
                ((BleBasicInfoActivity) mContext).refreshPowerStatus(LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10)));
                nowMode = "AC_AS1_RUN_direction";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010340950004"));
            } else if (nowMode.equals("AC_AS1_RUN_direction")) {
                // setRunImage reads these direction values back from the same bean to draw the
                // flow lines and icons.
                getDataBean().parseDirectionData(notifyDataEvent.getData());
                setRunImage(getDataBean());

                nowMode = "AC_AS1_MeterModeSet";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010340300001"));
            } else if (nowMode.equals("AC_AS1_MeterModeSet")) {
                getDataBean().parseMeterModeData(notifyDataEvent.getData());
                // The meter mode sets how many phase rows are visible before the PV and grid
                // values that fill them arrive.
                setMeterModeData();

                nowMode = "AC_AS1_Meter_Pv_info";
                // Past this point each branch repeats the parse, render, next-request pattern;
                // only the parser, the renderer and the request string differ.
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A0540012"));
            } else if (nowMode.equals("AC_AS1_Meter_Pv_info")) {
                getDataBean().parsePvData(notifyDataEvent.getData());
                setInverterData(getDataBean());

                nowMode = "AC_AS1_BATTERY_NUM";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A0000001"));
            } else if (nowMode.equals("AC_AS1_BATTERY_NUM")) {
                // The battery count is read before the battery details so the right rows are
                // visible when their values are written.
                getDataBean().parseBatteryNum(notifyDataEvent.getData());
                setBatteryNumUI(getDataBean());

                nowMode = "AC_AS1_BATTERY_DATA";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A00C001E"));
            } else if (nowMode.equals("AC_AS1_BATTERY_DATA")) {
                getDataBean().parseBatteryBaseInfo(mContext, notifyDataEvent.getData());
                // Battery fields arrive over several steps, so setBatteryData runs after each of
                // them. Fields not yet parsed show whatever the bean already holds, which can be
                // values from an earlier refresh.
                setBatteryData(getDataBean());

                nowMode = "AC_AS1_BATTERY_REAL";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103406D0003"));
            } else if (nowMode.equals("AC_AS1_BATTERY_REAL")) {
                getDataBean().parseBatteryPower(notifyDataEvent.getData());
                setBatteryData(getDataBean());
                // setBatImage reads the battery direction and charge percentage from the bean as
                // they stand after this step.
                setBatImage(getDataBean());

                nowMode = "AC_AS1_BATTERY_ChgEnergy";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010340C70010"));
            } else if (nowMode.equals("AC_AS1_BATTERY_ChgEnergy")) {
                getDataBean().parseBatteryChgEnergy(notifyDataEvent.getData());
                setBatteryData(getDataBean());

                nowMode = "AC_AS1_SysTotalLoadWatt";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010340A00001"));
            } else if (nowMode.equals("AC_AS1_SysTotalLoadWatt")) {
                getDataBean().parseLoadInfo(notifyDataEvent.getData());
                setLoadData(getDataBean());

                nowMode = "AC_AS1_GRID_info";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("0103A03D0012"));
            } else if (nowMode.equals("AC_AS1_GRID_info")) {
                getDataBean().parseGridPowerInfo(notifyDataEvent.getData());
                setGridPowerData(getDataBean());

                nowMode = "AC_AS1_TotalBatteryPower";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("010340A60001"));
            } else if (nowMode.equals("AC_AS1_TotalBatteryPower")) {
                // Cleared before parsing, so the chain counts as finished and a new refresh can
                // start even if the last parse or render throws.
                nowMode = "";
                hideProgress();
                getDataBean().parseBatteryPower2(notifyDataEvent.getData());
                setBatteryData(getDataBean());
            }
            // Checked after the branch, so a timed-out event is still handled by the current step
            // first. The chain is then abandoned: nowMode is cleared even if the branch just
            // recorded a next step, and a late reply to that request matches no branch.
            if (notifyDataEvent.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            // A failure in parsing, in the activity cast or in a view update ends the chain the
            // same way as a timeout, so the next refresh can start over from the first step.
            nowMode = "";
            hideProgress();
            AppLog.d(e.toString());
        }
    }

    /**
     * Sets the battery status text and the charge-level icon from the bean; its direction codes
     * match those used by setRunImage.
     */
    private void setBatImage(BleAcAS1RealTimeDataBean bean) {
        String battery_direction = bean.getBattery_direction();
        String batEnergyPercent = bean.getBatEnergyPercent();
        if ("0".equals(battery_direction)) {//待机
            llBatteryStatus.setVisibility(View.VISIBLE);
            ivCharging.setVisibility(View.GONE);
            tvBatStatus.setText(R.string.local_standby);
        } else if ("1".equals(battery_direction)) {//放电
            llBatteryStatus.setVisibility(View.VISIBLE);
            tvBatStatus.setText(R.string.local_discharge);
            ivCharging.setVisibility(View.GONE);
        } else if ("-1".equals(battery_direction)) {//充电
            llBatteryStatus.setVisibility(View.VISIBLE);
            tvBatStatus.setText(R.string.local_charging);
            ivCharging.setVisibility(View.VISIBLE);

        } else {//充电状态如果返回其他的默认隐藏
            // Any other direction value, including null, hides the whole status group. ivCharging
            // is left with whatever visibility it had before.
            llBatteryStatus.setVisibility(View.GONE);
        }

        // The threshold is 30 after removing "%": "45%" becomes 45.0 and shows green, while
        // "29.5%" shows red. Null or "N/A" also show red. A value that Double.parseDouble rejects
        // throws, and the caller's catch ends the chain.
        if (batEnergyPercent != null && !batEnergyPercent.equals("N/A")) {
            if (Double.parseDouble(batEnergyPercent.replace("%", "")) >= 30) {
                ivBatCharge.setImageResource(R.drawable.ic_battery_green);
            } else {
                ivBatCharge.setImageResource(R.drawable.ic_battery_red);
            }
        } else {
            ivBatCharge.setImageResource(R.drawable.ic_battery_red);
        }

    }

    private void setGridPowerData(BleAcAS1RealTimeDataBean bean) {
        // Phase rows 2 and 3 are filled even while setMeterModeData keeps them hidden, so they are
        // current if the mode later shows them.
        gridPower1Tv2.setText(bean.getMeter_Grid_Volt1());
        gridPower1Tv3.setText(bean.getMeter_Grid_Curr1());
        gridPower1Tv4.setText(bean.getMeter_Grid_PowerWatt1());
        gridPower1Tv5.setText(bean.getMeter_Grid_Freq1());

        gridPower2Tv2.setText(bean.getMeter_Grid_Volt2());
        gridPower2Tv3.setText(bean.getMeter_Grid_Curr2());
        gridPower2Tv4.setText(bean.getMeter_Grid_PowerWatt2());
        gridPower2Tv5.setText(bean.getMeter_Grid_Freq2());

        gridPower3Tv2.setText(bean.getMeter_Grid_Volt3());
        gridPower3Tv3.setText(bean.getMeter_Grid_Curr3());
        gridPower3Tv4.setText(bean.getMeter_Grid_PowerWatt3());
        gridPower3Tv5.setText(bean.getMeter_Grid_Freq3());
    }

    private void setLoadData(BleAcAS1RealTimeDataBean bean) {
        // Only the load value is written; its label was set once in initView.
        load1Tv2.setText(bean.getSysTotalLoadWatt());
    }

    private void setBatteryData(BleAcAS1RealTimeDataBean bean) {
        // Rewrites every battery row on each call, including rows that setBatteryNumUI has hidden.
        battery1Tv2.setText(bean.getBat1Voltage());
        battery1Tv3.setText(bean.getBat1Current());
        battery1Tv4.setText(bean.getBat1CycleNum());

        battery2Tv2.setText(bean.getBat2Voltage());
        battery2Tv3.setText(bean.getBat2Current());
        battery2Tv4.setText(bean.getBat2CycleNum());

        battery3Tv2.setText(bean.getBat3Voltage());
        battery3Tv3.setText(bean.getBat3Current());
        battery3Tv4.setText(bean.getBat3CycleNum());

        battery4Tv2.setText(bean.getBat4Voltage());
        battery4Tv3.setText(bean.getBat4Current());
        battery4Tv4.setText(bean.getBat4CycleNum());

        battery5Tv2.setText(bean.getBat5Voltage());
        battery5Tv3.setText(bean.getBat5Current());
        battery5Tv4.setText(bean.getBat5CycleNum());

        battery6Tv2.setText(bean.getTotalBatteryPower());
        battery7Tv2.setText(bean.getBatEnergyPercent());
        battery8Tv2.setText(bean.getTotal_BatChgEnergy());
        battery9Tv2.setText(bean.getTotal_BatDisEnergy());
    }

    private void setBatteryNumUI(BleAcAS1RealTimeDataBean bean) {
//        支持0~5个电池的展示
        String batNum = bean.getBatNum();
        // Values outside "0" to "5" match no case and leave the rows as they were. "0" still shows
        // the first row, exactly like "1".
        switch (batNum) {
            case "0":
                showBatteryNum(true, false, false, false, false);
                break;
            case "1":
                showBatteryNum(true, false, false, false, false);
                break;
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
        }
    }

    /**
     * Each flag maps to one battery row. False uses GONE rather than INVISIBLE, so hidden rows
     * take no space in the list.
     */
    private void showBatteryNum(boolean is1, boolean is2, boolean is3, boolean is4, boolean is5) {
        llBattery1.setVisibility(is1 ? View.VISIBLE : View.GONE);
        llBattery2.setVisibility(is2 ? View.VISIBLE : View.GONE);
        llBattery3.setVisibility(is3 ? View.VISIBLE : View.GONE);
        llBattery4.setVisibility(is4 ? View.VISIBLE : View.GONE);
        llBattery5.setVisibility(is5 ? View.VISIBLE : View.GONE);
    }

    private void setInverterData(BleAcAS1RealTimeDataBean bean) {
        // One row per phase: the label is set in initView, and the value columns are voltage,
        // current and power, in that order.
        inverter1Tv2.setText(bean.getMeter_Pv_Volt1());
        inverter1Tv3.setText(bean.getMeter_Pv_Curr1());
        inverter1Tv4.setText(bean.getMeter_Pv_PowerWatt1());

        inverter2Tv2.setText(bean.getMeter_Pv_Volt2());
        inverter2Tv3.setText(bean.getMeter_Pv_Curr2());
        inverter2Tv4.setText(bean.getMeter_Pv_PowerWatt2());

        inverter3Tv2.setText(bean.getMeter_Pv_Volt3());
        inverter3Tv3.setText(bean.getMeter_Pv_Curr3());
        inverter3Tv4.setText(bean.getMeter_Pv_PowerWatt3());
    }

    private void setMeterModeData() {
//      单相和三相 ，根据此变量判断
        String meterModeSet = getDataBean().getMeterModeSet();
        // Modes "0", "1" and "3" leave only the first PV and grid row; any other value shows all
        // three.
        switch (meterModeSet) {
            case "0":
            case "1":
            case "3":
                llInverter2.setVisibility(View.GONE);
                llInverter3.setVisibility(View.GONE);
                llGridPower2.setVisibility(View.GONE);
                llGridPower3.setVisibility(View.GONE);

                break;
            default:
                llInverter2.setVisibility(View.VISIBLE);
                llInverter3.setVisibility(View.VISIBLE);
                llGridPower2.setVisibility(View.VISIBLE);
                llGridPower3.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void setRunImage(BleAcAS1RealTimeDataBean bean) {
        // Only "1" lights the house icon and animates dash3; any other value, including null,
        // greys them and stops the animation.
        if ("1".equals(bean.getPV_direction())) {//光伏发电
            ivHouse.setImageResource(R.drawable.plant_home_house_light);
            dash3.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash3.setToRightOrDownAnim();
        } else {
            ivHouse.setImageResource(R.drawable.plant_home_house_gray);
            dash3.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash3.stopAnim();
        }

        String battery_direction = getDataBean().getBattery_direction();
        if ("1".equals(battery_direction)) {//放电
            ivBat.setImageResource(R.drawable.plant_home_bat);
            // INVISIBLE rather than GONE keeps the arrow's space, so the diagram does not shift
            // when the direction changes.
            ivLeft.setVisibility(View.INVISIBLE);
            ivCharge.setVisibility(View.GONE);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToRightOrDownAnim();
        } else if ("-1".equals(battery_direction)) {//充电
            // Charging reverses the dash1 animation relative to discharging and shows both charge
            // indicators.
            ivCharge.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.VISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat);
            dash1.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash1.setToLeftOrUpAnim();
        } else {//0待机
            ivCharge.setVisibility(View.GONE);
            ivLeft.setVisibility(View.INVISIBLE);
            ivBat.setImageResource(R.drawable.plant_home_bat_gray);
            dash1.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash1.stopAnim();
        }

        // Both export and import colour dash4 and dash5 red and differ only in dash5's animation
        // direction and in whether ivBottom shows.
        if ("1".equals(bean.getGrid_direction())) {//给电网送电
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.VISIBLE);
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash5.setToRightOrDownAnim();
        } else if ("-1".equals(bean.getGrid_direction())) {//需要从电网取电
            ivElect.setImageResource(R.drawable.plant_home_elect);
            ivBottom.setVisibility(View.INVISIBLE);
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

        if ("1".equals(bean.getOutPut_direction())) {//负载用电
            ivLoad.setImageResource(R.drawable.plant_home_load);
            ivRight.setVisibility(View.VISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
            dash2.setToRightOrDownAnim();

            // dash4 is also set by the grid branch above. This branch runs later, so an active
            // load turns dash4 red even when the grid is idle, while an idle load leaves the
            // colour the grid branch chose.
            dash4.setLineColor(mContext.getResources().getColor(R.color.device_info_red));
        } else {
            ivLoad.setImageResource(R.drawable.plant_home_load_gray);
            ivRight.setVisibility(View.INVISIBLE);
            dash2.setLineColor(mContext.getResources().getColor(R.color.textColorSecondary));
            dash2.stopAnim();
        }
        // The centre icon is grey only when all four directions are exactly "0". A null or
        // unexpected value in any of them shows the active icon.
        if ("0".equals(bean.getPV_direction()) && "0".equals(bean.getGrid_direction()) && "0".equals(bean.getOutPut_direction()) && "0".equals(bean.getBattery_direction())) {
            ivCenter.setImageResource(R.drawable.plant_home_change_gray);
        } else {
            ivCenter.setImageResource(R.drawable.plant_home_change);
        }
    }

    /**
     * Lazily creates the one bean that every parser and renderer in onNotifyDataEvent shares, so
     * each step's data adds to the fields filled by earlier steps.
     */
    public BleAcAS1RealTimeDataBean getDataBean() {
        if (bleAcAS1RealTimeDataBean == null) {
            bleAcAS1RealTimeDataBean = new BleAcAS1RealTimeDataBean();
        }
        return bleAcAS1RealTimeDataBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery, so replies that arrive after destruction no longer reach
        // onNotifyDataEvent.
        EventBus.getDefault().unregister(this);
    }

}
