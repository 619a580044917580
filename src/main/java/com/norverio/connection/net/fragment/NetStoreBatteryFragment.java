/*
 * Reads the battery settings through the presenter, fills the pickers, toggle, inputs and range
 * labels, and sends one map back on save. Type and capacity live in two string fields: the read
 * sets them, and the type picker and capacity dialog change them. The other values are taken from
 * the inputs only when saving. The last read response supplies every range used by the capacity
 * dialog and the save checks, so both refuse to run until a read has succeeded. The chosen type
 * decides whether the voltage group is editable and whether its four values are checked and sent.
 */
package com.norverio.connection.net.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.net.presenter.NetGridPowerParamPresenter;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.view.NetGridPowerParamView;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.EditAlertDialog;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.ParentLinearLayout;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;

import java.util.HashMap;
import java.util.Map;

/**
 * 电池管理 of a storage device: battery type and capacity, wake-up, and the charge and protection
 * values, read from and saved to the cloud. Only a lead-acid battery (type "0") takes the voltage
 * settings of the parameter group; a lithium battery gets them from its BMS, so the group is
 * locked for it.
 */
public class NetStoreBatteryFragment extends BaseFragment implements NetGridPowerParamView {

    /**
     * Battery type codes, in the order the type picker lists them.
     */
    private static final String[] BATTERY_TYPE_CODES = new String[]{"0", "1"};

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
    @BindView(R2.id.tv_battery_type)
    TextView tvBatteryType;
    @BindView(R2.id.tv_battery_set_type)
    TextView tvBatterySetType;
    @BindView(R2.id.ll_batteryType_set)
    LinearLayout llBatteryTypeSet;
    @BindView(R2.id.tv_battery_capacity)
    TextView tvBatteryCapacity;
    @BindView(R2.id.tv_show_battery_capacity)
    TextView tvShowBatteryCapacity;
    @BindView(R2.id.ll_set_battery_capacity)
    LinearLayout llSetBatteryCapacity;
    @BindView(R2.id.tb_open_wakeup)
    ToggleButton tbOpenWakeup;
    @BindView(R2.id.tv_float_voltage)
    TextView tvFloatVoltage;
    @BindView(R2.id.et_float_voltage)
    MyLimitEditText etFloatVoltage;
    @BindView(R2.id.tv_range_float_voltage)
    TextView tvRangeFloatVoltage;
    @BindView(R2.id.ll_float_voltage)
    LinearLayout llFloatVoltage;
    @BindView(R2.id.tv_expert_charge)
    TextView tvExpertCharge;
    @BindView(R2.id.et_charge_curr)
    MyLimitEditText etChargeCurr;
    @BindView(R2.id.tv_range_charge)
    TextView tvRangeCharge;
    @BindView(R2.id.ll_expert_charge)
    LinearLayout llExpertCharge;
    @BindView(R2.id.tv_discharge_depth)
    TextView tvDischargeDepth;
    @BindView(R2.id.et_discharge_depth)
    MyLimitEditText etDischargeDepth;
    @BindView(R2.id.tv_range_discharge)
    TextView tvRangeDischarge;
    @BindView(R2.id.ll_discharge_depth)
    LinearLayout llDischargeDepth;
    @BindView(R2.id.tv_expert_batlow_volt)
    TextView tvExpertBatlowVolt;
    @BindView(R2.id.et_batlow_volt)
    MyLimitEditText etBatlowVolt;
    @BindView(R2.id.tv_range_batlow_volt)
    TextView tvRangeBatlowVolt;
    @BindView(R2.id.ll_expert_batlow_volt)
    LinearLayout llExpertBatlowVolt;
    @BindView(R2.id.tv_battery_overvolt)
    TextView tvBatteryOvervolt;
    @BindView(R2.id.et_battery_overvolt)
    MyLimitEditText etBatteryOvervolt;
    @BindView(R2.id.tv_battery_overvolt_range)
    TextView tvBatteryOvervoltRange;
    @BindView(R2.id.ll_battery_overvolt)
    LinearLayout llBatteryOvervolt;
    @BindView(R2.id.tv_battery_lowvolt)
    TextView tvBatteryLowvolt;
    @BindView(R2.id.et_battery_lowvolt)
    MyLimitEditText etBatteryLowvolt;
    @BindView(R2.id.tv_battery_lowvolt_range)
    TextView tvBatteryLowvoltRange;
    @BindView(R2.id.ll_battery_lowvolt)
    LinearLayout llBatteryLowvolt;
    /**
     * The group that setParamGroupAble and the 10-minute lock switch on and off as a whole.
     */
    @BindView(R2.id.ll_store_param_group)
    ParentLinearLayout llStoreParamGroup;
    @BindView(R2.id.export_refresh)
    SwipeRefreshLayout exportRefresh;

