/*
 * A screen that reads and writes an AC device's battery settings over BLE. On open and on
 * swipe-to-refresh it sends three reads in turn. Each read is sent only after the reply to the one
 * before it arrives as an EventBus NotifyDataEvent, and nowMode records which reply is expected so
 * onNotifyDataEvent knows how to parse it. The parsed BleAcBatteryDataBean fills the edit fields
 * and the protocol label. Saving validates the inputs, encodes them, asks for confirmation, then
 * runs a four-step write chain driven by replies in the same way.
 */
package com.norverio.connection.ble.fragment;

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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.bean.AcDataBean.BleAcBatteryDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.DataCommonBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ListItemPopView;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAcBatterySetFragment extends BaseFragment {
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.ll_ac_param_group)
    ParentLinearLayout llAcParamGroup;
    @BindView(2627)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_battery_content)
    LinearLayout llBatteryContent;
    @BindView(R2.id.et_battery)
    TextView etBattery;
    @BindView(R2.id.ll_float_voltage)
    LinearLayout llFloatVoltage;
    @BindView(R2.id.et_float_voltage)
    MyLimitEditText etFloatVoltage;
    @BindView(R2.id.tv_range_float_voltage)
    TextView tvRangeFloatVoltage;
    @BindView(R2.id.et_battery_voltage_low_error)
    MyLimitEditText etBatteryVoltageLowError;
    @BindView(R2.id.tv_battery_name)
    TextView tvBatteryName;
    @BindView(R2.id.et_discharge_minimum_voltage)
    MyLimitEditText etDischargeMinimumVoltage;
    @BindView(R2.id.et_charge_curr)
    MyLimitEditText etChargeCurr;
    @BindView(R2.id.tv_range_charge)
    TextView tvRangeCharge;
    @BindView(R2.id.et_discharge_curr)
    MyLimitEditText etDischargeCurr;
    @BindView(R2.id.tv_range_discharge)
    TextView tvRangeDischarge;
    @BindView(R2.id.tv_range_discharge_limmit)
    TextView tvRangeDischargeLimmit;
    @BindView(R2.id.ll_discharge_depth)
    LinearLayout llDischargeDepth;
    @BindView(R2.id.et_discharge_depth)
    MyLimitEditText etDischargeDepth;
    @BindView(R2.id.ll_batchg_capacity_l)
    LinearLayout llBatchgCapacityL;
    @BindView(R2.id.tv_range_batchg_capacity_l)
    TextView tvRangeBatchgCapacityL;
    @BindView(R2.id.et_batchg_capacity_l)
    MyLimitEditText etBatchgCapacityL;
    @BindView(R2.id.ll_batchg_capacity_h)
    LinearLayout llBatchgCapacityH;
    @BindView(R2.id.tv_range_batchg_capacity_h)
    TextView tvRangeBatchgCapacityH;
    @BindView(R2.id.et_batchg_capacity_h)
    MyLimitEditText etBatchgCapacityH;
    @BindView(R2.id.tv_expert_charge)
    TextView tvExpertCharge;
    @BindView(R2.id.ll_expert_charge)
    LinearLayout llExpertCharge;
    @BindView(R2.id.tv_expert_discharge)
    TextView tvExpertDischarge;
    @BindView(R2.id.ll_expert_discharge)
    LinearLayout llExpertDischarge;
    @BindView(R2.id.tv_discharge_depth)
    TextView tvDischargeDepth;
    @BindView(R2.id.view_discharge_depth)
    LinearLayout viewDischargeDepth;
    @BindView(R2.id.tv_battery_voltage_low_error)
    TextView tvBatteryVoltageLowError;
    @BindView(R2.id.tv_float_voltage)
    TextView tvFloatVoltage;
    @BindView(R2.id.tv_batchg_capacity_l)
    TextView tvBatchgCapacityL;
    @BindView(R2.id.tv_batchg_capacity_h)
    TextView tvBatchgCapacityH;
    @BindView(R2.id.tv_battery_protocol)
    TextView tvBatteryProtocol;

    /**
     * Created lazily by getDadaBean and filled piece by piece as the three read replies arrive, so
     * it must outlive a single event.
     */
    private BleAcBatteryDataBean bleAcBatteryDataBean;
    /**
     * Name of the step whose reply is expected next; the empty start value matches no case, so
     * events before readData are ignored apart from the timeout check.
     */
    private String nowMode = "";
    private ListItemPopView listItemPopView;
    /**
     * Starts as "N/A"; overwritten by a popup choice ("0003") or by the device's reply in
     * setBatteryProtocolData, and its current value is sent in the last write step.
     */
    private String Battery_protocol = "N/A";//BMS选择
    private List<DataCommonBean> batteryProtocolList;
    /**
     * Index of the chosen protocol in batteryProtocolList, -1 when none; handed to the popup so it
     * can mark the selection.
     */
    private int position = -1;
    /**
     * This and the next four fields hold encoded values between the confirm click and the later
     * chain steps, which run from the event handler rather than from saveData.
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
    public void initView(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; without it no replies
        // reach onNotifyDataEvent.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        llAcParamGroup.setParentLayoutAble(llAcParamGroup,false);
        // initData must run before readData because setBatteryProtocolData indexes
        // batteryProtocolList, which getStringList creates here.
        initData();
        readData();
    }

    private void initData() {
        // One decimal place for voltages and currents, none for the percentage fields; saveData
        // encodes with the same ratios (1 and 0).
        etFloatVoltage.setPointNum(mContext,1);
        etChargeCurr.setPointNum(mContext,1);
        etDischargeCurr.setPointNum(mContext,1);
        etBatteryVoltageLowError.setPointNum(mContext,1);
        etDischargeMinimumVoltage.setPointNum(mContext,1);
        etBatchgCapacityH.setPointNum(mContext,0);
        etBatchgCapacityL.setPointNum(mContext,0);
        etDischargeDepth.setPointNum(mContext,0);
        getStringList();
    }

    /**
     * Builds the one-entry list on first use; its code "3" is the value setBatteryProtocolData
     * matches to select index 0.
     */
    private List<DataCommonBean> getStringList() {
        if (batteryProtocolList == null) {
            batteryProtocolList = new ArrayList<>();
            batteryProtocolList.add(new DataCommonBean(getString(R.string.local_saj_can), "3"));//SAJ CAN
        }
        return batteryProtocolList;
    }

    private BleAcBatteryDataBean getDadaBean() {
        if (bleAcBatteryDataBean == null) {
            bleAcBatteryDataBean = new BleAcBatteryDataBean();
        }
        return bleAcBatteryDataBean;
    }

    @Override
    public void setListener() {
        // Stops the swipe spinner at once; readData shows its own progress and restarts the read
        // chain from the first step.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    private void readData() {
        showProgress();
        // The mode is set before writing so the reply is routed to the first read case.
        nowMode = "AC_BATTERY_TYPE1_EXPERT";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("0103334A000B"));
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * 选择电池协议
     */
    @OnClick(R2.id.ll_battery_protocol_content)
    public void onBind2Click(View view) {
        // The popup is built once and reused; only its selected position is refreshed on each
        // open.
        if (listItemPopView == null) {
            listItemPopView = new ListItemPopView(mContext, getStringList());
        }
        listItemPopView.setSelectPosition(position);
        listItemPopView.show(mContext.findViewById(R.id.ll_battery_protocol_content));
        listItemPopView.setOnItemClickListener((position, bean) -> {
            this.position = position;
            // Only index 0 maps to a protocol code; any other index shows a prompt, but position
            // and label are still updated below.
            switch (position) {
                case 0:
                    Battery_protocol = "0003";
                    break;
                default:
                    ToastUtils.showShort(R.string.local_please_choose);
                    break;

            }
            tvBatteryProtocol.setText(bean.getName());
        });
    }

    /**
     * 保存设置
     */
    @OnClick(R2.id.tv_action_2)
    public void onBind3Click(View view) {
        saveData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            switch (nowMode) {
                case "AC_BATTERY_TYPE1_EXPERT":
                    // First part parsed, then the second read is sent; the fields are not filled
                    // until both parts are in the bean.
                    getDadaBean().parseBatteryData1(event.getData());
                    nowMode = "AC_BATTERY_TYPE2";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010333710004"));
                    break;
                case "AC_BATTERY_TYPE2":
                    getDadaBean().parseBatteryData2(event.getData());
                    refreshData(getDadaBean());
                    nowMode = "AC_GET_Battery_protocol_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("0103363B0001"));
                    break;
                case "AC_GET_Battery_protocol_KEY":
                    // Last read step: progress is hidden here, and nowMode is left unchanged, so
                    // any later event in this state parses the protocol again.
                    hideProgress();
                    getDadaBean().parseBatteryProtocol(event.getData());
                    setBatteryProtocolData(getDadaBean());
                    break;
                // Write chain: each case runs when the previous write's reply arrives and sends
                // the next one, in the order limits, depth, SOC high+low, protocol.
                case "AC_SET_BAT_CHARGE_DIS_CUEELIMIT":
                    setData("AC_SET_BAT_DISDEPTH", "01103350000102"
                            , dischargeDepthData);
                    break;
                case "AC_SET_BAT_DISDEPTH":
                    setData("AC_SET_ACC_BatSetSOC_H_L", "01103373000204"
                            , batchgCapacityHData + batchgCapacityLData);
                    break;
                case "AC_SET_ACC_BatSetSOC_H_L":
                    setData("AC_SET_Battery_protocol_KEY", "0110363B000102"
                            , LocalUtils.tenTo16AddFourSize(Battery_protocol));
                    break;
                case "AC_SET_Battery_protocol_KEY":
                    hideProgress();
                    // Success is shown only when the final reply was not a timeout.
                    if (!event.isTimeout()) {
                        ToastUtils.showShort(R.string.local_set_success);
                    }
                    break;
            }
            // The switch above runs first, so a timed-out step still sends its next write before
            // progress is hidden here.
            if (event.isTimeout()) {
                hideProgress();
            }
        } catch (Exception e) {
            // Any parse or write error is logged and progress hidden, so the dialog does not stay
            // up.
            AppLog.d(e.toString());
            hideProgress();
        }

    }

    private void refreshData(BleAcBatteryDataBean bleAcBatteryDataBean) {
        if (bleAcBatteryDataBean != null) {
            etBattery.setText(bleAcBatteryDataBean.getBatCapcity());
            etFloatVoltage.setText(bleAcBatteryDataBean.getBatFloatVolt());
            etBatteryVoltageLowError.setText(bleAcBatteryDataBean.getBatProtLow());
            etDischargeMinimumVoltage.setText(bleAcBatteryDataBean.getBatLowVolt());
            etChargeCurr.setText(bleAcBatteryDataBean.getBatChgCurrLimit());
            etDischargeCurr.setText(bleAcBatteryDataBean.getBatDisCurrLimit());
            etDischargeDepth.setText(bleAcBatteryDataBean.getBatDisDepth());
            etBatchgCapacityH.setText(bleAcBatteryDataBean.getACC_BatSetSOC_H());
            etBatchgCapacityL.setText(bleAcBatteryDataBean.getACC_BatSetSOC_L());
        }
    }


    private void setBatteryProtocolData(BleAcBatteryDataBean bleAcBatteryDataBean) {
        // Only code "3" is recognised, giving position 0 and the list name; anything else clears
        // the selection and shows "N/A". A null code throws in the switch, and the caller's catch
        // hides progress.
        Battery_protocol = bleAcBatteryDataBean.getBattery_protocol();
        switch (Battery_protocol) {
            case "3":
                position = 0;
                tvBatteryProtocol.setText(batteryProtocolList.get(position).getName());
                break;
            default:
                position = -1;
                tvBatteryProtocol.setText("N/A");
                break;
        }
    }

    private void saveData() {
        try {
            String chargeCurr = etChargeCurr.getText().toString().trim();
            String dischargeCurr = etDischargeCurr.getText().toString().trim();
            String dischargeDepth = etDischargeDepth.getText().toString().trim();
            String batchgCapacityH = etBatchgCapacityH.getText().toString().trim();
            String batchgCapacityL = etBatchgCapacityL.getText().toString().trim();

            // This local shadows the field and reads the protocol parsed into the bean from the
            // device; null, empty and "N/A" each stop the save with the same prompt.
            String Battery_protocol = getDadaBean().getBattery_protocol();
            if (Battery_protocol == null) {
                ToastUtils.showShort(mContext.getString(R.string.local_please_choose) + " " + getString(R.string.local_battery_protocol));
                return;
            }
            if (TextUtils.isEmpty(Battery_protocol)) {
                ToastUtils.showShort(mContext.getString(R.string.local_please_choose) + " " + getString(R.string.local_battery_protocol));
                return;
            }
            if (Battery_protocol.equals("N/A")) {
                ToastUtils.showShort(mContext.getString(R.string.local_please_choose) + " " + getString(R.string.local_battery_protocol));
                return;
            }

            // Checks run in screen order, and the first field that fails stops the save before any
            // range check parses it.
            if (Utils.isIllegalParam(mContext, chargeCurr, tvExpertCharge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, dischargeCurr, tvExpertDischarge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, dischargeDepth, tvDischargeDepth)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, batchgCapacityH, tvBatchgCapacityH)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, batchgCapacityL, tvBatchgCapacityL)) {
                return;
            }

            //充电电流
            if (Double.parseDouble(chargeCurr) > 60 || Double.parseDouble(chargeCurr) < 5) {
                // Reached when the current is outside 5 to 60 inclusive: 4.9 or 60.5 fail, 5 and
                // 60 pass.
                ToastUtils.showShort(tvExpertCharge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            //放电电流
            if (Double.parseDouble(dischargeCurr) > 60 || Double.parseDouble(dischargeCurr) < 5) {
                ToastUtils.showShort(tvExpertDischarge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            //放电深度
            if (Double.parseDouble(dischargeDepth) > 95 || Double.parseDouble(dischargeDepth) < 20) {
                // Depth must be within 20 to 95 inclusive.
                ToastUtils.showShort(tvDischargeDepth.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }

            //自用上限（%）
            if (Double.parseDouble(batchgCapacityH) > 100 || Double.parseDouble(batchgCapacityH) < 50) {
                // Upper limit must be within 50 to 100 inclusive.
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            //保电下限（%）
            if (Double.parseDouble(batchgCapacityL) > 70 || Double.parseDouble(batchgCapacityL) < 20) {
                // Lower limit must be within 20 to 70 inclusive.
                ToastUtils.showShort(tvBatchgCapacityL.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if ((Double.parseDouble(batchgCapacityH) - Double.parseDouble(batchgCapacityL)) <= 10) {
                // The gap must exceed 10: high 90 with low 30 gives 60 and passes, while high 60
                // with low 50 gives exactly 10 and is rejected.
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_shall_be_more_than) + tvBatchgCapacityL.getText().toString() + "10%");
                return;
            }
            // Each value is encoded with the decimal places its field allows: 1 for currents, 0
            // for depth and the SOC limits.
            chargeCurrData = LocalUtils.tenTo16Add0AddRatio(chargeCurr, 1);
            dischargeCurrData = LocalUtils.tenTo16Add0AddRatio(dischargeCurr, 1);
            dischargeDepthData = LocalUtils.tenTo16Add0AddRatio(dischargeDepth, 0);
            batchgCapacityHData =  LocalUtils.tenTo16Add0AddRatio(batchgCapacityH, 0);
            batchgCapacityLData =  LocalUtils.tenTo16Add0AddRatio(batchgCapacityL, 0);

            // Values are encoded before the dialog so the chain steps can read them from the
            // fields later; cancel does nothing.
            new GoodAlertDialog(mContext).builder()
                    .setTitle(R.string.local_warm_prompt).setMsg(R.string.local_commit_sure)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, v -> {
                    })
                    .setPositiveButton(R.string.local_confirm, v -> {
                        // Starts the write chain; the first reply moves onNotifyDataEvent on to
                        // the depth step.
                        setData("AC_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103353000204"
                                , chargeCurrData + dischargeCurrData);
                    }).show();
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Shows progress, records the expected reply before writing so the handler can route it, and
     * sends the prefix joined with the value through LocalUtils.sendData.
     */
    public void setData(String mode, String prefix, String value) {
        showProgress();
        nowMode = mode;
        BleManager.getInstance().writeBleData(LocalUtils.sendData(prefix + value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away so replies no longer reach a destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
