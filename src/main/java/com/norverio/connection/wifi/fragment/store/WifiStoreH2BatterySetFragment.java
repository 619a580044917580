/*
 * Shows and edits a storage device's battery parameters over the Wi-Fi channel, with one set of
 * fields only for lead-acid batteries and a set shared by both types. Reading and writing are both
 * chains of requests sent through WifiDataController. Each reply arrives as a WifiNotifyDataEvent
 * on the main thread, and onWifiNotifyDataEvent parses it into one shared data bean and sends the
 * next request, chosen by the reply's data type. The first reply gives the battery type, which
 * sets isLeadAcid and picks the read chain; saveData later uses that flag to choose which inputs
 * to check and where the write chain starts. Encoded input values are kept in fields because the
 * write chain runs across several callbacks after saveData has returned.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreBatteryDataBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiStoreBatterySetActivity;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreH2BatterySetFragment extends BaseFragment {
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_battery)
    MyLimitEditText etBattery;
    @BindView(R2.id.et_floatVoltage)
    MyLimitEditText etFloatVoltage;
    @BindView(R2.id.et_batteryVoltageLowError)
    MyLimitEditText etBatteryVoltageLowError;
    @BindView(R2.id.et_dischargeMinimumVoltage)
    MyLimitEditText etDischargeMinimumVoltage;
    @BindView(R2.id.et_chargeCurr)
    MyLimitEditText etChargeCurr;
    @BindView(R2.id.et_dischargeCurr)
    MyLimitEditText etDischargeCurr;
    @BindView(R2.id.et_lowerLimitOfBatteryGridDischarge)
    MyLimitEditText etLowerLimitOfBatteryGridDischarge;
    @BindView(R2.id.et_batchgCapacityL)
    MyLimitEditText etBatchgCapacityL;
    @BindView(R2.id.et_batchgCapacityH)
    MyLimitEditText etBatchgCapacityH;
    @BindView(R2.id.et_batterySocRetention)
    MyLimitEditText etBatterySocRetention;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_floatVoltage)
    TextView tvFloatVoltage;
    @BindView(R2.id.tv_dischargeMinimumVoltage)
    TextView tvDischargeMinimumVoltage;
    @BindView(R2.id.tv_expertCharge)
    TextView tvExpertCharge;
    @BindView(R2.id.tv_expertDischarge)
    TextView tvExpertDischarge;
    @BindView(R2.id.tv_batchgCapacityGrid)
    TextView tvBatchgCapacityGrid;
    @BindView(R2.id.tv_batchgCapacityL)
    TextView tvBatchgCapacityL;
    @BindView(R2.id.tv_batchgCapacityH)
    TextView tvBatchgCapacityH;
    @BindView(R2.id.tv_batterySocRetention)
    TextView tvBatterySocRetention;
    @BindView(R2.id.tv_rangeFloatVoltage)
    TextView tvRangeFloatVoltage;
    @BindView(R2.id.tv_rangeDischargeLimmit)
    TextView tvRangeDischargeLimmit;
    @BindView(R2.id.tv_rangeCharge)
    TextView tvRangeCharge;
    @BindView(R2.id.tv_rangeDischarge)
    TextView tvRangeDischarge;
    @BindView(R2.id.tv_rangeBatchgCapacityL)
    TextView tvRangeBatchgCapacityL;
    @BindView(R2.id.tv_rangeBatchgCapacityH)
    TextView tvRangeBatchgCapacityH;
    @BindView(R2.id.view_dischargeDepth)
    LinearLayout viewDischargeDepth;
    @BindView(R2.id.tv_batteryVoltageLowError)
    TextView tvBatteryVoltageLowError;
    @BindView(R2.id.ll_param_group)
    ParentLinearLayout llParamGroup;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_batteryName)
    TextView tvBatteryName;
    /**
     * Set only from the battery type reply and false until that reply arrives, so a save before
     * then checks and writes only the shared fields.
     */
    private boolean isLeadAcid;

    /**
     * Null unless the fragment was set up through showData; in that case the back action finishes
     * the activity instead of switching pages.
     */
    private WifiStoreBatterySetActivity wifiStoreBatterySetActivity;

    /**
     * Entry point for the hosting activity: keeps its reference for back navigation, replaces the
     * title set in initView and starts a read. Any exception, for example from views not yet
     * bound, is logged and swallowed.
     */
    public void showData(WifiStoreBatterySetActivity wifiStoreBatterySetActivity) {
        try {
            this.wifiStoreBatterySetActivity = wifiStoreBatterySetActivity;
            tvTitle.setText(R.string.local_battery_params_set);
            readData();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_store_h2_battery_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; without it no replies reach
        // onWifiNotifyDataEvent.
        EventBus.getDefault().register(this);

        ivAction1.setImageResource(R.drawable.ic_back);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        initData();
    }

    private void initData() {
        // The decimal counts given here match the ratio argument saveData uses when encoding each
        // field: 0 for capacity and the percentage fields, 1 for voltages and currents.
        etBattery.setPointNum(mContext, 0);
        etFloatVoltage.setPointNum(mContext, 1);
        etBatteryVoltageLowError.setPointNum(mContext, 1);
        etDischargeMinimumVoltage.setPointNum(mContext, 1);
        etChargeCurr.setPointNum(mContext, 1);
        etDischargeCurr.setPointNum(mContext, 1);
        etLowerLimitOfBatteryGridDischarge.setPointNum(mContext, 0);
        etBatchgCapacityL.setPointNum(mContext, 0);
        etBatchgCapacityH.setPointNum(mContext, 0);
        etBatterySocRetention.setPointNum(mContext, 0);
    }

    /**
     * Shared by all read steps: each reply fills part of it, and it lives as long as the fragment,
     * so values from an earlier read remain until they are overwritten.
     */
    private BleStoreBatteryDataBean bleStoreBatteryDataBean;

    /**
     * Creates the bean on first use so every parse step writes into the same instance.
     */
    private BleStoreBatteryDataBean getDadaBean() {
        if (null == bleStoreBatteryDataBean) {
            bleStoreBatteryDataBean = new BleStoreBatteryDataBean();
        }
        return bleStoreBatteryDataBean;
    }

    @Override
    public void setListener() {
        // The pull gesture re-runs readData; its spinner is stopped at once because showProgress
        // displays the progress instead.
        mRootView.findViewById(R.id.export_refresh).setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }

    /**
     * Starts the read chain. The progress shown here is hidden when the SOC reply arrives, on a
     * timeout, or when the event handler catches an exception.
     */
    private void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("STORE_GET_BATTERY_TYPE_KEY", "0103363B0001");
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        if (null != wifiStoreBatterySetActivity) {
            wifiStoreBatterySetActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind3Click(View view) {
        saveData();
    }

    /**
     * Drives both chains. Lead-acid read order: battery type, TYPE1_EXPERT, TYPE2, SOC; other
     * types: battery type, capacity, H2 lithium data, TYPE2, SOC. Lead-acid write order: capacity,
     * float voltage, protection low, low voltage, charge and discharge current limits, SOC
     * high/low, SOC; a lithium write starts at SOC high/low. Each case handles the reply to the
     * step named in its label and sends the next step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            // The type reply is handled before the switch and returns early, so it never reaches
            // the timeout check below.
            if (event.getDataType().equals("STORE_GET_BATTERY_TYPE_KEY")) {
                // 电池类型更新
                getDadaBean().parseBatteryTypeData(event.getData());
                // Type "2" is treated as lead-acid: setParentLayoutAble receives true and the read
                // continues with the lead-acid expert registers. Any other value passes false and
                // takes the lithium path, which starts with the capacity.
                if ("2".equals(getDadaBean().getBatType())) {
                    //LEAD_ACID
                    isLeadAcid = true;
                    llParamGroup.setParentLayoutAble(llParamGroup, true);
                    WifiDataController.getInstance().sendWifiInstructions("STORE_BATTERY_TYPE1_EXPERT", "010336530007");
                } else {
                    isLeadAcid = false;
                    llParamGroup.setParentLayoutAble(llParamGroup, false);
                    //LITHIUM
                    WifiDataController.getInstance().sendWifiInstructions("STORE_BATTETRY_CAPACITY", "0103A0010001");
                }
                return;
            }
            switch (event.getDataType()) {
                case "STORE_BATTERY_TYPE1_EXPERT":
                    getDadaBean().parseH2BatteryData1(event.getData());
                    WifiDataController.getInstance().sendWifiInstructions("STORE_BATTERY_TYPE2", "010336440003");
                    break;
                case "STORE_BATTERY_TYPE2":
                    getDadaBean().parseH2BatteryData2(event.getData());
                    // Refreshing after intermediate steps fills the fields in as data arrives,
                    // rather than only at the end.
                    refreshData(getDadaBean());
                    WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_BATTERY_SOC", "010336510001");
                    break;
                case "STORE_BATTETRY_CAPACITY":
                    getDadaBean().parseBatteryCapcityData(event.getData());
                    WifiDataController.getInstance().sendWifiInstructions("STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY", "010305340005");
                    break;
                case "STORE_H2_GET_BATTERY_TYPE1_Lithium_KEY":
                    getDadaBean().parseH2BatteryLithiumData1(event.getData());
                    refreshData(getDadaBean());
                    // Both read paths meet here at TYPE2, so both end with the SOC request.
                    WifiDataController.getInstance().sendWifiInstructions("STORE_BATTERY_TYPE2", "010336440003");
                    break;
                case "STORE_STORE_BATTERY_SOC":
                    // Last read step: hides the progress shown by readData.
                    hideProgress();
                    getDadaBean().parseBatterySOCData(event.getData());
                    refreshData(getDadaBean());
                    break;
                case "STORE_H2_SET_BATTETRY_CAPACITY_KEY":
                    // The next four cases are lead-acid-only steps; each reply sends the next
                    // write, using values that saveData stored in fields. A lithium write joins
                    // the chain at STORE_SET_ACC_BatSetSOC_H_L.
                    setData("STORE_SET_BatFloatVolt_KEY", "01103653000102", floatVoltageValue);
                    break;
                case "STORE_SET_BatFloatVolt_KEY":
                    setData("STORE_SET_BatProtLow_KEY", "01103656000102", batteryVoltageLowErrorValue);
                    break;
                case "STORE_SET_BatProtLow_KEY":
                    setData("STORE_SET_BatLowVolt_KEY", "01103654000102", dischargeMinimumVoltageValue);
                    break;
                case "STORE_SET_BatLowVolt_KEY":
                    // The discharge limit comes before the charge limit in the joined payload;
                    // swapping them would change which value lands in which slot of the two-value
                    // write.
                    setData("STORE_SET_BAT_CHARGE_DIS_CUEELIMIT", "01103657000204", dischargeCurrData + chargeCurrData);
                    break;
                case "STORE_SET_BAT_CHARGE_DIS_CUEELIMIT":
                    // Three encoded values in the order grid lower limit, L, H, the same payload
                    // saveData builds to start a lithium write.
                    setData("STORE_SET_ACC_BatSetSOC_H_L", "01103644000306", lowerLimitOfBatteryGridConnectedDischargeData + batchgCapacityLData + batchgCapacityHData);
                    break;
                case "STORE_SET_ACC_BatSetSOC_H_L":
                    setData("STORE_STORE_SET_BATTERY_SOC", "01103651000102", batterySocRetentionData);
                    break;
                case "STORE_STORE_SET_BATTERY_SOC":
                    // Only the reply to the last write reports success.
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    break;

            }

            // Reached for every data type except the battery type reply, which returned earlier; a
            // timeout hides the progress without showing any message.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            // A parse failure stops the chain, because the next request is never sent, and clears
            // the progress.
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    /**
     * Copies each bean getter into its input: capacity to etBattery, off-grid depth to the L
     * field, charge depth to the H field and the PV charge percent to the retention field.
     */
    private void refreshData(BleStoreBatteryDataBean getDadaBean) {
        if (null != getDadaBean) {
            etBattery.setText(getDadaBean.getBatCapcity());
            etFloatVoltage.setText(getDadaBean.getBatFloatVolt());
            etBatteryVoltageLowError.setText(getDadaBean.getBatProtLow());
            etDischargeMinimumVoltage.setText(getDadaBean.getBatLowVolt());
            etChargeCurr.setText(getDadaBean.getBatChgCurrLimit());
            etDischargeCurr.setText(getDadaBean.getBatDisCurrLimit());
            etLowerLimitOfBatteryGridDischarge.setText(getDadaBean.getBatOnGridDisDepth());
            etBatchgCapacityL.setText(getDadaBean.getBatOffGridDisDepth());
            etBatchgCapacityH.setText(getDadaBean.getBatcharDepth());
            etBatterySocRetention.setText(getDadaBean.getPVChargePercent());
        }
    }

    /**
     * Encoded payload parts written by saveData and read by later write steps in
     * onWifiNotifyDataEvent; the first four are set only on a lead-acid save.
     */
    private String etBatteryValue;
    private String batteryVoltageLowErrorValue;
    private String dischargeMinimumVoltageValue;
    private String floatVoltageValue;
    private String chargeCurrData;
    private String dischargeCurrData;
    private String lowerLimitOfBatteryGridConnectedDischargeData;
    private String batchgCapacityLData;
    private String batchgCapacityHData;
    private String batterySocRetentionData;


    /**
     * Validates all inputs, encodes them and, once the user confirms, starts the write chain. A
     * failed check shows a toast and returns before anything is sent; a parse exception shows the
     * data error toast.
     */
    private void saveData() {
        try {
            String st_batteryValue = etBattery.getText().toString().trim();
            String st_floatVoltageValue = etFloatVoltage.getText().toString().trim();
            String st_batteryVoltageLowErrorValue = etBatteryVoltageLowError.getText().toString().trim();
            String st_dischargeMinimumVoltageValue = etDischargeMinimumVoltage.getText().toString().trim();
            String st_chargeCurrData = etChargeCurr.getText().toString().trim();
            String st_dischargeCurrData = etDischargeCurr.getText().toString().trim();
            String st_lowerLimitOfBatteryGridConnectedDischargeData = etLowerLimitOfBatteryGridDischarge.getText().toString().trim();
            String st_batchgCapacityLData = etBatchgCapacityL.getText().toString().trim();
            String st_batchgCapacityHData = etBatchgCapacityH.getText().toString().trim();
            String st_batterySocRetentionData = etBatterySocRetention.getText().toString().trim();

            // Lead-acid fields are checked only for lead-acid batteries: first that each is
            // filled, via isIllegalParam, then that capacity lies within 0..1000 and each voltage
            // within 180..600, bounds inclusive.
            if (isLeadAcid) {
                //铅酸
                if (Utils.isIllegalParam(mContext, st_batteryValue, tvBatteryName)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, st_floatVoltageValue, tvFloatVoltage)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, st_batteryVoltageLowErrorValue, tvBatteryVoltageLowError)) {
                    return;
                }
                if (Utils.isIllegalParam(mContext, st_dischargeMinimumVoltageValue, tvDischargeMinimumVoltage)) {
                    return;
                }
                if (Double.parseDouble(st_batteryValue) > 1000 || Double.parseDouble(st_batteryValue) < 0) {
                    ToastUtils.showShort(tvBatteryName.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(st_floatVoltageValue) > 600 || Double.parseDouble(st_floatVoltageValue) < 180) {
                    ToastUtils.showShort(tvFloatVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(st_batteryVoltageLowErrorValue) > 600 || Double.parseDouble(st_batteryVoltageLowErrorValue) < 180) {
                    ToastUtils.showShort(tvBatteryVoltageLowError.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }
                if (Double.parseDouble(st_dischargeMinimumVoltageValue) > 600 || Double.parseDouble(st_dischargeMinimumVoltageValue) < 180) {
                    ToastUtils.showShort(tvDischargeMinimumVoltage.getText().toString() + getString(R.string.local_out_of_range));
                    return;
                }

                etBatteryValue = LocalUtils.tenTo16Add0AddRatio(st_batteryValue, 0);
                floatVoltageValue = LocalUtils.tenTo16Add0AddRatio(st_floatVoltageValue, 1);
                batteryVoltageLowErrorValue = LocalUtils.tenTo16Add0AddRatio(st_batteryVoltageLowErrorValue, 1);
                dischargeMinimumVoltageValue = LocalUtils.tenTo16Add0AddRatio(st_dischargeMinimumVoltageValue, 1);
            }


            //共通
            if (Utils.isIllegalParam(mContext, st_chargeCurrData, tvExpertCharge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, st_dischargeCurrData, tvExpertDischarge)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, st_lowerLimitOfBatteryGridConnectedDischargeData, tvBatchgCapacityGrid)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, st_batchgCapacityHData, tvBatchgCapacityH)) {
                return;
            }
            if (Utils.isIllegalParam(mContext, st_batchgCapacityLData, tvBatchgCapacityL)) {
                return;
            }

            // Currents must lie within 0..50 and the three percentages within 0..100, bounds
            // inclusive.
            if (Double.parseDouble(st_chargeCurrData) > 50 || Double.parseDouble(st_chargeCurrData) < 0) {
                ToastUtils.showShort(tvExpertCharge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(st_dischargeCurrData) > 50 || Double.parseDouble(st_dischargeCurrData) < 0) {
                ToastUtils.showShort(tvExpertDischarge.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(st_lowerLimitOfBatteryGridConnectedDischargeData) > 100 || Double.parseDouble(st_lowerLimitOfBatteryGridConnectedDischargeData) < 0) {
                ToastUtils.showShort(tvBatchgCapacityGrid.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(st_batchgCapacityLData) > 100 || Double.parseDouble(st_batchgCapacityLData) < 0) {
                ToastUtils.showShort(tvBatchgCapacityL.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            if (Double.parseDouble(st_batchgCapacityHData) > 100 || Double.parseDouble(st_batchgCapacityHData) < 0) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + getString(R.string.local_out_of_range));
                return;
            }
            // H must be at least 5 above the grid lower limit and at least 5 above L. For example,
            // grid 10 with H 14 gives a difference of 4 and is rejected, while H 15 passes.
            if (Double.parseDouble(st_batchgCapacityHData) - Double.parseDouble(st_lowerLimitOfBatteryGridConnectedDischargeData) < 5) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + " " + getString(R.string.local_shall_be_greater_than_or_equal_to) + " " + tvBatchgCapacityGrid.getText().toString() + " 5%");
                return;
            }
            if (Double.parseDouble(st_batchgCapacityHData) - Double.parseDouble(st_batchgCapacityLData) < 5) {
                ToastUtils.showShort(tvBatchgCapacityH.getText().toString() + " " + getString(R.string.local_shall_be_greater_than_or_equal_to) + " " + tvBatchgCapacityL.getText().toString() + " 5%");
                return;
            }
            // The retention value only has to be no lower than the grid lower limit; for example,
            // both at 20 passes. Its text is not passed to isIllegalParam, so an empty or
            // non-numeric entry makes parseDouble throw and ends in the data error toast.
            if (Double.parseDouble(st_batterySocRetentionData) < Double.parseDouble(st_lowerLimitOfBatteryGridConnectedDischargeData)) {
                ToastUtils.showShort(tvBatterySocRetention.getText().toString() + " " + getString(R.string.local_shall_be_greater_than_or_equal_to) + " " + tvBatchgCapacityGrid.getText().toString() + " 5%");
                return;
            }

            // Encoding happens only after every check passes, so a rejected attempt leaves the
            // stored fields with their previous values.
            chargeCurrData = LocalUtils.tenTo16Add0AddRatio(st_chargeCurrData, 1);
            dischargeCurrData = LocalUtils.tenTo16Add0AddRatio(st_dischargeCurrData, 1);
            lowerLimitOfBatteryGridConnectedDischargeData = LocalUtils.tenTo16Add0AddRatio(st_lowerLimitOfBatteryGridConnectedDischargeData, 0);
            batchgCapacityLData = LocalUtils.tenTo16Add0AddRatio(st_batchgCapacityLData, 0);
            batchgCapacityHData = LocalUtils.tenTo16Add0AddRatio(st_batchgCapacityHData, 0);
            batterySocRetentionData = LocalUtils.tenTo16Add0AddRatio(st_batterySocRetentionData, 0);

            // Nothing is sent until the positive button is pressed; the cancel handler does
            // nothing beyond the dialog's own dismissal.
            new GoodAlertDialog(mContext).builder()
                    .setTitle(R.string.local_warm_prompt)
                    .setMsg(R.string.local_commit_sure)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, v -> {

                    }).setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A lead-acid write starts with capacity and runs the whole chain; a lithium
                    // write starts at the SOC high/low step, so only the shared values are sent.
                    if (isLeadAcid) {
                        //铅酸
                        setData("STORE_H2_SET_BATTETRY_CAPACITY_KEY", "01103659000102", etBatteryValue);
                    } else {
                        //锂电
                        setData("STORE_SET_ACC_BatSetSOC_H_L", "01103644000306", lowerLimitOfBatteryGridConnectedDischargeData + batchgCapacityLData + batchgCapacityHData);

                    }
                }
            }).show();
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Shows progress and sends head plus data as one instruction; dataType is the key that the
     * switch in onWifiNotifyDataEvent matches to choose the next step.
     */
    public void setData(String dataType, String head, String data) {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions(dataType, head + data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are torn down, so late replies cannot reach unbound
        // views.
        EventBus.getDefault().unregister(this);
    }
}
