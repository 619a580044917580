/*
 * Reads, shows and writes an AC device's expert battery settings over Wi-Fi through
 * WifiDataController; each reply arrives as a WifiNotifyDataEvent. readData starts a read chain.
 * In that chain, each reply handler parses into one shared BleAcBatteryDataBean and sends the next
 * request, ending with refreshed fields and the protocol label. saveData validates the inputs,
 * encodes them into fields and, once the user confirms, starts a write chain of four requests;
 * each request is sent only after the previous one replies. A progress dialog is shown for every
 * request and is hidden at the end of a chain, on a timeout or on an exception.
 */
package com.norverio.connection.wifi.fragment.ac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.AcDataBean.BleAcBatteryDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiAcBatterySetFragment extends BaseFragment {

    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.tv_battery_name)
    TextView tvBatteryName;
    @BindView(R2.id.tv_range_charge)
    TextView tvRangeCharge;
    @BindView(R2.id.tv_expert_charge)
    TextView tvExpertCharge;
    @BindView(R2.id.et_charge_curr)
    MyLimitEditText etChargeCurr;
    @BindView(R2.id.ll_expert_charge)
    LinearLayout llExpertCharge;
    @BindView(R2.id.tv_range_discharge)
    TextView tvRangeDischarge;
    @BindView(R2.id.tv_expert_discharge)
    TextView tvExpertDischarge;
    @BindView(R2.id.et_discharge_curr)
    MyLimitEditText etDischargeCurr;
    @BindView(R2.id.ll_expert_discharge)
    LinearLayout llExpertDischarge;
    @BindView(R2.id.tv_discharge_depth)
    TextView tvDischargeDepth;
    @BindView(R2.id.et_discharge_depth)
    MyLimitEditText etDischargeDepth;
    @BindView(R2.id.ll_discharge_depth)
    LinearLayout llDischargeDepth;
    @BindView(R2.id.tv_battery_protocol)
    TextView tvBatteryProtocol;
    @BindView(R2.id.tv_range_batchg_capacity_h)
    TextView tvRangeBatchgCapacityH;
    @BindView(R2.id.tv_batchg_capacity_h)
    TextView tvBatchgCapacityH;
    @BindView(R2.id.et_batchg_capacity_h)
    MyLimitEditText etBatchgCapacityH;
    @BindView(R2.id.ll_batchg_capacity_h)
    LinearLayout llBatchgCapacityH;
    @BindView(R2.id.tv_range_batchg_capacity_l)
    TextView tvRangeBatchgCapacityL;
    @BindView(R2.id.tv_batchg_capacity_l)
    TextView tvBatchgCapacityL;
    @BindView(R2.id.et_batchg_capacity_l)
    MyLimitEditText etBatchgCapacityL;
    @BindView(R2.id.ll_batchg_capacity_l)
    LinearLayout llBatchgCapacityL;
    @BindView(R2.id.view_discharge_depth)
    LinearLayout viewDischargeDepth;
    @BindView(R2.id.ll_battery_content)
    LinearLayout llBatteryContent;
    @BindView(R2.id.tv_range_float_voltage)
    TextView tvRangeFloatVoltage;
    @BindView(R2.id.tv_float_voltage)
    TextView tvFloatVoltage;
    @BindView(R2.id.et_float_voltage)
    MyLimitEditText etFloatVoltage;
    @BindView(R2.id.ll_float_voltage)
    LinearLayout llFloatVoltage;
    @BindView(R2.id.tv_battery_voltage_low_error)
    TextView tvBatteryVoltageLowError;
    @BindView(R2.id.et_battery_voltage_low_error)
    MyLimitEditText etBatteryVoltageLowError;
    @BindView(R2.id.tv_range_discharge_limmit)
    TextView tvRangeDischargeLimmit;
    @BindView(R2.id.et_discharge_minimum_voltage)
    MyLimitEditText etDischargeMinimumVoltage;
    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_ac_param_group)
    ParentLinearLayout llAcParamGroup;
    @BindView(R2.id.et_battery)
    TextView etBattery;
    /**
     * Protocol picker, built on the first click and reused afterwards, so its selection carries
     * over when it is reopened.
     */
    private ListItemPopView listItemPopView;
    private List<DataCommonBean> batteryProtocolList;
    private BleAcBatteryDataBean bleAcBatteryDataBean;
    /**
     * Protocol code sent by the last write. It starts as N/A, is replaced by the value read from
     * the device, and becomes 0003 when the user picks the first list entry.
     */
    private String Battery_protocol = "N/A";
    /**
     * Picker index of the current protocol. -1 means none, and 0 is the only entry in
     * batteryProtocolList.
     */
    private int position = -1;

    /**
     * Encoded values from saveData. They are kept in fields because the chained writes in
     * onWifiNotifyDataEvent read them only after each earlier write has replied.
     */
    private String chargeCurrData;
    private String dischargeCurrData;
    private String dischargeDepthData;
    private String batchgCapacityHData;
    private String batchgCapacityLData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_battery_set_lib;
    }

    @Override
    public void initView(Bundle savedInstance) {
        // Registered before readData so that the reply to the first request can reach
        // onWifiNotifyDataEvent. onDestroyView undoes this.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        llAcParamGroup.setParentLayoutAble(llAcParamGroup, false);
        // initData must run first. It fills batteryProtocolList, which setBatteryProtocolData
        // indexes when the protocol reply comes in.
        initData();
        readData();

    }

    private void initData() {
        // Current and voltage fields use setPointNum 1, and the depth and capacity fields use 0.
        // These are the same ratios saveData later passes to tenTo16Add0AddRatio for the fields it
        // writes.
        etFloatVoltage.setPointNum(mContext, 1);
        etChargeCurr.setPointNum(mContext, 1);
        etDischargeCurr.setPointNum(mContext, 1);
        etBatteryVoltageLowError.setPointNum(mContext, 1);
        etDischargeMinimumVoltage.setPointNum(mContext, 1);
        etBatchgCapacityH.setPointNum(mContext, 0);
        etBatchgCapacityL.setPointNum(mContext, 0);
        etDischargeDepth.setPointNum(mContext, 0);
        getStringList();
    }

    /**
     * Builds the protocol list once. Its single entry carries the value 3, which
     * setBatteryProtocolData maps back to index 0.
     */
    private List<DataCommonBean> getStringList() {
        if (batteryProtocolList == null) {
            batteryProtocolList = new ArrayList<>();
            DataCommonBean dataCommonBean1 = new DataCommonBean(getString(R.string.local_saj_can), "3");
            batteryProtocolList.add(dataCommonBean1);
        }
        return batteryProtocolList;
    }


    /**
     * Creates, on first use, the one data bean that all three read replies parse into, so each
     * later parse adds to the fields set by earlier ones.
     */
    private BleAcBatteryDataBean getDadaBean() {
        if (bleAcBatteryDataBean == null) {
            bleAcBatteryDataBean = new BleAcBatteryDataBean();
        }
        return bleAcBatteryDataBean;
    }


    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; the progress dialog shown by readData covers
            // the reload instead.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    private void readData() {
        showProgress();
        // Starts the read chain. The handler's first case expects a reply under this same type
        // string and sends the next request from there.
        WifiDataController.getInstance().sendWifiInstructions("AC_BATTERY_TYPE1_EXPERT", "0103334A000B");

    }

    @OnClick(R2.id.iv_action1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * 选择协议：
     */
    @OnClick(2874)
    public void onBind2Click(View view) {

        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, getStringList());
        }
        // Restores the highlight from position, which may have been set by the device read rather
        // than by a click.
        listItemPopView.setSelectPosition(position);
        listItemPopView.show(mContext.findViewById(R.id.ll_battery_protocol_content));

        // The listener is set again on every click. Only index 0 changes Battery_protocol; any
        // other index shows a prompt but still updates position and the label.
        listItemPopView.setOnItemClickListener((position, bean) -> {
                    this.position = position;
                    if (position != 0) {
                        ToastUtils.showShort(R.string.local_please_choose);
                    } else {
                        Battery_protocol = "0003";
                    }
                    tvBatteryProtocol.setText(bean.getName());

                }
        );
    }

    @OnClick(R2.id.tv_action2)
    public void onBind3Click(View view) {
        saveData();
    }


    /**
     * WiFi
     *
     * @param iotEevent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent iotEevent) {
        // Runs on the main thread, so each step may update views. Reads go type1, then type2, then
        // protocol. Writes go current limits, then discharge depth, then SOC high and low, then
        // protocol. Each case sends the next request itself, so a reply that never comes, or a
        // parse that throws, stops the chain at that step.
        try {
            switch (iotEevent.getDataType()) {
                //expert param
                case "AC_BATTERY_TYPE1_EXPERT":
                    // This first part is only parsed; the fields are filled after the second part
                    // has been parsed into the same bean.
                    getDadaBean().parseBatteryData1(iotEevent.getData());
                    WifiDataController.getInstance().sendWifiInstructions("AC_BATTERY_TYPE2", "010333710004");
                    break;
                case "AC_BATTERY_TYPE2":
                    getDadaBean().parseBatteryData2(iotEevent.getData());
                    //添加刷新数据
                    refreshData(getDadaBean());
                    // The protocol is read last, and its reply ends the read chain and hides the
                    // progress dialog.
                    WifiDataController.getInstance().sendWifiInstructions("AC_GET_Battery_protocol_KEY", "0103363B0001");
                    break;
                case "AC_GET_Battery_protocol_KEY":
                    hideProgress();
                    getDadaBean().parseBatteryProtocol(iotEevent.getData());
                    setBatteryProtocolData(getDadaBean());
                    break;
                case "AC_SET_BAT_CHARGE_DIS_CUEELIMIT":
                    // The reply to the current-limit write starts the discharge-depth write, using
                    // the value saveData stored.
                    setData("AC_SET_BAT_DISDEPTH", "01103350000102", dischargeDepthData);
                    break;
                case "AC_SET_BAT_DISDEPTH":
                    // SOC high and low go together in one write, with high first.
                    setData("AC_SET_ACC_BatSetSOC_H_L", "01103373000204", batchgCapacityHData + batchgCapacityLData);
                    break;

                case "AC_SET_ACC_BatSetSOC_H_L":
                    // The protocol write passes Battery_protocol through tenTo16AddFourSize.
                    // Battery_protocol holds whatever the picker or the last read left there.
                    setData("AC_SET_Battery_protocol_KEY", "0110363B000102", LocalUtils.tenTo16AddFourSize(Battery_protocol));
                    break;
                case "AC_SET_Battery_protocol_KEY":
                    hideProgress();
                    // Only the reply to the final write reports success; the earlier replies just
                    // move the chain forward.
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
            }

            // Checked after the switch, so a timeout on any request hides the progress dialog.
            if (iotEevent.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any parse or conversion failure lands here. The progress dialog is closed so the
            // screen is not left blocked, and the chain stops because no next request was sent.
            AppLog.d(e.toString());
            hideProgress();
        }

    }

    /**
     * 刷新数据
     */
    private void refreshData(BleAcBatteryDataBean bleAcBatteryData) {
        // Fills every edit field from the bean, including float voltage, low error and minimum
        // voltage, which saveData does not send back.
        if (bleAcBatteryData != null) {
            etBattery.setText(bleAcBatteryData.getBatCapcity());
            etFloatVoltage.setText(bleAcBatteryData.getBatFloatVolt());
            etBatteryVoltageLowError.setText(bleAcBatteryData.getBatProtLow());
            etDischargeMinimumVoltage.setText(bleAcBatteryData.getBatLowVolt());
            etChargeCurr.setText(bleAcBatteryData.getBatChgCurrLimit());
            etDischargeCurr.setText(bleAcBatteryData.getBatDisCurrLimit());
            etDischargeDepth.setText(bleAcBatteryData.getBatDisDepth());
            etBatchgCapacityH.setText(bleAcBatteryData.getACC_BatSetSOC_H());
            etBatchgCapacityL.setText(bleAcBatteryData.getACC_BatSetSOC_L());

        }
    }

    /**
     * 读取并设置数据
     */
    private void setBatteryProtocolData(BleAcBatteryDataBean getDadaBean) {
        // Only the value 3 is recognised, and it selects list entry 0; any other value shows N/A
        // and sets position to -1. A null value makes the string switch throw, and the caller's
        // catch handles it.
        Battery_protocol = getDadaBean.getBattery_protocol();
        switch (Battery_protocol) {
            case "3":
                position = 0;
                // Relies on initData having already built batteryProtocolList.
                tvBatteryProtocol.setText(batteryProtocolList.get(0).getName());
                break;
            default:
                position = -1;
                tvBatteryProtocol.setText("N/A");
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Validates, encodes and asks for confirmation before any write is sent. Each failed check
        // shows a toast and returns without contacting the device. A NumberFormatException from
        // parsing lands in the catch below.
        try {
            String charge_curr_limit = etChargeCurr.getText().toString().trim();
            String discharge_curr_limit = etDischargeCurr.getText().toString().trim();
            // Battery_protocol1 holds the discharge depth text, not a protocol.
            String Battery_protocol1 = etDischargeDepth.getText().toString().trim();
            String batchg_capacity_h = etBatchgCapacityH.getText().toString().trim();
            String batchg_capacity_l = etBatchgCapacityL.getText().toString().trim();
            // This check reads the protocol parsed from the device into the bean, not the
            // Battery_protocol field that the picker sets.
            String battery_protocol = getDadaBean().getBattery_protocol();
            if (battery_protocol == null || TextUtils.isEmpty(battery_protocol) || battery_protocol.equals("N/A")) {
                ToastUtils.showShort(mContext.getString(R.string.local_please_choose) + " " + getString(R.string.local_battery_protocol));
                return;
            }
            // isIllegalParam runs per field in display order, with each field's label view, so the
            // first bad field stops the save.
            if (Utils.isIllegalParam(mContext, charge_curr_limit, tvExpertCharge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, discharge_curr_limit, tvExpertDischarge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, Battery_protocol1, tvDischargeDepth)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, batchg_capacity_h, tvBatchgCapacityH)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, batchg_capacity_l, tvBatchgCapacityL)) {
                return;
            }
            // All ranges are inclusive: both current limits 5–60, discharge depth 20–95, SOC high
            // 50–100 and SOC low 20–70. A value exactly on a bound passes.
            if (Double.parseDouble(charge_curr_limit) > 60 || Double.parseDouble(charge_curr_limit) < 5) {
                ToastUtils.showShort(tvExpertCharge.getText().toString() + this.getString(R.string.local_out_of_range));
                return;
            }

            if (Double.parseDouble(discharge_curr_limit) > 60 || Double.parseDouble(discharge_curr_limit) < 5) {
                ToastUtils.showShort(tvExpertDischarge.getText().toString() + this.getString(R.string.local_out_of_range));
                return;
            }

            if (Double.parseDouble(Battery_protocol1) > 95 || Double.parseDouble(Battery_protocol1) < 20) {
                ToastUtils.showShort(tvDischargeDepth.getText().toString() + this.getString(R.string.local_out_of_range));
                return;
            }

            if (Double.parseDouble(batchg_capacity_h) > 100 || Double.parseDouble(batchg_capacity_h) < 50) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + this.getString(R.string.local_out_of_range));
                return;
            }

            if (Double.parseDouble(batchg_capacity_l) > 70 || Double.parseDouble(batchg_capacity_l) < 20) {
                ToastUtils.showShort(tvBatchgCapacityL.getText().toString() + this.getString(R.string.local_out_of_range));
                return;
            }

            //上限与下限之差必须大于10
            double v = Double.parseDouble(batchg_capacity_h) - Double.parseDouble(batchg_capacity_l);
            // The difference must be more than 10, not equal to it. High 90 with low 80 gives 10
            // and is rejected; low 75 gives 15 and passes.
            if (v <= 10) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + this.getString(R.string.local_shall_be_more_than) + tvBatchgCapacityL.getText().toString() + "10%");
                return;
            }

            // Current limits are encoded with ratio 1, and the depth and SOC values with ratio 0,
            // matching the setPointNum settings from initData.
            chargeCurrData = LocalUtils.tenTo16Add0AddRatio(charge_curr_limit, 1);
            dischargeCurrData = LocalUtils.tenTo16Add0AddRatio(discharge_curr_limit, 1);
            dischargeDepthData = LocalUtils.tenTo16Add0AddRatio(Battery_protocol1, 0);
            batchgCapacityHData = LocalUtils.tenTo16Add0AddRatio(batchg_capacity_h, 0);
            batchgCapacityLData = LocalUtils.tenTo16Add0AddRatio(batchg_capacity_l, 0);

            // Nothing is sent unless the user confirms; cancel just closes the dialog. Confirming
            // sends the first write, which carries both current limits with the charge limit
            // first.
            new GoodAlertDialog(mContext).builder()
                    .setTitle(R.string.local_warm_prompt)
                    .setMsg(R.string.local_commit_sure)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, v1 -> {
                    })
                    .setPositiveButton(R.string.local_confirm, v12 -> setData("AC_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103353000204", chargeCurrData + dischargeCurrData)).show();
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }

    }

    /**
     * Appends the encoded payload to the command prefix and sends it under cmdType. cmdType is the
     * type string the handler's cases expect back in the reply.
     */
    public void setData(String cmdType, String ctrl_data, String set_data) {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions(cmdType, ctrl_data + set_data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView; a later initView registers again.
        EventBus.getDefault().unregister(this);
    }
}