    /**
     * Created on first use by getPresenter and shared by the read and the save.
     */
    private NetGridPowerParamPresenter netGridPowerParamPresenter;
    /**
     * The last read; saving is refused until there is one, because the ranges come from it.
     */
    private ExpertBatteryResponse.PowerBattery powerBattery;
    /**
     * Type and capacity as they will be saved: read from the device, then changed by the pickers.
     */
    private String batteryType = "";
    /**
     * Stays empty when the device sent no capacity; it is then sent empty unless the dialog sets
     * it.
     */
    private String batteryCapacity = "";
    /**
     * Created once and reused; builder() is called on it each time it is shown.
     */
    private EditAlertDialog editAlertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_net_store_battery_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_cloud_expert_battery_set);
        tvAction2.setText(R.string.local_register_btn_save);
        tvAction2.setVisibility(View.VISIBLE);
        // Voltages and currents take one decimal place, the discharge depth whole percents.
        etFloatVoltage.setPointNum(mContext, 1);
        etChargeCurr.setPointNum(mContext, 1);
        etDischargeDepth.setPointNum(mContext, 0);
        etBatlowVolt.setPointNum(mContext, 1);
        etBatteryOvervolt.setPointNum(mContext, 1);
        etBatteryLowvolt.setPointNum(mContext, 1);
        // Reads at once; values and ranges are missing until the answer arrives, which is why the
        // save and the capacity dialog check powerBattery.
        readData();
    }

    @Override
    public void setListener() {
        exportRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is dropped at once because findPowerBatteryTaskStart shows its own
            // progress for the read.
            exportRefresh.setRefreshing(false);
            readData();
        });
    }

    private NetGridPowerParamPresenter getPresenter() {
        if (netGridPowerParamPresenter == null) {
            netGridPowerParamPresenter = new NetGridPowerParamPresenter(this);
        }
        return netGridPowerParamPresenter;
    }

    private void readData() {
        getPresenter().findPowerBatteryTask();
    }

    /**
     * The back arrow finishes the hosting activity, not just this fragment.
     */
    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    /**
     * While the 10-minute lock has disabled this row and the type row, they deliver no clicks, so
     * the dialog and picker cannot open during a running task.
     */
    @OnClick(R2.id.ll_set_battery_capacity)
    public void onBind3Click(View view) {
        showCapacityDialog();
    }

    @OnClick(R2.id.ll_batteryType_set)
    public void onBind4Click(View view) {
        showBatteryTypePicker();
    }

    /**
     * Name of a battery type code: "1" lithium, "0" lead-acid, N/A when the device sent none.
     */
    private String getBatteryTypeName(String type) {
        if (TextUtils.isEmpty(type)) {
            return "N/A";
        }
        // Any code other than "1" is named lead-acid, so an unknown "2" would be labelled
        // lead-acid too.
        return "1".equals(type) ? getString(R.string.local_lithium_battery) : getString(R.string.local_lead_acid);
    }

    private void showBatteryTypePicker() {
        String[] names = new String[BATTERY_TYPE_CODES.length];
        // Names are built from the codes, so picker index i always maps back to
        // BATTERY_TYPE_CODES[i]: index 0 gives "0" (lead-acid) and index 1 gives "1" (lithium).
        for (int i = 0; i < BATTERY_TYPE_CODES.length; i++) {
            names[i] = getBatteryTypeName(BATTERY_TYPE_CODES[i]);
        }
        ViewUtils.showOptionPicker(getActivity(), names, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                batteryType = BATTERY_TYPE_CODES[index];
                tvBatterySetType.setText(item);
                // Changing the type updates the lock at once: choosing lithium disables the
                // voltage group, and choosing lead-acid enables it before anything is saved.
                setParamGroupAble();
            }
        }).show();
    }

    /**
     * Asks for the capacity in Ah; a value outside the device's range is refused with its message.
     */
    private void showCapacityDialog() {
        // The range comes from the last read, so without one there is nothing to check against.
        if (powerBattery == null) {
            ToastUtils.showShort(R.string.local_error_code12);
            return;
        }
        if (null == editAlertDialog) {
            editAlertDialog = new EditAlertDialog(mContext);
        }
        editAlertDialog.builder().setTitle(R.string.local_battery_capacity, R.string.local_unit_ah)
                .setMsg(R.string.local_battery_capacity)
                .setTitleHide(false);
        editAlertDialog.setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    // Trimmed first, so "  100 " is checked and stored as "100".
                    String capacity = editAlertDialog.getMiddleString().trim();
                    if (Utils.isIllegalParamWithRange(mContext, capacity, tvBatteryCapacity.getText().toString(),
                            powerBattery.getBatCapacityMin(), powerBattery.getBatCapacityMax())) {
                        // Returning without dismiss keeps the dialog open so the value can be
                        // corrected.
                        return;
                    }
                    // Held only in this field and the label until saved; a new read overwrites it.
                    batteryCapacity = capacity;
                    tvShowBatteryCapacity.setText(capacity);
                    editAlertDialog.dismiss();
                })
                .setNegativeButton(R.string.local_cancel, v -> editAlertDialog.dismiss())
                .show();
    }

    /**
     * The voltage group is editable only for a lead-acid battery.
     */
    private void setParamGroupAble() {
        // An empty type, as after a read that carried none, also locks the group.
        ViewUtils.setLayoutAble(llStoreParamGroup, "0".equals(batteryType));
    }

    private void saveData() {
        if (powerBattery == null) {
            ToastUtils.showShort(R.string.local_error_code12);
            return;
        }
        String chargeCurr = etChargeCurr.getText().toString().trim();
        String dischargeDepth = etDischargeDepth.getText().toString().trim();
        // The type is checked before any input, so an empty type is reported even when other
        // values are also bad.
        if (TextUtils.isEmpty(batteryType)) {
            ToastUtils.showShort(R.string.local_setting_param_isNull);
            return;
        }
        // Checks run in order: charge current, discharge depth, then the four voltages; the first
        // failure stops the save and shows its own message.
        if (Utils.isIllegalParamWithRange(mContext, chargeCurr, tvExpertCharge.getText().toString(),
                powerBattery.getBatChgCurrLimitMin(), powerBattery.getBatChgCurrLimitMax())) {
            return;
        }
        if (Utils.isIllegalParamWithRange(mContext, dischargeDepth, tvDischargeDepth.getText().toString(),
                powerBattery.getBatDisDepthMin(), powerBattery.getBatDisDepthMax())) {
            return;
        }
        // Example: type "1" (lithium) gives six keys counting isWifiOrBluetooth; type "0"
        // (lead-acid) adds the four voltage keys, ten in all.
        Map<String, String> map = new HashMap<>();
        map.put("batType", batteryType);
        // Capacity is not range-checked here; it is either the value read or one the dialog
        // accepted.
        map.put("batCapacity", batteryCapacity);
        map.put("batWakeUp", tbOpenWakeup.isChecked() ? "1" : "0");
        map.put("batChgCurrLimit", chargeCurr);
        map.put("batDisDepth", dischargeDepth);
        // The voltage settings belong to a lead-acid battery only; for other types they are left
        // out of the request.
        if ("0".equals(batteryType)) {
            String floatVoltage = etFloatVoltage.getText().toString().trim();
            String batLowVolt = etBatlowVolt.getText().toString().trim();
            String overVolt = etBatteryOvervolt.getText().toString().trim();
            String protLow = etBatteryLowvolt.getText().toString().trim();
            if (Utils.isIllegalParamWithRange(mContext, floatVoltage, tvFloatVoltage.getText().toString(),
                    powerBattery.getBatFloatVoltMin(), powerBattery.getBatFloatVoltMax())) {
                return;
            }
            if (Utils.isIllegalParamWithRange(mContext, batLowVolt, tvExpertBatlowVolt.getText().toString(),
                    powerBattery.getBatLowVoltMin(), powerBattery.getBatLowVoltMax())) {
                return;
            }
            if (Utils.isIllegalParamWithRange(mContext, overVolt, tvBatteryOvervolt.getText().toString(),
                    powerBattery.getBatOverVoltMin(), powerBattery.getBatOverVoltMax())) {
                return;
            }
            if (Utils.isIllegalParamWithRange(mContext, protLow, tvBatteryLowvolt.getText().toString(),
                    powerBattery.getBatProtLowMin(), powerBattery.getBatProtLowMax())) {
                return;
            }
            map.put("batFloatVolt", floatVoltage);
            map.put("batLowVolt", batLowVolt);
            map.put("batOverVolt", overVolt);
            map.put("batProtLow", protLow);
        }
        // Put after the type branch, so it is present whatever type was chosen.
        map.put("isWifiOrBluetooth", "N");
        showAskDialog(map);
    }

    private void showAskDialog(Map<String, String> map) {
        String sure = mContext.getResources().getString(R.string.local_commit_sure);
        String confirm = mContext.getResources().getString(R.string.local_confirm);
        String cancel = mContext.getResources().getString(R.string.local_cancel);
        ViewUtils.buildDialogConfirm(mContext, sure, confirm, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends the map built before the dialog opened, so it holds the values as they
                // were when save was pressed.
                getPresenter().savePowerBattery(map);
            }
        }).show();
    }

    @Override
    public void findPowerBatteryTaskStart() {
        showProgress();
    }

    @Override
    public void findPowerBatteryTaskSuccess(ExpertBatteryResponse.PowerBattery battery) {
        hideProgress();
        // A successful call with no body is handled as a failure with an empty message, which
        // shows the generic data error.
        if (battery == null) {
            findPowerBatteryTaskFailed("");
            return;
        }
        // Kept before anything is shown, so the ranges are ready for the dialog and the save even
        // if the form ends up locked.
        powerBattery = battery;
        // Null codes become empty strings; an empty type shows as N/A and blocks saving until one
        // is picked.
        batteryType = battery.getBatTypeActuralvalue() == null ? "" : battery.getBatTypeActuralvalue();
        batteryCapacity = battery.getBatCapacityActuralvalue() == null ? "" : battery.getBatCapacityActuralvalue();
        tvBatterySetType.setText(getBatteryTypeName(batteryType));
        tvShowBatteryCapacity.setText(Utils.getValue(batteryCapacity));
        // Only "1" turns wake-up on; any other or missing value shows it off.
        tbOpenWakeup.setChecked("1".equals(battery.getBatWakeUpActuralvalue()));

        Utils.getValue(etFloatVoltage, battery.getBatFloatVoltActuralvalue());
        Utils.getValue(etChargeCurr, battery.getBatChgCurrLimitActuralvalue());
        Utils.getValue(etDischargeDepth, battery.getBatDisDepthActuralvalue());
        Utils.getValue(etBatlowVolt, battery.getBatLowVoltActuralvalue());
        Utils.getValue(etBatteryOvervolt, battery.getBatOverVoltActuralvalue());
        Utils.getValue(etBatteryLowvolt, battery.getBatProtLowActuralvalue());

        Utils.getValueRange(tvRangeFloatVoltage, battery.getBatFloatVoltMin(), battery.getBatFloatVoltMax());
        Utils.getValueRange(tvRangeCharge, battery.getBatChgCurrLimitMin(), battery.getBatChgCurrLimitMax());
        Utils.getValueRange(tvRangeDischarge, battery.getBatDisDepthMin(), battery.getBatDisDepthMax());
        Utils.getValueRange(tvRangeBatlowVolt, battery.getBatLowVoltMin(), battery.getBatLowVoltMax());
        Utils.getValueRange(tvBatteryOvervoltRange, battery.getBatOverVoltMin(), battery.getBatOverVoltMax());
        Utils.getValueRange(tvBatteryLowvoltRange, battery.getBatProtLowMin(), battery.getBatProtLowMax());

        // Within 10 minutes of the last setting task the whole form stays locked.
        long[] time = Utils.getDistanceTime(battery.getCreateTime(), Utils.getCurrentTime());
        // A null distance skips the lock. The locked path returns before setParamGroupAble and the
        // change marking, so a locked form shows no marks and even a lead-acid group stays off.
        if (time != null && time[0] <= 0 && time[1] <= 0 && time[2] < 10) {
            ViewUtils.setLayoutAble(llStoreParamGroup, false);
            llBatteryTypeSet.setEnabled(false);
            llSetBatteryCapacity.setEnabled(false);
            ToastUtils.showShort(R.string.local_expert_param_setting);
            return;
        }
        // The type and capacity rows are enabled again here, since an earlier read may have
        // disabled them.
        llBatteryTypeSet.setEnabled(true);
        llSetBatteryCapacity.setEnabled(true);
        // Must run after batteryType is set above, so the group follows the type just read.
        setParamGroupAble();
        // Each row is marked by comparing its actual value with its pending task value; all six
        // rows are compared whatever the type.
        ViewUtils.getValuewithCompare(mContext, battery.getBatFloatVoltActuralvalue(), llFloatVoltage, battery.getBatFloatVoltTask());
        ViewUtils.getValuewithCompare(mContext, battery.getBatChgCurrLimitActuralvalue(), llExpertCharge, battery.getBatChgCurrLimitTask());
        ViewUtils.getValuewithCompare(mContext, battery.getBatDisDepthActuralvalue(), llDischargeDepth, battery.getBatDisDepthTask());
        ViewUtils.getValuewithCompare(mContext, battery.getBatLowVoltActuralvalue(), llExpertBatlowVolt, battery.getBatLowVoltTask());
        ViewUtils.getValuewithCompare(mContext, battery.getBatOverVoltActuralvalue(), llBatteryOvervolt, battery.getBatOverVoltTask());
        ViewUtils.getValuewithCompare(mContext, battery.getBatProtLowActuralvalue(), llBatteryLowvolt, battery.getBatProtLowTask());
    }

    @Override
    public void findPowerBatteryTaskFailed(String errorMsg) {
        hideProgress();
        // A null or empty message falls back to the generic data error text.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Override
    public void savePowerBatteryStart() {
        showProgress();
    }

    @Override
    public void savePowerBatterySuccess() {
        hideProgress();
        // Only the parameter group is locked; the type and capacity rows stay enabled until the
        // next read runs the 10-minute check.
        ToastUtils.showShort(R.string.local_success);
        // A fresh setting task locks the form until it is read back.
        ViewUtils.setLayoutAble(llStoreParamGroup, false);
    }

    @Override
    public void savePowerBatteryFailed(String errorMsg) {
        // The form is left as it was, so the values can be corrected and saved again.
        hideProgress();
        if (errorMsg != null && !errorMsg.isEmpty()) {
            ToastUtils.showShort(errorMsg);
        } else {
            ToastUtils.showShort(R.string.local_failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if getPresenter ever created it.
        if (netGridPowerParamPresenter != null) {
            netGridPowerParamPresenter.onDestroy();
        }
    }
}
