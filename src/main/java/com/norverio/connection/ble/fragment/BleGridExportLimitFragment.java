/*
 * Shows and edits a grid inverter's export-limit settings over Bluetooth: a feature bitmask
 * holding a backflow switch and a slave-inverter switch, a limit mode, and either a power limit or
 * a current limit. Every request goes through BleManager, and the field nowMode records which
 * reply is awaited, so onBleNotifyDataEvent knows how to parse the next NotifyDataEvent and which
 * request to send after it. Loading is one chain started by readFunMask: bitmask, then mode with
 * percent and current, then machine power, then country code. Saving runs shorter chains that end
 * in setComplete, which asks for a restart.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.common.activity.SlaveInverterTipsActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ModePopView;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleGridExportLimitFragment extends BaseFragment {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_action1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action2)
    ImageView ivAction2;
    @BindView(R2.id.sw_backflow_prevention)
    Switch swithBackflowPrevention;
    @BindView(R2.id.ll_export_limitation_content)
    LinearLayout llExportLimitationContent;
    @BindView(R2.id.sw_slave_inverter)
    Switch swSlaveInverter;
    @BindView(R2.id.ll_slave_inverter)
    LinearLayout llSlaveInverter;
    @BindView(R2.id.ll_reverse_content)
    LinearLayout llReverseContent;
    @BindView(R2.id.tv_mode)
    TextView tvMode;
    @BindView(R2.id.ll_power_content)
    LinearLayout llPowerContent;
    @BindView(R2.id.ll_expot)
    LinearLayout llExpot;
    @BindView(R2.id.et_power_number)
    MyLimitEditText etPowerNumber;
    @BindView(R2.id.tv_power_overage)
    TextView tvPowerOverage;
    @BindView(R2.id.tv_save_power)
    TextView tvSavePower;
    @BindView(R2.id.iv_question_mark)
    ImageView ivQuestionMark;
    @BindView(R2.id.tv_data_overage)
    TextView tvDataOverage;
    @BindView(R2.id.et_export_limitation_number)
    EditText etExportLimitationNumber;
    @BindView(R2.id.tv_save_export_limitation)
    TextView tvSaveExportLimitation;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Chooses which panel the backflow switch reveals when turned on: true shows the export-limit
     * panel, false the current panel. Only setReverseMode updates it, so picking a mode in the
     * pop-up does not change it.
     */
    private boolean isExportLimitation = true;
    private ModePopView modePopView;
    private String powerMode = "0000";     //0000：相功率；0001：当前功率；0002：总功率

    /**
     * The three mode codes are appended unchanged to the mode-write command, so they must stay
     * four characters long.
     */
    private final static String phasePower = "0000";
    private final static String currentMode = "0001";
    private final static String totalPower = "0002";
    /**
     * Names the reply the fragment is waiting for. Each send sets it just before writing, and the
     * event handler reads it to decide how to parse the reply. The empty start value matches no
     * case.
     */
    private String nowMode = "";
    /**
     * Decimal string parsed from the device reply. setExportLimitation refuses to save while it is
     * null or empty, because the limit is sent as a ratio of this value.
     */
    private String machPower;
    private double dataOverage;//machPower*1.1
    /**
     * Hex text of the power-to-machine-power ratio, built and sent by setExportLimitation.
     */
    private String exportLimitationData;
    /**
     * Set during the mode read, which comes before the machine-power read. setMachPower depends on
     * that order to multiply by it.
     */
    private String reversePowerPercent;
    /**
     * Last current value accepted by savePower; it is multiplied by 100 before sending.
     */
    private double power;
    /**
     * Binary digits of the feature bitmask, filled by getFunMaskB. The write methods change one
     * index in place and send the whole array back, so the other flags keep their last read
     * values. While it is null, neither switch can write.
     */
    private char[] chars;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_grid_export_limit_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must be matched by the unregister call in onDestroy, or events keep
        // reaching a destroyed fragment.
        EventBus.getDefault().register(this);

        tvTitle.setText(R.string.local_remote_control_electric_meter);
        ivAction1.setImageResource(R.drawable.ic_back);
        // The range label shown here must agree with the limits that savePower checks: 50 when
        // checkDevicePhase returns 1, otherwise 150.
        if (DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType()) == 1) {
            tvPowerOverage.setText("[0 ~ 50]");
        } else {
            tvPowerOverage.setText("[0 ~ 150]");
        }
        etPowerNumber.setPointNum(mContext, 1);

        // Starts the load chain. The switches stay unable to write until its first reply fills
        // chars.
        readFunMask();
    }


    @Override
    public void setListener() {

        // A click listener is used instead of the checked-change listener because getFunMaskB
        // calls setChecked while loading. setChecked fires only the checked-change listener, so
        // loading shows the state without writing it back.
        swithBackflowPrevention.setOnClickListener(v -> {
            AppLog.d("防逆流开关点击了,状态是：" + swithBackflowPrevention.isChecked());
            if (swithBackflowPrevention.isChecked()) {
                llReverseContent.setVisibility(View.VISIBLE);

                // 打开开关执行的代码
                if (isExportLimitation) {
                    llExportLimitationContent.setVisibility(View.VISIBLE);
                    llPowerContent.setVisibility(View.GONE);
                } else {
                    llExportLimitationContent.setVisibility(View.GONE);
                    llPowerContent.setVisibility(View.VISIBLE);
                }

                openBackflow();

            } else {
                llReverseContent.setVisibility(View.GONE);
                // 关闭开关执行的代码
                closeBackflow();
            }
        });
        // Only logs. It also fires on programmatic setChecked calls, so it must not send anything.
        swithBackflowPrevention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppLog.d("防逆流开关状态变了,状态是：" + swithBackflowPrevention.isChecked());
        });

        // The pull spinner is stopped at once; the progress dialog opened by readFunMask shows the
        // reload instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readFunMask();
        });
        // Like the backflow switch, this uses a click listener so that loading with setChecked
        // does not trigger a write.
        swSlaveInverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlaveInverter(swSlaveInverter.isChecked());
            }
        });
    }

    @OnClick({R2.id.iv_action1})
    public void onBind1Click(View v) {
        mContext.finish();
    }

    @OnClick({R2.id.tv_save_export_limitation})
    public void onBind5Click(View v) {
        setExportLimitation();
    }

    @OnClick({R2.id.tv_mode})
    public void onBind6Click(View v) {
        showModePop();
    }

    @OnClick({R2.id.tv_save_power})
    public void onBind7Click(View v) {
        savePower();
    }

    @OnClick({R2.id.iv_question_mark})
    public void onBind8Click(View v) {
        SlaveInverterTipsActivity.launch(mContext);
    }

    /**
     * The pop-up is created once and reused. A choice only changes powerMode, the label and the
     * visible panel locally; nothing reaches the device until one of the save buttons runs its
     * write chain.
     */
    public void showModePop() {
        if (modePopView == null) {
            modePopView = new ModePopView(mContext);
        }
        if (!modePopView.isShowing()) {
            // Current mode shows the current panel (saved by savePower). The two power modes show
            // the export-limit panel (saved by setExportLimitation).
            modePopView.setPlantOperationClickListener(new ModePopView.PlantOperationClickListener() {
                @Override
                public void onCurrentMode() {
                    powerMode = currentMode;
                    modePopView.dismiss();
                    tvMode.setText(R.string.local_current_mode);
                    llPowerContent.setVisibility(View.VISIBLE);
                    llExportLimitationContent.setVisibility(View.GONE);

                }

                @Override
                public void ontPhasePower() {
                    powerMode = phasePower;
                    modePopView.dismiss();
                    tvMode.setText(R.string.local_phase_power);
                    llPowerContent.setVisibility(View.GONE);
                    llExportLimitationContent.setVisibility(View.VISIBLE);

                }

                @Override
                public void onTotalPower() {
                    powerMode = totalPower;
                    modePopView.dismiss();
                    tvMode.setText(R.string.local_total_power);
                    llPowerContent.setVisibility(View.GONE);
                    llExportLimitationContent.setVisibility(View.VISIBLE);

                }
            });
            modePopView.showAsDropDown(tvMode, 0, 0);
        }


    }

    /**
     * Runs on the main thread because it changes views. The first switch handles read replies and
     * moves the load chain forward. The second handles write replies and runs on the nowMode the
     * first switch may just have set; none of the names the first sets appear in it, so one reply
     * never runs both stages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleNotifyDataEvent(NotifyDataEvent event) {
        try {
            switch (nowMode) {
                case "readSafetyTypeCheck":     //获取安规参数
                    hideProgress();
                    try {
                        // Characters 6 to 7 of the reply are read as a number. The slave-inverter
                        // row is shown only for codes 0 and 2. A parse failure is logged and
                        // leaves the row as it was, and the progress dialog is already hidden.
                        int countyCode = Integer.parseInt(LocalUtils.unit16TO10_int(event.getData().substring(6, 8)));
                        AppLog.d("countryCode=" + countyCode);
                        llSlaveInverter.setVisibility(countyCode == 0 || countyCode == 2 ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        AppLog.d(e.toString());
                    }
                    break;
                case "readMachPower":
                    // Must run after the mode read, because setMachPower multiplies by
                    // reversePowerPercent, which that step stores.
                    machPower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    setMachPower(machPower);
                    nowMode = "readSafetyTypeCheck";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010310080001"));    //获取安规参数
                    break;
                case "readReverseModeToReverseCurrent":     //读取出反控模式，电流

                    // One reply holds three values in turn: characters 6 to 9 give the mode, 10 to
                    // 13 the percent, 14 to 17 the current.
                    setReverseMode(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                    reversePowerPercent = LocalUtils.set3PointData(LocalUtils.unit16TO10_int(event.getData().substring(10, 14)));//获取回流功率百分比
                    AppLog.d("meterData,reversePowerPercent=" + reversePowerPercent);
                    String power = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(event.getData().substring(14, 18)));
                    // Both branches of this check pass the same text, so power is always shown as
                    // returned.
                    etPowerNumber.setText(!"N/A".equals(power) ? power : "N/A");
                    nowMode = "readMachPower";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010310070001"));
                    break;

                case "readExport_Limitation":
                    // getFunMaskB has already set the panel from index 15. This repeat reads the
                    // switch state it just applied.
                    getFunMaskB(event.getData());
                    if (swithBackflowPrevention.isChecked()) {
                        llReverseContent.setVisibility(View.VISIBLE);
                    } else {
                        llReverseContent.setVisibility(View.GONE);
                    }
                    nowMode = "readReverseModeToReverseCurrent";
                    // Switches to the next reply type before writing, so the reply to this read is
                    // routed to the mode case.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010310130003"));    //读取出反控模式，电流,回流功率百分比
                    break;
            }


            // The value and mode are saved in two writes: the value first, then the mode from
            // powerMode. setComplete runs only after the mode write is answered.
            switch (nowMode) {
                case "writeFunMaskB":
                    hideProgress();
                    setComplete();
                    break;
                case "writeReverseCurrent":
                    AppLog.d("设置防逆流电流成功");
                    nowMode = "writeReverseMode";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01101013000102" + powerMode));//设置防逆流模式
                    break;


                case "writeReverseMode":
                    AppLog.d("设置防逆流模式成功");
                    hideProgress();
                    setComplete();
                    break;
                case "writeExport_Limitation":
                    AppLog.d("设置防逆流功率成功");
                    nowMode = "writeReverseMode";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01101013000102" + powerMode));//设置防逆流模式
                    break;

            }


        } catch (Exception e) {
            // Any parse failure in the chain, such as a reply too short for substring, ends here.
            // The progress dialog is hidden and no further request is sent, so the chain stops.
            hideProgress();
            AppLog.e(e.toString());
        }

    }

    private void closeBackflow() {
        setData("0");
    }

    private void openBackflow() {
        setData("1");
    }

    private void setData(String code) {
        // Without a loaded bitmask there is nothing to edit, so the tap is ignored without a
        // message, even though the switch already shows the new state.
        if (null == chars || chars.length == 0) return;

        StringBuilder sb = new StringBuilder();
        // Only index 15 changes. For example, with index 15 at '0', openBackflow sets it to '1'
        // and the other fifteen digits are sent unchanged.
        chars[15] = code.charAt(0);
        for (char c : chars) {
            sb.append(c);
        }
        try {
            showProgress();
            nowMode = "writeFunMaskB";
            // The edited binary string is converted to decimal and then to hex text before it is
            // appended to the write prefix.
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01101016000102" +
                    LocalUtils.tenTo16(LocalUtils.twoToTen(sb.toString()))));
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Works like setData but edits index 9, the slave-inverter flag, and leaves the backflow flag
     * at index 15 as read.
     */
    private void setSlaveInverter(boolean isCheck) {
        if (null == chars || chars.length == 0) return;
        StringBuilder sb = new StringBuilder();
        String code;
        if (isCheck) {
            code = "1";
        } else {
            code = "0";
        }
        chars[9] = code.charAt(0);
        for (char c : chars) {
            sb.append(c);
        }
        try {
            showProgress();
            nowMode = "writeFunMaskB";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01101016000102" +
                    LocalUtils.tenTo16(LocalUtils.twoToTen(sb.toString()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current limit for current mode. Empty, non-numeric or out-of-range input shows a
     * message and sends nothing.
     */
    private void savePower() {
        try {
            String powerStr = etPowerNumber.getText().toString().trim();
            if (TextUtils.isEmpty(powerStr)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            } else {
                try {
                    power = Double.parseDouble(powerStr);
                    // Device phase 1 allows 0 to 50; any other phase allows 0 to 150. Both ends
                    // are inclusive.
                    if (DeviceTypeUtil.checkDevicePhase(BleDataManager.getInstance().getGridDeviceBean().getDeviceType()) == 1) {//单相
                        if (power > 50 || power < 0) {
                            ToastUtils.showShort(R.string.local_setting_param_isover);
                            return;
                        }
                    } else {
                        if (power > 150 || power < 0) {
                            ToastUtils.showShort(R.string.local_setting_param_isover);
                            return;
                        }
                    }

                } catch (Exception e) {
                    ToastUtils.showShort(String.format("%s %s", getString(R.string.local_electricity), getString(R.string.local_input_data_error)));
                    return;
                }
            }
            showProgress();
            nowMode = "writeReverseCurrent";
            // The value is scaled by 100 and truncated: 12.5 becomes 1250, and 12.345 becomes 1234
            // before tenTo16 converts it.
            BleManager.getInstance().writeBleData(LocalUtils.sendData("01101015000102" +
                    LocalUtils.tenTo16(String.valueOf((int) (power * 100)))));//防逆流设置功率:power

        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            ToastUtils.showShort(R.string.local_wifi_ac_set_faild);
        }
    }

    private void setExportLimitation() {
        try {
            // machPower is only set by the load chain, so saving before that chain reaches the
            // machine-power step is refused.
            if (null == machPower || machPower.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }

            String powerStr = etExportLimitationNumber.getText().toString().trim();

            if (TextUtils.isEmpty(powerStr)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                // Unchecking here only changes the view; a programmatic setChecked does not fire
                // the click listener, so the device flag is not written.
                swithBackflowPrevention.setChecked(false);
                return;
            } else {
                double power = Double.parseDouble(powerStr);
                // Only the upper bound dataOverage is checked here. A negative value passes and is
                // sent.
                if (power > dataOverage) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
            }


            try {
                // Worked example: 3000 entered with machPower 5000 gives 3000 / 5000 * 1000 = 600,
                // truncated to an int before tenTo16.
                exportLimitationData = LocalUtils.tenTo16(String.valueOf((int) (Double.parseDouble(powerStr) / Double.parseDouble(machPower) * 1000)));//防返送设置：（功率/MachPower*1000）
                AppLog.d("meterData,reversePowerPercentData:" + exportLimitationData);
            } catch (Exception e) {
                ToastUtils.showShort("data error1：" + e.toString());
            }

            try {
                showProgress();
                nowMode = "writeExport_Limitation";
                BleManager.getInstance().writeBleData(LocalUtils.sendData("01101014000102" + exportLimitationData));//防返送设置：（功率/MachPower*1000）
            } catch (Exception e) {
                ToastUtils.showShort("data error2：" + e.toString());
            }


        } catch (Exception e) {
            hideProgress();
            ToastUtils.showShort("data error3:" + e.toString());
            AppLog.d("meterData,Exception:" + e.toString());
        }
    }

    /**
     * Receives the mode as a decimal string. Values other than "0", "1" and "2" leave the mode,
     * label and panels unchanged.
     */
    private void setReverseMode(String mode) {//模式：（相功率为0；当前功率为1；总功率为2）
        if ("0".equals(mode)) {
            isExportLimitation = true;
            powerMode = phasePower;
            tvMode.setText(R.string.local_phase_power);
            llPowerContent.setVisibility(View.GONE);
            llExportLimitationContent.setVisibility(View.VISIBLE);
        } else if ("1".equals(mode)) {
            isExportLimitation = false;
            powerMode = currentMode;
            tvMode.setText(R.string.local_current_mode);
            llPowerContent.setVisibility(View.VISIBLE);
            llExportLimitationContent.setVisibility(View.GONE);
        } else if ("2".equals(mode)) {
            isExportLimitation = true;
            powerMode = totalPower;
            tvMode.setText(R.string.local_total_power);
            llPowerContent.setVisibility(View.GONE);
            llExportLimitationContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws NumberFormatException if data is not an integer, or if reversePowerPercent is still
     * null; the event handler's catch then stops the load chain.
     */
    private void setMachPower(String data) {//MachPower * 1.1

        // Allows 10% above machine power: machPower "5000" gives an upper bound of 5500.0, shown
        // rounded in the range label.
        dataOverage = Integer.parseInt(data) * 1.1;
        tvDataOverage.setText(String.format("[0 ~ %s]", Utils.set0Rounded(dataOverage)));
        AppLog.d("meterData,machPower=" + data);
        AppLog.d("meterData,dataOverage=" + dataOverage);
        // Fills the limit field from the device's stored percent. For example, machPower 5000 with
        // reversePowerPercent "0.600" shows 3000.
        double setPower = Double.parseDouble(data) * Double.parseDouble(reversePowerPercent);
        AppLog.d("meterData,setPower=" + setPower);

        etExportLimitationNumber.setText(Utils.set0Rounded(setPower));
        etExportLimitationNumber.setSelection(Utils.set0Rounded(setPower).length());

    }

    /**
     * The progress dialog opened here is closed only in the country-code step or by the handler's
     * catch, so every reply in the chain must arrive.
     */
    private void readFunMask() {
        showProgress();
        nowMode = "readExport_Limitation";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010310160002"));
    }

    /**
     * 9位：1是打开，0是关闭
     */
    private void getFunMaskB(String mask) {
        // Four hex characters at positions 6 to 9 become a 16-digit binary array, and this array
        // is what later writes edit.
        chars = LocalUtils.toBinary16String(mask.substring(6, 10)).toCharArray();
        // Index 15 drives the backflow switch and the visibility of the limit content.
        if ("1".equals(String.valueOf(chars[15]))) {
            llReverseContent.setVisibility(View.VISIBLE);
            swithBackflowPrevention.setChecked(true);
        } else {
            llReverseContent.setVisibility(View.GONE);
            swithBackflowPrevention.setChecked(false);
        }
        // Index 9 drives the slave-inverter switch.
        if ("1".equals(String.valueOf(chars[9]))) {
            swSlaveInverter.setChecked(true);
        } else {
            swSlaveInverter.setChecked(false);
        }
    }

    /**
     * Device type 3 gets only a non-cancelable countdown dialog whose listener does nothing. Every
     * other type gets a prompt that can send a restart command at once or be dismissed.
     */
    private void setComplete() {
        if (DeviceTypeUtil.getDeviceType(BleDataManager.getInstance().getGridDeviceBean().getDeviceType()) == 3) {
            CountdownAlertDialog dialog = new CountdownAlertDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            dialog.setFinishedConfirmListener(new CountdownAlertDialog.OnFinishedConfirmListener() {
                @Override
                public void finishedConfirm() {
                }
            });
            dialog.show();
        } else {
            new GoodAlertDialog(mContext).builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //重启
                            BleManager.getInstance().writeBleData(LocalUtils.sendData("0110801A0001" + "02" + "0001"));
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    })
                    .setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
