/*
 * Drives the electric-meter and export-limitation settings screen of an inverter reached over
 * WiFi. It sends instruction strings through the WifiDataController singleton and reacts to the
 * replies, which arrive as WifiNotifyDataEvent on the main thread. Loading is a chain in which
 * each reply sends the next read. In LoRa mode the chain runs: meter SN, then the CT status after
 * one second, then the function mask, then the reverse mode and its values, then the machine
 * power, and finally the grid safety code, whose reply hides the progress dialog. Outside LoRa
 * mode the chain starts at the function mask. Writes follow the same reply-driven pattern: a value
 * write is answered by a mode write, and the final reply opens a restart prompt, while the mask
 * bits in chars and the machPower, reversePowerPercent and dataOverage values carry read results
 * over to the later writes.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.activity.SlaveInverterTipsActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ModePopView;
import com.norverio.connection.widget.MyLimitEditText;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;
import com.norverio.scan.event.ScanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife from R2 ids. The screen shows either llScanSn (enter an SN) or
 * rlSn (show the bound SN), and inside llReverseContent either the export-limitation row or the
 * power row.
 */
public class WifiGridElectricMeterFragment extends BaseFragment {
    @BindView(R2.id.tv_Title)
    TextView tvTitle;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.rl_sn)
    RelativeLayout rlSn;
    @BindView(R2.id.tv_sn)
    TextView tvSn;
    @BindView(R2.id.tv_connectStatus)
    TextView tvConnectStatus;
    @BindView(R2.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R2.id.ll_scan_sn)
    LinearLayout llScanSn;
    @BindView(R2.id.et_device_sn_number)
    EditText etDeviceSnNumber;
    @BindView(R2.id.iv_scan)
    ImageView ivScan;
    @BindView(R2.id.bnt_bind)
    Button bntBind;
    @BindView(R2.id.tv_export_limitation)
    TextView tvSaveExportLimitation;
    @BindView(R2.id.tv_dataOverage)
    TextView tvDataOverage;
    @BindView(R2.id.ll_export_limitation_content)
    LinearLayout llExportLimitationContent;
    @BindView(R2.id.et_exportLimitation_number)
    EditText etExportLimitationNumber;
    @BindView(R2.id.ll_power_content)
    LinearLayout llPowerContent;
    @BindView(R2.id.et_power_number)
    MyLimitEditText etPowerNumber;
    @BindView(R2.id.tv_mode)
    TextView tvMode;
    @BindView(R2.id.tv_save_power)
    TextView tvSavePower;
    @BindView(R2.id.tv_powerOverage)
    TextView tvPowerOverage;
    @BindView(R2.id.swithBackflowPrevention)
    Switch swithBackflowPrevention;
    @BindView(R2.id.ll_expot)
    LinearLayout llExpot;
    @BindView(R2.id.ll_reverseContent)
    LinearLayout llReverseContent;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.ll_meterContent)
    LinearLayout llMeterContent;
    @BindView(R2.id.tv_snName)
    TextView tvSnName;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.ll_slave_inverter)
    LinearLayout llSlaveInverter;
    @BindView(R2.id.iv_question_mark)
    ImageView iv_question_mark;
    @BindView(R2.id.sw_slave_inverter)
    Switch sw_slave_inverter;
    /**
     * Chooses which input row the backflow switch reveals when turned on. It is set only by
     * setReverseMode from the device's mode reply, so a choice made in the mode popup does not
     * change it.
     */
    private boolean isExportLimitation = true;
    /**
     * Four-character mode code appended to every UDP_SET_ReverseMode command. It starts equal to
     * phasePower and is replaced by setReverseMode or by a popup choice.
     */
    private String powerMode = "0000";
    /**
     * phasePower and totalPower show the export-limitation row and currentMode shows the power
     * row; setReverseMode maps device values 0, 2 and 1 to them.
     */
    private static final String phasePower = "0000";
    private static final String currentMode = "0001";
    private static final String totalPower = "0002";
    private ModePopView modePopView;
    /**
     * Bits of the function mask as characters, taken from the last UDP_GET_FunMaskB reply, and
     * null until then. setData and setSlaveInverter edit this array in place and send the whole of
     * it back, so each write carries the other bits as last read or last written.
     */
    private char[] chars;
    /**
     * Last value accepted by savePower, within the bounds shown in tvPowerOverage.
     */
    private double power;
    /**
     * Set by the bind or unbind click before sending; the UDP_SET_LORA_ELECTRIC_SN reply reads it
     * only to pick the success toast.
     */
    private boolean isBind;
    /**
     * Text from the reverse-mode reply. setMachPower multiplies it by the machine power to prefill
     * the export-limitation field, so it must be stored first, which the order of the read chain
     * ensures.
     */
    private String reversePowerPercent;
    /**
     * Hex text of the ratio last computed by setExportLimitation, appended to the
     * export-limitation command.
     */
    private String exportLimitationData;
    /**
     * Machine power as decimal text from the UDP_READ_MachPower reply. It stays null until that
     * reply arrives, and until then setExportLimitation refuses to save.
     */
    private String machPower;
    /**
     * Upper bound for the export-limitation input, 1.1 times machPower; it stays 0 until the
     * machine power is read.
     */
    private double dataOverage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_electric_meter_lib;
    }

    /**
     * Registers for events before readMeter sends its first instruction, so the replies are
     * caught. A checkDevicePhase result of 1 gives the hint 0 ~ 50 and any other result 0 ~ 150,
     * the same bounds that savePower enforces.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_remote_control_electric_meter);
        ivAction1.setImageResource(R.drawable.ic_back);
        if (DeviceTypeUtil.checkDevicePhase(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 1) {
            tvPowerOverage.setText("[0 ~ 50]");
        } else {
            tvPowerOverage.setText("[0 ~ 150]");
        }
        etPowerNumber.setPointNum(mContext,1);

        readMeter();
    }

    @Override
    public void setListener() {
        // A click listener, not a checked-change listener, sends the command. getFunMaskB calls
        // setChecked on every mask read, and setChecked does not fire onClick, so only a user tap
        // writes the mask. When the switch is turned on, the revealed row follows
        // isExportLimitation.
        swithBackflowPrevention.setOnClickListener(v -> {
            AppLog.d("防逆流开关点击了,状态是："+swithBackflowPrevention.isChecked());
            if (swithBackflowPrevention.isChecked()) {
                llReverseContent.setVisibility(View.VISIBLE);
                if (isExportLimitation){
                    llExportLimitationContent.setVisibility(View.VISIBLE);
                    llPowerContent.setVisibility(View.GONE);
                }else {
                    llExportLimitationContent.setVisibility(View.GONE);
                    llPowerContent.setVisibility(View.VISIBLE);
                }
                openBackflow();
            } else {
                llReverseContent.setVisibility(View.GONE);
                closeBackflow();
            }
        });
        // Only logs. It also fires on the setChecked calls made while reading, which is why it
        // must not send anything.
        swithBackflowPrevention.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppLog.d("防逆流开关状态变了,状态是："+swithBackflowPrevention.isChecked());
        });
        // The swipe spinner is stopped at once because readMeter shows its own progress dialog for
        // the reload.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readMeter();
        });
        // Uses the same click-only pattern as the backflow switch: the new checked state is
        // written into mask character 9.
        sw_slave_inverter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSlaveInverter(sw_slave_inverter.isChecked());
            }
        });
    }

    /**
     * Starts the read chain. In LoRa mode the meter row is shown and the SN is read first, and its
     * reply later leads to the mask read. Otherwise the meter row is hidden and the chain begins
     * directly at the mask read.
     */
    private void readMeter() {
        showProgress();
        if (LocalUtils.isLoraMode(WifiDataController.getInstance().getDeviceInfoBean().getSN_MOD())) {
            llMeterContent.setVisibility(View.VISIBLE);
            WifiDataController.getInstance().sendWifiInstructions("UDP_READ_LORA_ELECTRIC_SN", "010380D20004");
        } else {
            llMeterContent.setVisibility(View.GONE);
            readFunMask();
        }

    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        mContext.finish();
    }

    /**
     * isBind is recorded before bind() so that the reply handler shows the bind message rather
     * than the unbind one.
     */
    @OnClick(R2.id.bnt_bind)
    public void onBind2Click(View view) {
        isBind = true;
        bind();
    }

    @OnClick(R2.id.iv_scan)
    public void onBind3Click(View view) {
        scanCode1();

    }

    /**
     * Unbinding writes sixteen zero characters as the SN. The SN read then treats that value as no
     * meter bound and shows the entry form again.
     */
    @OnClick(R2.id.tv_unbind)
    public void onBind4Click(View view) {
        isBind = false;
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_LORA_ELECTRIC_SN", "011080D2000408", "0000000000000000");
    }

    @OnClick(R2.id.tv_export_limitation)
    public void onBind5Click(View view) {
        setExportLimitation();
    }

    @OnClick(R2.id.tv_mode)
    public void onBind6Click(View view) {
        showModePop();
    }

    @OnClick(R2.id.tv_save_power)
    public void onBind7Click(View view) {
        savePower();
    }

    @OnClick(R2.id.iv_question_mark)
    public void onBind8Click(View view) {
        SlaveInverterTipsActivity.launch(mContext);
    }

    /**
     * 工作模式弹窗
     */
    public void showModePop() {
        // The popup is created once and reused, and its listener is set again each time it is
        // shown.
        if (modePopView == null) {
            modePopView = new ModePopView(mContext);
        }
        if (!modePopView.isShowing()) {
            // A choice only changes powerMode, the label and which input row is visible. Nothing
            // is sent until a value is saved; the reply to that save then writes powerMode.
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
     * Two switches run in turn: the first handles read replies and moves the chain on, and the
     * second handles write replies. A TIME_OUT event, or any exception while parsing, hides the
     * progress dialog, so a failed step ends the chain with the dialog closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            String notAvailable = "N/A";
            switch (event.getDataType()) {
                case "UDP_GET_CT_STATUS":
                    // Characters 6 to 9 of the reply hold the status. The value "1" after
                    // conversion means connected, and any other value means disconnected. The mask
                    // read that follows continues the chain.
                    if ("1".equals(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)))) {
                        tvConnectStatus.setText(R.string.local_connected);
                    } else {
                        tvConnectStatus.setText(R.string.local_disconnect);
                    }
                    readFunMask();
                    break;
                case "UDP_GET_FunMaskB":

                    //读取防逆流设置开关
                    getFunMaskB(event);
                    // getFunMaskB has just set the switch from the mask, so here the reverse row
                    // follows the device state.
                    if (swithBackflowPrevention.isChecked()) {
                        llReverseContent.setVisibility(View.VISIBLE);
                    } else {
                        llReverseContent.setVisibility(View.GONE);
                    }
                    //读取防逆流参数
                    WifiDataController.getInstance().sendWifiInstructions("UDP_GET_ReverseModeToReverseCurrent", "010310130003");
                    break;

                case "UDP_READ_LORA_ELECTRIC_SN":
                    //  获取SN
                    String snData = event.getData().substring(6).toUpperCase();
                    // Only the first sixteen characters from index 6 are compared. All F or all
                    // zero characters are shown as no meter bound, and all zeros is exactly what
                    // unbinding writes.
                    AppLog.d("电表sn=" + snData);
                    // 判断 snData 是否全都是 FFFFFFFFFFFFFFFF　或　0000000000000000
                    if (!snData.startsWith("FFFFFFFFFFFFFFFF") && !snData.startsWith("0000000000000000")) {
                        // 显示SN，隐藏绑定
                        tvSn.setText(event.getData().substring(6, 22));
                        llScanSn.setVisibility(View.GONE);
                        rlSn.setVisibility(View.VISIBLE);
                    } else {
                        // 显示绑定，隐藏SN
                        llScanSn.setVisibility(View.VISIBLE);
                        rlSn.setVisibility(View.GONE);
                        // With no meter bound, the status is set to disconnected and any SN left
                        // in the field is cleared.
                        tvConnectStatus.setText(R.string.local_disconnect);
                        etDeviceSnNumber.setText("");
                    }

                    // The CT status is requested one second later in both branches. Its reply can
                    // overwrite the status text set above, and it then starts the mask read.
                    HandlerUtil.getHandler().postDelayed(() -> {
                        AppLog.d("读表状态");
                        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_CT_STATUS", "010380DD0001");
                    }, 1000);
                    break;
                case "UDP_READ_MachPower":
                    // Characters 6 to 9 give the machine power. setMachPower derives the input
                    // limit from it before the grid safety read is sent.
                    machPower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    setMachPower(machPower);
                    WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010310080002");
                    break;
                case "UDP_GET_ReverseModeToReverseCurrent":
                    // The reply carries three values in order: the mode at characters 6 to 9, the
                    // value kept as reversePowerPercent at 10 to 13, and the power at 14 to 17.
                    String reverseMode = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    setReverseMode(reverseMode);
                    //防逆流设备
                    reversePowerPercent = LocalUtils.set3PointData(LocalUtils.unit16TO10_int(event.getData().substring(10, 14)));
                    AppLog.d("meterData,reversePowerPercent=" + reversePowerPercent);
                    //防逆流功率
                    String dataPower = LocalUtils.set2PointData(LocalUtils.unit16TO10_int(event.getData().substring(14, 18)));
                    dataPower = notAvailable.equals(dataPower) ? notAvailable : dataPower;
                    etPowerNumber.setText(dataPower);
                    // The machine power is read only after reversePowerPercent is stored, because
                    // setMachPower multiplies by it.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_READ_MachPower", "010310070001");
                    break;
                case "UDP_GRID_SAFETY":
                    // This is the last step of the read chain, so the dialog is closed before
                    // parsing and stays closed even if the code below fails.
                    hideProgress();
                    try {
                        // Only characters 6 and 7 are converted. Country code 0 or 2 shows the
                        // slave-inverter row and any other code hides it; a parse failure is
                        // caught here and leaves the row as it was.
                        String countryCodeStr = LocalUtils.unit16TO10_int(event.getData().substring(6, 8));
                        int countryCode = Integer.parseInt(countryCodeStr);
                        AppLog.d("countryCode="+countryCode);
                        int visibility = (countryCode == 0||countryCode == 2)?View.VISIBLE:View.GONE;
                        llSlaveInverter.setVisibility(visibility);
                    }catch (Exception e){
                        AppLog.d(e.toString());
                    }
                    break;
                default:
                    break;
            }
            switch (event.getDataType()) {
                case "UDP_SET_LORA_ELECTRIC_SN":
                    //  绑定、解绑
                    if (event.getData().startsWith("0110")) {
                        // A reply starting with "0110" counts as success, and the SN is read again
                        // so the screen shows the new binding. Any other reply only closes the
                        // dialog, with no message.
                        if (isBind) {
                            ToastUtils.showShort(R.string.local_bind_account_success);
                        } else {
                            ToastUtils.showShort(R.string.local_unbind_account_success);
                        }
                        readMeter();
                    } else {
                        hideProgress();
                    }
                    break;
                case "UDP_SET_FunMaskB":
                    // The mask write has finished, so the dialog is closed and the restart prompt
                    // is shown.
                    hideProgress();
                    setComplete();
                    break;
                case "UDP_SET_ReverseCurrent":
                    //  设置功率
                    AppLog.d("设置防逆流电流成功");
                    // Once the current value is written, powerMode is written as a second step;
                    // the prompt appears only on the reply to that second write.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_SET_ReverseMode", "01101013000102" + powerMode);
                    break;
                case "UDP_SET_ReverseMode":
                    AppLog.d("设置防逆流模式成功");
                    hideProgress();
                    setComplete();
                    break;
                case "UDP_SET_Export_Limitation":
                    AppLog.d("设置防逆流功率成功");
                    // Runs the same second step after the export-limitation value has been
                    // written.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_SET_ReverseMode", "01101013000102" + powerMode);
                    break;
                default:
                    break;
            }
            // TIME_OUT is checked after both switches, so a timed-out step closes the dialog
            // without sending the next one.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    /**
     * 关闭防逆流开关
     */
    private void closeBackflow() {
        // Clears mask character 15, the backflow bit that getFunMaskB reads.
        setData("0");
    }

    /**
     * 打开防逆流开关
     */
    private void openBackflow() {
        // Sets mask character 15, the backflow bit that getFunMaskB reads.
        setData("1");
    }

    /**
     * Writes the switch value into character 15 of the stored mask and sends the whole mask,
     * converted by LocalUtils from binary text to decimal and then to hex. It returns at once if
     * no mask has been read, so a tap before then sends nothing while the switch still shows the
     * new state.
     */
    private void setData(String backflowOnOff) {
        if (null == chars || chars.length == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        chars[15] = backflowOnOff.charAt(0);
        for (char c : chars) {
            stringBuilder.append(c);
        }
        try {
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions("UDP_SET_FunMaskB", "01101016000102", LocalUtils.tenTo16(LocalUtils.twoToTen(stringBuilder.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置从逆变器开关
     */
    private void setSlaveInverter(boolean isOpen) {
        // Works like setData but on character 9. The change stays in chars even if sending throws,
        // so the next mask write also carries it.
        if (null == chars || chars.length == 0) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int bitIndex = 9;
        chars[bitIndex] = isOpen?"1".charAt(0):"0".charAt(0);
        for (char c : chars) {
            stringBuilder.append(c);
        }
        try {
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions("UDP_SET_FunMaskB", "01101016000102", LocalUtils.tenTo16(LocalUtils.twoToTen(stringBuilder.toString())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存防逆流参数
    private void savePower() {
        // Validates the field, then sends it scaled by 100 and truncated: 12.5 becomes 1250 and
        // 12.349 becomes 1234. The bounds depend on phase as in initView, 0 to 50 for phase 1 and
        // 0 to 150 otherwise, with both ends allowed.
        try {
            String data = etPowerNumber.getText().toString().trim();
            if (TextUtils.isEmpty(data)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                return;
            }
            try {
                power = Double.parseDouble(data);
                if (DeviceTypeUtil.checkDevicePhase(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 1) {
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
                // Text that does not parse as a number lands here and stops without sending.
                ToastUtils.showShort(String.format("%s %s", getString(R.string.local_electricity), getString(R.string.local_input_data_error)));
                return;
            }
            showProgress();
            String value2 = String.valueOf((int) (power * 100.0));
            // The UDP_SET_ReverseCurrent reply then writes the mode.
            WifiDataController.getInstance().sendWifiInstructions("UDP_SET_ReverseCurrent", "01101015000102", LocalUtils.tenTo16(value2));
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            ToastUtils.showShort(R.string.local_wifi_ac_set_faild);
        }
    }

    //保存防逆流设置
    private void setExportLimitation() {
        //电表数据设置
        try {
            // The conversion below divides by machPower, so the save is refused until the machine
            // power has been read.
            if (machPower == null || machPower.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }
            String data = etExportLimitationNumber.getText().toString().trim();
            if (TextUtils.isEmpty(data)) {
                ToastUtils.showShort(R.string.local_setting_param_isNull);
                // An empty field also unchecks the backflow switch. setChecked does not fire the
                // click listener, so no mask write is sent.
                swithBackflowPrevention.setChecked(false);
                return;
            }
            //最大上线是功率的1.1倍
            if (Double.parseDouble(data) > dataOverage) {
                // With machPower 5000 the bound is 5500, so 5600 is refused and 5500 is accepted.
                ToastUtils.showShort(R.string.local_setting_param_isover);
                return;
            }
            try {
                // Sent as parts per thousand of machPower, truncated: 4000 with machPower 5000
                // gives 4000 / 5000 * 1000 = 800, which tenTo16 converts before it is appended.
                exportLimitationData = LocalUtils.tenTo16(String.valueOf((int) (Double.parseDouble(data) / Double.parseDouble(machPower) * 1000.0)));
                AppLog.d("meterData,reversePowerPercentData:" + exportLimitationData);
            } catch (Exception e) {
                ToastUtils.showShort("data error1：" + e.toString());
            }
            try {
                showProgress();
                // The UDP_SET_Export_Limitation reply goes on to write the mode.
                WifiDataController.getInstance().sendWifiInstructions("UDP_SET_Export_Limitation", "01101014000102" + exportLimitationData);
            } catch (Exception e) {
                ToastUtils.showShort("data error2：" + e.toString());
            }
        } catch (Exception e) {
            hideProgress();
            ToastUtils.showShort("data error3:" + e.toString());
            AppLog.d("meterData,Exception:" + e.toString());

        }
    }

    private void bind() {
        String snNum = etDeviceSnNumber.getText().toString().trim();
        if (snNum.isEmpty()) {
            ToastUtils.showShort(R.string.local_meter_sn_empty);
            return;
        }
        // The SN is sent as eight hex bytes, so it must be exactly 16 characters. For example,
        // "12ABC" is rejected.
        if (snNum.length() != 16) {
            ToastUtils.showShort(R.string.local_wrong_meter_id);
            return;
        }
        showProgress();
        AppLog.d("snNum:" + snNum);
        // The SN is appended to the command as typed, and the reply is handled under
        // UDP_SET_LORA_ELECTRIC_SN.
        WifiDataController.getInstance().sendWifiInstructions("UDP_SET_LORA_ELECTRIC_SN", "011080D2000408" + snNum);
    }

    //设置防逆流模式
    private void setReverseMode(String mode) {
        // Maps device mode 0, 1 and 2 to phase power, current mode and total power. It sets the
        // label, the visible row, powerMode and isExportLimitation together, and any other value
        // leaves all of them unchanged.
        if ("0".equals(mode)) {
            isExportLimitation = true;
            powerMode = phasePower;
            tvMode.setText(R.string.local_phase_power);
            llPowerContent.setVisibility(View.GONE);
            llExportLimitationContent.setVisibility(View.VISIBLE);
        }
        if ("1".equals(mode)) {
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
     * machPower 5000 gives dataOverage 5500.0 for the hint. The field is prefilled with machPower
     * times reversePowerPercent, so 0.8 shows 4000, and the cursor moves to its end.
     * Integer.parseInt needs whole-number text; on other text the handler's catch closes the
     * dialog and the grid safety read is not sent.
     */
    private void setMachPower(String machPower) {
        dataOverage = Integer.parseInt(machPower) * 1.1;
        tvDataOverage.setText(String.format("[0 ~ %s]", Utils.set0Rounded(dataOverage)));
        AppLog.d("meterData,machPower=" + machPower);
        AppLog.d("meterData,dataOverage=" + dataOverage);
        double setPower = Double.parseDouble(machPower) * Double.parseDouble(reversePowerPercent);
        AppLog.d("meterData,setPower=" + setPower);
        etExportLimitationNumber.setText(Utils.set0Rounded(setPower));
        etExportLimitationNumber.setSelection(Utils.set0Rounded(setPower).length());
    }

    //读取防逆流设置开关
    private void readFunMask() {
        // The reply arrives as UDP_GET_FunMaskB and continues the chain with the reverse-mode
        // read.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GET_FunMaskB", "010310160002");
    }

    //读取防逆流设置开关
    private void getFunMaskB(WifiNotifyDataEvent event) {
        // Characters 6 to 9 are expanded into binary characters and kept in chars for later
        // writes. The setChecked calls below send nothing, because the switches send only on
        // click.
        chars = LocalUtils.toBinary16String(event.getData().substring(6, 10)).toCharArray();
        //b15 防逆流总开关
        String backflowBit = String.valueOf(chars[15]);
        if ("1".equals(backflowBit)) {
            llReverseContent.setVisibility(View.VISIBLE);
            swithBackflowPrevention.setChecked(true);
        } else {
            llReverseContent.setVisibility(View.GONE);
            swithBackflowPrevention.setChecked(false);
        }
        //b9 从逆变器开关
        String slaveInverterBit = String.valueOf(chars[9]);
        if ("1".equals(slaveInverterBit)){
            sw_slave_inverter.setChecked(true);
        }else {
            sw_slave_inverter.setChecked(false);
        }
    }

    //设置完毕
    private void setComplete() {
        // Device type 3 gets a countdown dialog whose confirm does nothing. Other types get a
        // prompt whose positive button sends the restart instruction and whose negative button
        // only closes it.
        if (DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType()) == 3) {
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
            //显示设置成功弹窗
            new GoodAlertDialog(mContext).builder()
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(R.string.local_device_maintenance_restart)
                    .setMsg(R.string.local_inverter_restart_takes_effect)
                    .setMsgColor(R.color.color_red_text)
                    .setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART", "0110801A0001020001");
                            ToastUtils.showShort(R.string.local_wifi_device_restart);
                        }
                    })
                    .setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventIndex(ScanEvent event) {
        // Scan type 1 uses scanCode2, and any other type uses scanCode1, the same call the scan
        // icon makes.
        if (event.getType() == 1) {
            scanCode2();
        } else {
            scanCode1();
        }
        AppLog.e(getClass().getName() + ",ScanEvent:" + event.getType());
    }

    @Override
    public void getScanResult(String result) {
        // Fills the SN field with the scanned text and moves the cursor to its end; the bind
        // button still has to be pressed to send it.
        etDeviceSnNumber.setText(result);
        etDeviceSnNumber.setSelection(etDeviceSnNumber.getText().toString().length());
    }
}
