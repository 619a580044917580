/*
 * Reads and writes a storage inverter's battery parameters over Wi-Fi through chains of requests.
 * readData sends the first read, and every reply reaches onNotifyDataEvent through
 * onWifiNotifyDataEvent, which matches it to nowMode. The case for each mode parses the reply or
 * acknowledges it and then sends the next frame, so only one request is ever outstanding. Both
 * reads fill one shared BleStoreBatteryDataBean, and refreshData then fills the fields, enabling
 * them only for battery type "0". Saving first validates and encodes every field into member
 * strings. After confirmation it walks a write chain through the same switch, and that chain is
 * shorter for types other than "0".
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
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
import com.norverio.connection.wifi.activity.WifiStoreBatterySetActivity;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreBatteryDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电池界面
 */
public class WifiStoreBatterySetFragment extends BaseFragment {

    /**
     * Forms the tag a reply must carry when joined with the mode. The switch cases match against
     * nowMode alone.
     */
    private static final String TAG_PREFIX = "UDP_STORE_BATTERY_SET_";

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar_order_detail)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(R2.id.ll_battery_content)
    LinearLayout llBatteryContent;
    @BindView(R2.id.et_battery)
    TextView etBattery;
    @BindView(R2.id.ll_float_voltage)
    LinearLayout llFloatVoltage;
    @BindView(R2.id.ll_expert_charge)
    LinearLayout llExpertCharge;
    @BindView(R2.id.ll_expert_discharge)
    LinearLayout llExpertDischarge;
    @BindView(R2.id.ll_discharge_depth)
    LinearLayout llDischargeDepth;
    @BindView(R2.id.view_discharge_depth)
    LinearLayout viewDischargeDepth;
    @BindView(R2.id.tv_expert_discharge)
    TextView tvExpertDischarge;
    @BindView(R2.id.tv_discharge_depth)
    TextView tvDischargeDepth;
    @BindView(R2.id.tv_battery_name)
    TextView tvBatteryName;
    @BindView(R2.id.tv_range_discharge)
    TextView tvRangeDischarge;
    @BindView(R2.id.tv_discharge_minimum_voltage)
    TextView tvDischargeMinimumVoltage;
    @BindView(R2.id.tv_range_discharge_limmit)
    TextView tvRangeDischargeLimmit;
    @BindView(R2.id.tv_float_voltage)
    TextView tvFloatVoltage;
    @BindView(R2.id.tv_range_float_voltage)
    TextView tvRangeFloatVoltage;
    @BindView(R2.id.tv_expert_charge)
    TextView tvExpertCharge;
    @BindView(R2.id.tv_range_charge)
    TextView tvRangeCharge;
    @BindView(R2.id.tv_battery_voltage_low_error)
    TextView tvBatteryVoltageLowError;
    @BindView(R2.id.et_float_voltage)
    MyLimitEditText etFloatVoltage;
    @BindView(R2.id.et_charge_curr)
    MyLimitEditText etChargeCurr;
    @BindView(R2.id.et_discharge_curr)
    MyLimitEditText etDischargeCurr;
    @BindView(R2.id.et_discharge_depth)
    MyLimitEditText etDischargeDepth;
    @BindView(R2.id.et_battery_voltage_low_error)
    MyLimitEditText etBatteryVoltageLowError;
    @BindView(R2.id.et_discharge_minimum_voltage)
    MyLimitEditText etDischargeMinimumVoltage;
    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_param_group)
    ParentLinearLayout llParamGroup;
    @BindView(R2.id.tv_batchg_capacity_h)
    TextView tvBatchgCapacityH;
    @BindView(R2.id.et_batchg_capacity_h)
    MyLimitEditText etBatchgCapacityH;
    @BindView(R2.id.tv_range_batchg_capacity_h)
    TextView tvRangeBatchgCapacityH;
    @BindView(R2.id.tv_batchg_capacity_l)
    TextView tvBatchgCapacityL;
    @BindView(R2.id.et_batchg_capacity_l)
    MyLimitEditText etBatchgCapacityL;
    @BindView(R2.id.tv_range_batchg_capacity_l)
    TextView tvRangeBatchgCapacityL;
    @BindView(R2.id.ll_batchg_capacity_h)
    LinearLayout llBatchgCapacityH;
    @BindView(R2.id.ll_batchg_capacity_l)
    LinearLayout llBatchgCapacityL;

    /**
     * Empty means no request is pending. Replies that arrive while it is empty, or in any unknown
     * mode, are ignored by the switch.
     */
    private String nowMode = "";

    /**
     * Created lazily by getDadaBean. Both read steps parse into the same instance, so the second
     * parse adds to the first.
     */
    private BleStoreBatteryDataBean bleStoreBatteryDataBean;
    /**
     * Encoded write payloads, filled by saveData and read by the later switch cases. They hold the
     * values from the most recent validation that passed.
     */
    private String batteryAhValue;
    private String floatVoltageValue;
    private String batteryVoltageLowErrorValue;
    private String dischargeMinimumVoltageValue;
    private String chargeCurrData;
    private String dischargeCurrData;
    private String dischargeDepthData;
    private String batchgCapacityHData;
    private String batchgCapacityLData;


    /**
     * Stays null if the activity never calls showData, and in that case no read is sent either.
     */
    private WifiStoreBatterySetActivity wifiStoreBatterySetActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_battery_set_lib;
    }

    /**
     * Called by the activity when it switches to this page. Any exception is only logged, so a
     * missing view cannot crash the page switch.
     */
    public void showData(WifiStoreBatterySetActivity wifiStoreBatterySetActivity) {
        try {
            // Replaces the title that initView set with the parameters title.
            this.wifiStoreBatterySetActivity = wifiStoreBatterySetActivity;
            tvTitle.setText(R.string.local_battery_params_set);
            readData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroyView. Registering twice
        // without destroying the view would make EventBus throw.
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Replaced by the title from showData when the activity switches to this page.
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        initData();
    }

    /**
     * Sets the decimal places each field accepts. These must match the ratio passed to
     * tenTo16Add0AddRatio in saveData: 1 for voltages and currents, 0 for capacity percentages and
     * depth.
     */
    private void initData() {
        // With one decimal place a float voltage such as 52.3 can be entered, while the capacity
        // percentages and the depth take whole numbers only.
        etFloatVoltage.setPointNum(mContext, 1);
        etChargeCurr.setPointNum(mContext, 1);
        etDischargeCurr.setPointNum(mContext, 1);
        etBatteryVoltageLowError.setPointNum(mContext, 1);
        etDischargeMinimumVoltage.setPointNum(mContext, 1);
        etBatchgCapacityH.setPointNum(mContext, 0);
        etBatchgCapacityL.setPointNum(mContext, 0);
        etDischargeDepth.setPointNum(mContext, 0);
   }


    private BleStoreBatteryDataBean getDadaBean() {
        if (bleStoreBatteryDataBean == null) {
            bleStoreBatteryDataBean = new BleStoreBatteryDataBean();
        }
        return bleStoreBatteryDataBean;
    }

    @Override
    public void setListener() {
        // The spinner is hidden at once because readData shows its own progress dialog.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    /**
     * Starts the read chain. The reply to this frame is handled in the STORE_BATTERY_TYPE1_EXPERT
     * case, which then sends the second read.
     */
    private void readData() {
        showProgress();
        // Pull-to-refresh can start this again while a chain is running. send then replaces
        // nowMode, so replies to the earlier chain stop matching and are dropped.
        send("STORE_BATTERY_TYPE1_EXPERT", "0103324A000B");
    }


    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        // Goes back to the list page when hosted by the battery activity. Otherwise it closes
        // whatever activity holds the fragment.
        if (wifiStoreBatterySetActivity != null) {
            wifiStoreBatterySetActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    @OnClick({R2.id.tv_action_2})
    public void onBind3Click(View view) {
        saveData();
    }

    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's current request, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // A timeout carries no tag of this screen, so it is passed on whatever nowMode holds.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && nowMode != null && event.getDataType().equals(TAG_PREFIX + nowMode)) {
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    /**
     * Runs on the main thread because it updates views and progress. Every reply is routed
     * here and sent to the step named by nowMode.
     */
    private void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // Null, empty or exception events end handling. Only a timeout also clears the pending
            // step and hides progress.
            if (event == null || event.getData() == null || event.isException()) {
                if (event != null && event.isTimeout()) {
                    nowMode = "";
                    ToastUtils.showShort(R.string.local_timeout);
                    hideProgress();
                }
                return;
            }
            // On an error-code reply the chain stops and nothing further is sent.
            if (LocalUtils.isErrorCode(event.getData())) {
                // Progress is hidden but nowMode is kept, so a later reply carrying the same tag
                // would still be handled as that step.
                hideProgress();
                return;
            }
            switch (nowMode) {
                case "STORE_BATTERY_TYPE1_EXPERT":
                    // Progress stays up across both reads and is hidden only after the second
                    // reply.
                    getDadaBean().parseBatteryData1(event.getData());
                    // nowMode is updated before the next frame is written, so the reply to that
                    // frame is matched to the new step.
                    send("STORE_BATTERY_TYPE2", "010332730002");
                    break;
                case "STORE_BATTERY_TYPE2":
                    hideProgress();
                    getDadaBean().parseBatteryData2(event.getData());
                    // The fields change only here, after both replies are parsed. A failed first
                    // or second read leaves them as they were.
                    refreshData(getDadaBean());
                    break;
                // Write chain order: capacity, float voltage, low-voltage protection, minimum
                // discharge voltage, charge and discharge current limits, discharge depth, then
                // SOC high and low. Each case sends the next write when the previous one is
                // acknowledged.
                case "STORE_SET_BatCapcity_KEY":
                    // A write case does not examine the reply beyond the error-code check above;
                    // reaching the case counts as the acknowledgement.
                    setData("STORE_SET_BatFloatVolt_KEY", "01103251000102", floatVoltageValue);
                    break;
                case "STORE_SET_BatFloatVolt_KEY":
                    setData("STORE_SET_BatProtLow_KEY", "0110324D000102", batteryVoltageLowErrorValue);
                    break;
                case "STORE_SET_BatProtLow_KEY":
                    setData("STORE_SET_BatLowVolt_KEY", "0110324F000102", dischargeMinimumVoltageValue);
                    break;
                // Both current limits go in one frame, with charge first and discharge second.
                case "STORE_SET_BatLowVolt_KEY":
                    setData("STORE_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103253000204",
                            chargeCurrData + dischargeCurrData);
                    break;
                // Reached after the voltage steps for type "0", and directly from the confirm
                // dialog for other types, so the rest of the chain is shared by both.
                case "STORE_SET_BAT_CHARGE_DIS_CUEELIMIT":
                    setData("STORE_SET_BAT_DISDEPTH", "01103250000102", dischargeDepthData);
                    break;
                case "STORE_SET_BAT_DISDEPTH":
                    // SOC high comes before low in the payload, in the same way charge comes
                    // before discharge in the current-limit frame.
                    setData("STORE_SET_ACC_BatSetSOC_H_L", "01103273000204", batchgCapacityHData + batchgCapacityLData);
                    break;
                // Last write acknowledged. The chain is complete and the mode is cleared.
                case "STORE_SET_ACC_BatSetSOC_H_L":
                    // With nowMode cleared, replies tagged for any earlier step are ignored.
                    nowMode = "";
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception stops the chain at its current step, and nowMode is not cleared here.
            AppLog.d(e.toString());
            hideProgress();
        }

    }


    /**
     * Fields are enabled only when the battery type is "0". Any other type locks the whole
     * parameter group.
     */
    private void refreshData(BleStoreBatteryDataBean bleStoreBatteryDataBean) {
        if (bleStoreBatteryDataBean != null) {
            if ("0".equals(bleStoreBatteryDataBean.getBatType())) {
                llParamGroup.setParentLayoutAble(llParamGroup, true);
            } else {
                llParamGroup.setParentLayoutAble(llParamGroup, false);
            }
            // etBattery is not set up in initData, so it has no decimal-place limit.
            etBattery.setText(bleStoreBatteryDataBean.getBatCapcity());
            etFloatVoltage.setText(bleStoreBatteryDataBean.getBatFloatVolt());
            etBatteryVoltageLowError.setText(bleStoreBatteryDataBean.getBatProtLow());
            etDischargeMinimumVoltage.setText(bleStoreBatteryDataBean.getBatLowVolt());
            etChargeCurr.setText(bleStoreBatteryDataBean.getBatChgCurrLimit());
            etDischargeCurr.setText(bleStoreBatteryDataBean.getBatDisCurrLimit());
            etDischargeDepth.setText(bleStoreBatteryDataBean.getBatDisDepth());
            etBatchgCapacityH.setText(bleStoreBatteryDataBean.getACC_BatSetSOC_H());
            etBatchgCapacityL.setText(bleStoreBatteryDataBean.getACC_BatSetSOC_L());
        }
    }


    private void saveData() {
        try {
            String batteryCapacity = etBattery.getText().toString().trim();
            String floatVoltage = etFloatVoltage.getText().toString().trim();
            String batteryVoltageLowError = etBatteryVoltageLowError.getText().toString().trim();
            String dischargeMinimumVoltage = etDischargeMinimumVoltage.getText().toString().trim();
            String chargeCurr = etChargeCurr.getText().toString().trim();
            String dischargeCurr = etDischargeCurr.getText().toString().trim();
            String dischargeDepth = etDischargeDepth.getText().toString().trim();
            String hCapacity = etBatchgCapacityH.getText().toString().trim();
            String lCapacity = etBatchgCapacityL.getText().toString().trim();

            // The capacity and voltage fields are checked and encoded only for type "0". The same
            // condition picks the first write in the confirm dialog, so the chain never sends
            // these values for other types.
            if ("0".equals(getDadaBean().getBatType())) {
                // Each check returns early, so only the first failing field is reported.
                if (Utils.isIllegalParam(mContext, batteryCapacity, tvBatteryName))
                    return;
                if (Utils.isIllegalParam(mContext, floatVoltage, tvFloatVoltage))
                    return;
                if (Utils.isIllegalParam(mContext, batteryVoltageLowError, tvBatteryVoltageLowError))
                    return;
                if (Utils.isIllegalParam(mContext, dischargeMinimumVoltage, tvDischargeMinimumVoltage))
                    return;
                // Accepted ranges, bounds inclusive: capacity 50 to 1000, float voltage 48 to
                // 58.8, low-voltage protection 40 to 52, minimum discharge voltage 40 to 48.
                if (Double.parseDouble(batteryCapacity) > 1000 || Double.parseDouble(batteryCapacity) < 50) {
                    ToastUtils.showShort(tvBatteryName.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                // For example, a float voltage of 58.8 passes and 58.9 is rejected.
                if (Double.parseDouble(floatVoltage) > 58.8 || Double.parseDouble(floatVoltage) < 48) {
                    ToastUtils.showShort(tvFloatVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(batteryVoltageLowError) > 52 || Double.parseDouble(batteryVoltageLowError) < 40) {
                    ToastUtils.showShort(tvBatteryVoltageLowError.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(dischargeMinimumVoltage) > 48 || Double.parseDouble(dischargeMinimumVoltage) < 40) {
                    ToastUtils.showShort(tvDischargeMinimumVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                // Capacity is encoded with ratio 0 and the voltages with ratio 1, matching the
                // decimal places set in initData.
                batteryAhValue = LocalUtils.tenTo16Add0AddRatio(batteryCapacity, 0);
                floatVoltageValue = LocalUtils.tenTo16Add0AddRatio(floatVoltage, 1);
                batteryVoltageLowErrorValue = LocalUtils.tenTo16Add0AddRatio(batteryVoltageLowError, 1);
                dischargeMinimumVoltageValue = LocalUtils.tenTo16Add0AddRatio(dischargeMinimumVoltage, 1);
            }

            // These five fields are checked for every type, even though the parameter group is
            // locked for types other than "0".
            if (Utils.isIllegalParam(mContext, chargeCurr, tvExpertCharge))
                return;
            if (Utils.isIllegalParam(mContext, dischargeCurr, tvExpertDischarge))
                return;
            if (Utils.isIllegalParam(mContext, dischargeDepth, tvDischargeDepth))
                return;
            if (Utils.isIllegalParam(mContext, hCapacity, tvBatchgCapacityH))
                return;
            if (Utils.isIllegalParam(mContext, lCapacity, tvBatchgCapacityL))
                return;
            // Ranges for every battery type: current limits 5 to 100, discharge depth 20 to 95,
            // SOC high 50 to 100, SOC low 20 to 70.
            if (Double.parseDouble(chargeCurr) > 100 || Double.parseDouble(chargeCurr) < 5) {
                ToastUtils.showShort(tvExpertCharge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            // For example, a current of 4.9 is rejected and 5 passes; the charge current is
            // checked the same way just above.
            if (Double.parseDouble(dischargeCurr) > 100 || Double.parseDouble(dischargeCurr) < 5) {
                ToastUtils.showShort(tvExpertDischarge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(dischargeDepth) > 95 || Double.parseDouble(dischargeDepth) < 20) {
                ToastUtils.showShort(tvDischargeDepth.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(hCapacity) > 100 || Double.parseDouble(hCapacity) < 50) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(lCapacity) > 70 || Double.parseDouble(lCapacity) < 20) {
                ToastUtils.showShort(tvBatchgCapacityL.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            // High must exceed low by more than 10. For example, 80 and 70 are rejected, while 81
            // and 70 pass.
            if ((Double.parseDouble(hCapacity) - Double.parseDouble(lCapacity)) <= 10) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_shall_be_more_than) + tvBatchgCapacityL.getText().toString() + "10%");
                return;
            }
            // Everything is encoded before the dialog is shown, so the confirm step only sends
            // values already prepared.
            chargeCurrData = LocalUtils.tenTo16Add0AddRatio(chargeCurr, 1);
            dischargeCurrData = LocalUtils.tenTo16Add0AddRatio(dischargeCurr, 1);
            // Depth and both SOC limits use ratio 0, so they are sent as whole numbers in the same
            // way as the capacity.
            dischargeDepthData = LocalUtils.tenTo16Add0AddRatio(dischargeDepth, 0);
            batchgCapacityHData = LocalUtils.tenTo16Add0AddRatio(hCapacity, 0);
            batchgCapacityLData = LocalUtils.tenTo16Add0AddRatio(lCapacity, 0);
            // Cancel sends nothing. The encoded members stay set until the next save overwrites
            // them.
            new GoodAlertDialog(mContext).builder()
                    .setTitle(R.string.local_warm_prompt)
                    .setMsg(R.string.local_commit_sure)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, view1 -> {
                    })
                    .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // For types other than "0", the chain starts at the current-limit
                            // step, skipping the four capacity and voltage writes.
                            if ("0".equals((getDadaBean().getBatType()))) {
                                // The type is checked again at confirm time rather than reused
                                // from validation.
                                setData("STORE_SET_BatCapcity_KEY", "0110324B000102", batteryAhValue);
                            } else {
                                // This is the same frame the switch sends after the
                                // minimum-voltage step, so the remaining writes follow from there.
                                setData("STORE_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103253000204",
                                        chargeCurrData + dischargeCurrData);
                            }
                        }
                    }).show();
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric entry, ends up here and shows a data error.
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }

    }


    /**
     * Sets the expected reply step before writing, so the acknowledgement is routed to the
     * matching case in onNotifyDataEvent. data is appended to the frame prefix as-is.
     */
    public void setData(String nowMode, String start, String data) {
        // showProgress runs for every step. Progress is hidden only when the chain ends, whether
        // by success, error code, timeout or exception.
        showProgress();
        this.nowMode = nowMode;
        send(nowMode, start + data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this no replies reach the fragment, so a chain still running when the view is
        // destroyed stops without its remaining writes.
        EventBus.getDefault().unregister(this);
    }
}
