/*
 * Reads and writes a connected device's work settings over Bluetooth LE: one of three modes, the
 * on/off value shown by switchPower, backup-mode battery and power values, and charge/discharge
 * schedules. Every exchange is a chain. A method writes one command through BleManager and sets
 * nowMode, and onNotifyDataEvent receives each reply from EventBus on the main thread. It uses
 * nowMode to parse that reply and send the next command, until a step clears nowMode. The fragment
 * runs either standalone (argument mode_set_in of 1, which reads current values first) or inside
 * BleStoreInitActivity through showData, which skips reading and hands control back with
 * changePage. Dialogs collect new values into fields that saveData later validates and writes.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleStoreInitActivity;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreWorkDaysBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.BackupModeDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.NormalTextAlertDialog;
import com.norverio.connection.widget.TimeOfUseModeDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreWorkDaysFragment extends BaseFragment {

    private static final String TAG = "BleStoreWorkDaysFragment";
    @BindView(R.id.ll_content_main)
    LinearLayout ll_content_main;
    @BindView(R.id.sl_content_init)
    NestedScrollView sl_content_init;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.iv_action1)
    ImageView ivAction1;
    @BindView(R.id.iv_action2)
    ImageView ivAction2;
    @BindView(R.id.iv_action3)
    ImageView ivAction3;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.rl_self_consumption_mode)
    RelativeLayout rlSelfConsumptionMode;
    @BindView(R.id.tv_self_consumption_mode)
    TextView tvSelfConsumptionMode;
    @BindView(R.id.rl_time_of_use_mode)
    RelativeLayout rlTimeOfUseMode;
    @BindView(R.id.tv_time_of_use_mode)
    TextView tvTimeOfUseMode;
    @BindView(R.id.rl_back_up_mode)
    RelativeLayout rlBackUpMode;
    @BindView(R.id.tv_back_up_mode)
    TextView tvBackUpMode;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.switch_power)
    Switch switchPower;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.rl_mode1)
    RelativeLayout rlMode1;
    @BindView(R.id.rl_mode2)
    RelativeLayout rlMode2;
    @BindView(R.id.rl_mode3)
    RelativeLayout rlMode3;
    @BindView(R.id.iv_model_select1)
    ImageView iv_model_select1;
    @BindView(R.id.iv_model_select2)
    ImageView iv_model_select2;
    @BindView(R.id.iv_model_select3)
    ImageView iv_model_select3;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_previous_step)
    TextView tvPreviousStep;

    /**
     * Step whose reply is awaited; onNotifyDataEvent switches on it, and the empty string matches
     * no case, so replies arriving while it is empty are ignored.
     */
    private String nowMode = "";
    /**
     * Non-null only after showData's delayed task runs; its presence selects the setup-flow
     * behaviour in the user-mode reply, the back button and complete().
     */
    private BleStoreInitActivity bleStoreInitActivity;
    /**
     * Created on the first user-mode reply or on the first schedule confirmation, then reused to
     * parse later replies.
     */
    private BleStoreWorkDaysBean bleWorkDaysBean;
    /**
     * Held as decimal strings, filled from device replies or from the backup dialog and checked in
     * saveData before writing; empty means never read or set.
     */
    private String batterySOC = "";
    private String chargePower = "";
    private String disChargePower = "";
    /**
     * "0", "1" or "2" for the three mode rows; null until read from the device or chosen in a
     * dialog, which saveData treats as no choice.
     */
    private String acc_userMode;
    /**
     * Both schedule lists are replaced by the work-days reply and afterwards edited in place by
     * onWorkDaysEvent.
     */
    private List<BleWorkDays> chargeWorkDaysList = new ArrayList<>();
    private List<BleWorkDays> dischargeWorkDaysList = new ArrayList<>();
    private String accEpsEn;
    /**
     * Encoded schedule built when the schedule dialog is confirmed; null means nothing confirmed
     * yet, and whriteTimeOfUseModeData sends it in slices.
     */
    private String timeOfUseModeSetData;
    /**
     * Created on the first tap of the time-of-use row and reused after that.
     */
    private TimeOfUseModeDialog timeOfUseModeDialog;
    /**
     * Only filled on devices where DeviceTypeUtil.isStoreH2(true) holds, before the user mode is
     * read; it is handed to the backup dialog.
     */
    private String batOnGridDisDepth;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_work_mode_lib;
    }

    @Override
    public void initView(Bundle bundle) {

        tvTitle.setText(R.string.local_work_mode);
        rightMenu.setText(R.string.local_save);
        rightMenu.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        String des_self_consumption_mode_name = getString(R.string.local_des_self_consumption_mode_name);
        String des_self_consumption_mode = getString(R.string.local_des_self_consumption_mode);
        String des_time_of_use_mode_name = getString(R.string.local_des_time_of_use_mode_name);
        String des_time_of_use_mode = getString(R.string.local_des_time_of_use_mode);
        String des_back_up_mode_name = getString(R.string.local_des_back_up_mode_name);
        String des_back_up_mode = getString(R.string.local_des_back_up_mode);

        tvSelfConsumptionMode.setText(setRichText(des_self_consumption_mode_name, des_self_consumption_mode));
        tvTimeOfUseMode.setText(setRichText(des_time_of_use_mode_name, des_time_of_use_mode));
        tvBackUpMode.setText(setRichText(des_back_up_mode_name, des_back_up_mode));

        // A mode_set_in of 1 means standalone entry, which registers for replies and starts
        // reading at once; any other value waits for showData from the setup activity.
        try {
            if (getArguments() != null) {
                int mode_set_in = getArguments().getInt("mode_set_in", 0);
                if (mode_set_in == 1) {
                    showNormal();
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

        AppLog.d(TAG + ",initView:");
    }

    public void showNormal() {
        AppLog.d("正常进入模式设置：showNormal()");
        // Registration comes before the first write so a subscriber exists when the first reply
        // arrives.
        registerEventBus();
        readData();
    }


    public void showData(final BleStoreInitActivity activity) {
        AppLog.d(TAG + ",showData");
        try {
            registerEventBus();
            // The UI change runs 200 ms later on HandlerUtil's handler, and the activity reference
            // is stored only then, so during that delay the fragment still behaves as standalone.
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.d("安规设置完成，进入模式设置：" + nowMode);
                    bleStoreInitActivity = activity;
                    // The setup flow hides the main list and the save menu, shows the setup layout
                    // with previous/next buttons and preselects mode "0" without reading the
                    // device.
                    ll_content_main.setVisibility(View.GONE);
                    rightMenu.setVisibility(View.GONE);
                    sl_content_init.setVisibility(View.VISIBLE);
                    acc_userMode = "0";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                }
            }, 200);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so this check lets showNormal and
     * showData both be called.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 设置模式描述，名称部分高亮显示
     */
    private SpannableString setRichText(String startStr, String endStr) {
        // Both spans cover index 0 up to the name's length, so only the name gets the red text and
        // light red background; a 4-character name colours indices 0 to 3 and leaves the
        // description plain.
        SpannableString spannableString = new SpannableString(startStr + endStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_text)),
                0, startStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.red_light_local)),
                0, startStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置自发自用弹窗描述
     */
    private SpannableString setSelfRichText(String startStr, String endStr) {
        // The name part is black and the description part uses the secondary text colour, split at
        // startStr.length().
        SpannableString spannableString = new SpannableString(startStr + endStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)),
                0, startStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorSecondary)),
                startStr.length(), (startStr + endStr).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Starts the read chain, and the progress indicator stays until the chain ends or fails. Where
     * isStoreH2(true) holds, the first request fetches the value kept in batOnGridDisDepth and the
     * chain continues to the user mode; otherwise it starts at the user mode.
     */
    public void readData() {
        showProgress();
        if (DeviceTypeUtil.isStoreH2(true)) {
            nowMode = "STORE_BATTERY_TYPE2";
            // nowMode is set before the write so the reply is matched to this step.
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010336440003"));
        } else {
            nowMode = "STORE_READ_USER_MODE";
            BleManager.getInstance().writeBleData(LocalUtils.sendData("010332470001"));
        }
    }

    /**
     * 蓝牙返回数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent notifyDataEvent) {
        try {
            AppLog.d("isException:" + notifyDataEvent.isException());
            // A timeout, a failed link or an error reply ends the chain whichever step was active,
            // before any step is handled or the next request is sent.
            if (notifyDataEvent.isTimeout() || notifyDataEvent.isException()
                    || LocalUtils.isErrorCode(notifyDataEvent.getData())) {
                nowMode = "";
                hideProgress();
                return;
            }
            // Each case sends the next request before parsing the current reply; if parsing
            // throws, the catch below clears nowMode, so the reply to that request is dropped.
            switch (nowMode) {
                // Read chain: optional depth value, then user mode, switch state, battery SOC,
                // charge power, discharge power and schedules, with command strings that differ by
                // isStoreH2(true) for the first steps.
                case "STORE_READ_USER_MODE":
                    AppLog.d("读到用户模式");
                    nowMode = "STORE_STORE_READ_EPS";
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010334460001"));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010332720001"));
                    }
                    // The bean is created here because this is the first parsing step of every
                    // read chain; the later read steps use it without a null check.
                    if (bleWorkDaysBean == null) {
                        bleWorkDaysBean = new BleStoreWorkDaysBean();
                    }
                    bleWorkDaysBean.parseUserModeData(notifyDataEvent.getData());
                    acc_userMode = bleWorkDaysBean.getACC_UserMode();
                    // Updates the mode indicators to match what the device reports.
                    setUserMode(acc_userMode);
                    break;
                case "STORE_STORE_READ_EPS":
                    AppLog.d("读到应急电源模式使能");
                    nowMode = "STORE_STORE_BATTERY_SOC";
                    if (DeviceTypeUtil.isStoreH2(true)) {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336510001"));
                    } else {
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010332710001"));
                    }
                    bleWorkDaysBean.parseEpsData(notifyDataEvent.getData());
                    accEpsEn = bleWorkDaysBean.getACC_EPSEn();
                    // The switch is turned on only when the device value is exactly "1".
                    setEpsData(accEpsEn);
                    break;
                // Reached after every writeUserModeData. In the setup flow the switch value is not
                // written and the page moves on; standalone, the switch state is then written as
                // "0001" when checked or "0000" when not.
                case "STORE_STORE_SET_USER_MODE"://修改用户模式的设置
                    if (bleStoreInitActivity != null) {
                        nowMode = "";
                        hideProgress();
                        complete();
                    } else {
                        nowMode = "STORE_SET_EPS_KEY";
                        if (DeviceTypeUtil.isStoreH2(true)) {
                            BleManager.getInstance()
                                    .writeBleData(LocalUtils.sendData("01103446000102" + (switchPower.isChecked() ? "0001" : "0000")));
                        } else {
                            BleManager.getInstance()
                                    .writeBleData(LocalUtils.sendData("01103272000102" + (switchPower.isChecked() ? "0001" : "0000")));
                        }
                    }
                    break;
                // Final step of every standalone save chain.
                case "STORE_SET_EPS_KEY"://修改应急电源使能的设置
                    nowMode = "";
                    hideProgress();
                    complete();
                    break;
                // From this step on, the read commands are the same on both device kinds.
                case "STORE_STORE_BATTERY_SOC":
                    nowMode = "STORE_GET_Passive_GridChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010336370001"));
                    bleWorkDaysBean.parseBatterySOCData(notifyDataEvent.getData());
                    batterySOC = bleWorkDaysBean.getPVChargePercent();
                    break;
                case "STORE_GET_Passive_GridChargePower_KEY":
                    nowMode = "STORE_GET_Passive_GridDisChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010336380001"));
                    // Characters 6 to 9 of the reply string are turned into a decimal string by
                    // LocalUtils.unit16TO10_int, which later goes into the backup dialog and the
                    // write chain.
                    chargePower = LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10));
                    break;
                case "STORE_GET_Passive_GridDisChargePower_KEY":
                    nowMode = "STORE_STORE_WORK_DAYS";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01033604002C"));
                    disChargePower = LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10));
                    break;
                // End of the read chain: progress is hidden and both schedule lists are replaced
                // by what the device holds.
                case "STORE_STORE_WORK_DAYS":
                    nowMode = "";
                    hideProgress();
                    bleWorkDaysBean.parseWorkDaysData(notifyDataEvent.getData());
                    chargeWorkDaysList = bleWorkDaysBean.getChargeWorkDaysList();
                    dischargeWorkDaysList = bleWorkDaysBean.getDischargeWorkDaysList();
                    break;
                // Backup save chain: each of SOC, charge power, discharge power and user mode
                // "0002" is written only after the previous write is acknowledged.
                case "STORE_STORE_SET_BATTERY_SOC":
                    nowMode = "STORE_WRITE_Passive_GridChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103637000102" + LocalUtils.tenTo16AddFourSize(chargePower)));
                    break;
                case "STORE_WRITE_Passive_GridChargePower_KEY":
                    nowMode = "STORE_WRITE_Passive_GridDisChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01103638000102" + LocalUtils.tenTo16AddFourSize(disChargePower)));
                    break;
                case "STORE_WRITE_Passive_GridDisChargePower_KEY":
                    writeUserModeData("0002");
                    break;
                // Schedule save chain: ten writes, MODE0 to MODE9, send consecutive slices of
                // timeOfUseModeSetData at indices 0–8, 8–20, 20–40 and so on up to 160–176; after
                // the last acknowledgement, user mode "0001" is written.
                case "STORE_STORE_SET_TIME_OF_USER_MODE0":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE1", "01103606000306", 8, 20);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE1":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE2", "0110360900050A", 20, 40);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE2":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE3", "0110360E00050A", 40, 60);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE3":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE4", "0110361300050A", 60, 80);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE4":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE5", "0110361800050A", 80, 100);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE5":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE6", "0110361D00050A", 100, 120);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE6":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE7", "0110362200050A", 120, 140);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE7":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE8", "0110362700050A", 140, 160);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE8":
                    whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE9", "0110362C000408", 160, 176);
                    break;
                case "STORE_STORE_SET_TIME_OF_USER_MODE9":
                    writeUserModeData("0001");
                    break;
                // First step only where isStoreH2(true) holds; it stores the depth value and then
                // starts the user-mode read with that device kind's command.
                case "STORE_BATTERY_TYPE2":
                    batOnGridDisDepth = LocalUtils.unit16TO10_int(notifyDataEvent.getData().substring(6, 10));
                    nowMode = "STORE_READ_USER_MODE";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010336470001"));
                    break;
            }
        } catch (Exception e) {
            // Any exception aborts the chain the same way as an error reply.
            nowMode = "";
            AppLog.e(e.toString());
            hideProgress();
        }
    }

    /**
     * Values other than "0", "1" and "2" leave the indicators unchanged.
     */
    private void setUserMode(String acc_userMode) {
        AppLog.d("用户模式：" + acc_userMode);
        switch (acc_userMode) {
            case "0":
                selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                break;
            case "1":
                selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                break;
            case "2":
                selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                break;
        }
    }

    private void setEpsData(String accEpsEn) {
        switchPower.setChecked("1".equals(accEpsEn));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkDaysEvent(BleWorkDays bleWorkDays) {
        AppLog.d("收到了分时电价模式设置更改");
        if (bleWorkDays.getType() == 1) {
            if (chargeWorkDaysList.isEmpty() || chargeWorkDaysList.size() - 1 < bleWorkDays.getIndex()) {
                chargeWorkDaysList.add(bleWorkDays);
            } else {
                BleWorkDays chargeWorkDays = chargeWorkDaysList.get(bleWorkDays.getIndex());
                chargeWorkDays.setPower(bleWorkDays.getPower());
                chargeWorkDays.setStartTime(bleWorkDays.getStartTime());
                chargeWorkDays.setEndTime(bleWorkDays.getEndTime());
                chargeWorkDays.setWeeks(bleWorkDays.getWeeks());
            }
        } else {
            if (dischargeWorkDaysList.isEmpty() || dischargeWorkDaysList.size() - 1 < bleWorkDays.getIndex()) {
                dischargeWorkDaysList.add(bleWorkDays);
            } else {
                BleWorkDays dischargeWorkDays = dischargeWorkDaysList.get(bleWorkDays.getIndex());
                dischargeWorkDays.setPower(bleWorkDays.getPower());
                dischargeWorkDays.setStartTime(bleWorkDays.getStartTime());
                dischargeWorkDays.setEndTime(bleWorkDays.getEndTime());
                dischargeWorkDays.setWeeks(bleWorkDays.getWeeks());
            }
        }
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
    }


    @Override
    public void setListener() {
        // The swipe spinner stops at once; readData shows its own progress while everything is
        // re-read.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AppLog.d("下拉刷新数据");
            readData();
        });
        // Only logs; the switch state is read from switchPower when the save chain writes it.
        switchPower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.d("应急电源：" + isChecked);
            }
        });

    }

    /**
     * In the setup flow, the back arrow and the previous step both return to page 0 of the setup
     * activity; standalone, they close the hosting activity.
     */
    @OnClick({R.id.iv_action1, R.id.tv_previous_step})
    public void onBind1Click(View view) {
        if (bleStoreInitActivity != null) {
            bleStoreInitActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    /**
     * The next-step button of the setup flow saves without asking, while the standalone save menu
     * asks for confirmation first.
     */
    @OnClick(R.id.tv_next_step)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R.id.right_menu)
    public void onBind6Click(View view) {
        showAskDialog();
    }

    private void showAskDialog() {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_reminder)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, view -> saveData())
                .setNegativeButton(R.string.local_cancel, view -> {
                })
                .show();
    }

    /**
     * Dispatches on the chosen mode. "0" writes the user mode alone, "1" starts the ten-part
     * schedule write and "2" validates before starting the backup write; any other value shows a
     * choose-a-mode toast.
     */
    private void saveData() {
        // 尚未读到用户模式时按未选择处理
        switch (acc_userMode == null ? "" : acc_userMode) {
            case "0":
                writeUserModeData("0000");
                break;
            case "1":
                whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE0", "01103604000204", 0, 8);
                break;
            case "2":
                // Backup values must all be present, with SOC in 40..100 inclusive and both powers
                // from 0 up to the device subtype parsed as an integer. SOC "35" or "101" is
                // rejected and "40" passes; with a subtype of 5000, a charge power of "6000" is
                // rejected.
                if (TextUtils.isEmpty(batterySOC) || TextUtils.isEmpty(chargePower) || TextUtils.isEmpty(disChargePower)) {
                    ToastUtils.showShort(R.string.local_my_home_total_power_error);
                    return;
                }
                if (Integer.parseInt(batterySOC) < 40 || Integer.parseInt(batterySOC) > 100) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                if (Integer.parseInt(chargePower) < 0 || Integer.parseInt(chargePower) > Integer.parseInt(BleDataManager.getInstance().getBleDeviceInfo().getSubType())) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                if (Integer.parseInt(disChargePower) < 0 || Integer.parseInt(disChargePower) > Integer.parseInt(BleDataManager.getInstance().getBleDeviceInfo().getSubType())) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                writeBatterySOCData(batterySOC);
                break;
            default:
                ToastUtils.showShort(R.string.local_choose_one_work_mode);
        }
    }


    /**
     * Choosing mode "0" only updates local state and indicators; nothing is written until
     * saveData.
     */
    @OnClick({R.id.rl_self_consumption_mode, R.id.rl_mode1})
    public void onBind3Click(View view) {
        new NormalTextAlertDialog(mContext).builder()
                .setMsg(setSelfRichText(getString(R.string.local_des_self_consumption_mode_name), getString(R.string.local_des_self_consumption_mode)))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, view1 -> {
                    acc_userMode = "0";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                })
                .setNegativeButton(R.string.local_cancel, view12 -> {
                })
                .show();
    }


    @OnClick({R.id.rl_time_of_use_mode, R.id.rl_mode2})
    public void onBind4Click(View view) {
        // setAutoDissmiss(false) keeps the dialog open after its buttons; the positive button only
        // marks mode "1", and closing on success is left to checkTimeOfUseModeData.
        if (timeOfUseModeDialog == null) {
            timeOfUseModeDialog = new TimeOfUseModeDialog(mContext)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setAutoDissmiss(false)
                    .setPositiveButton(R.string.local_confirm, view1 -> {
                        acc_userMode = "1";
                        selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                    })
                    .setNegativeButton(R.string.local_cancel, view12 -> {
                        timeOfUseModeDialog.dismiss();
                    });
        }
        timeOfUseModeDialog.show();
        // Data and listener are set on every show, so the reused dialog always starts from the
        // current lists.
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
        timeOfUseModeDialog.setChargeDataListener((newChargeList, newDisChargeList) -> {
            AppLog.d("确认后的充电数据回调:" + newChargeList.size() + "，确认后的放电数据回调:" + newDisChargeList.size());
            checkTimeOfUseModeData(newChargeList, newDisChargeList);
        });
    }

    /**
     * 校验分时电价设置数据
     */
    private void checkTimeOfUseModeData(List<BleWorkDays> newChargeList, List<BleWorkDays> newDisChargeList) {
        try {
            if (bleWorkDaysBean == null) {
                bleWorkDaysBean = new BleStoreWorkDaysBean();
            }
            timeOfUseModeSetData = bleWorkDaysBean.getTimeOfUseModeSetData(newChargeList, newDisChargeList);
            AppLog.d("timeOfUseModeSetData:" + timeOfUseModeSetData);
            if (timeOfUseModeSetData != null && !timeOfUseModeSetData.isEmpty()) {
                timeOfUseModeDialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @OnClick({R.id.rl_back_up_mode, R.id.rl_mode3})
    public void onBind5Click(View view) {
        // A new dialog each time, prefilled with the current values. Its confirm listener
        // overwrites all three fields and the positive button marks mode "2"; the values are only
        // checked later in saveData.
        new BackupModeDialog(mContext, true).builder()
                .setCanceledOnTouchOutside(false)
                .setAutoDissmiss(true)
                .setSocValue(batterySOC)
                .setChargePowerValue(chargePower)
                .setDisChargePowerValue(disChargePower)
                .setBatOnGridDisDepth(batOnGridDisDepth)
                .setOnFinishedConfirmListener((socValue, chargePower1, disChargePower1) -> {
                    AppLog.d("socValue:" + socValue + ",chargePower:" + chargePower1 + ",disChargePower:" + disChargePower1);
                    batterySOC = socValue;
                    chargePower = chargePower1;
                    disChargePower = disChargePower1;
                })
                .setPositiveButton(R.string.local_confirm, view1 -> {
                    acc_userMode = "2";
                    selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                })
                .setNegativeButton(R.string.local_cancel, view12 -> {
                })
                .show();
    }

    /**
     * 写用户模式
     */
    private void writeUserModeData(String userMode) {
        // Sets the user-mode step, whose reply either completes the setup flow or continues to the
        // switch write.
        showProgress();
        nowMode = "STORE_STORE_SET_USER_MODE";
        if (DeviceTypeUtil.isStoreH2(true)) {
            BleManager.getInstance()
                    .writeBleData(LocalUtils.sendData("01103647000102" + userMode));
        } else {
            BleManager.getInstance()
                    .writeBleData(LocalUtils.sendData("01103247000102" + userMode));
        }
    }

    /**
     * 写备用模式的SOC，充电功率，放电功率
     */
    private void writeBatterySOCData(String saveBatterySOC) {
        // First write of the backup chain; the power writes that follow use chargePower and
        // disChargePower as they are when each acknowledgement arrives.
        showProgress();
        nowMode = "STORE_STORE_SET_BATTERY_SOC";
        if (DeviceTypeUtil.isStoreH2(true)) {
            BleManager.getInstance()
                    .writeBleData(LocalUtils.sendData("01103651000102" + LocalUtils.tenTo16AddFourSize(saveBatterySOC)));
        } else {
            BleManager.getInstance()
                    .writeBleData(LocalUtils.sendData("01103271000102" + LocalUtils.tenTo16AddFourSize(saveBatterySOC)));
        }
    }

    /**
     * 写分时电价数据，因为是分包，所以要从分包的数据中组建包
     *
     * @param nowMode1 模式
     * @param prefix   指令 01103606000306这种
     * @param beginLen 结束字符串的截取开始，包含 从0开始，2包为8
     * @param endLen   结束字符串的截取结束，不包含 从0开始，2包为20
     */
    private void whriteTimeOfUseModeData(String nowMode1, String prefix, int beginLen, int endLen) {
        try {
            // Null means the dialog was never confirmed, so nothing is sent and the chain does not
            // start.
            if (timeOfUseModeSetData == null) {
                ToastUtils.showShort(R.string.local_not_data_update);
                return;
            }

            if (timeOfUseModeSetData.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }
            showProgress();
            // nowMode is set before the substring is taken; a data string shorter than endLen
            // throws inside the try, which hides progress and shows the data-error toast.
            nowMode = nowMode1;
            BleManager.getInstance()
                    .writeBleData(LocalUtils.sendData(prefix + timeOfUseModeSetData.substring(beginLen, endLen)));
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Standalone shows a success toast; the setup flow advances to page 2.
     */
    private void complete() {
        if (bleStoreInitActivity == null) {
            ToastUtils.showShort(R.string.local_set_success);
        } else {
            bleStoreInitActivity.changePage(2);
        }
    }

    /**
     * Both indicator sets get the same images, so the main list and the setup layout agree
     * whichever one is visible.
     */
    private void selectItem(int res1, int res2, int res3) {
        ivSelect1.setImageResource(res1);
        ivSelect2.setImageResource(res2);
        ivSelect3.setImageResource(res3);

        iv_model_select1.setImageResource(res1);
        iv_model_select2.setImageResource(res2);
        iv_model_select3.setImageResource(res3);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so replies and schedule events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
