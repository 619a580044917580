/*
 * Drives the work-mode settings screen, which reads a device's mode settings over BLE and writes
 * them back, and is shown either on its own or as a page inside BleAcInitActivity. Every request
 * goes out through BleManager. Each reply arrives as a NotifyDataEvent on the EventBus. The string
 * field nowMode records which request is outstanding, and onNotifyDataEvent uses it to parse the
 * reply and send the next request in the chain. Mode dialogs change only local fields
 * (acc_userMode, battery and power strings, work-day lists) until saveData starts the write chain
 * for the chosen mode.
 */
package com.norverio.connection.ble.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleAcInitActivity;
import com.norverio.connection.ble.bean.AcDataBean.BleAcWorkDaysBean;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.BackupModeDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.TimeOfUseModeDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模式配置页面
 * <p>
 * Self-consumption Mode（自发自用）
 * <p>
 * Time-of-use Mode（分时电价）
 * <p>
 * Backup Mode（备用放电）
 */
public class BleAcWorkDaysFragment extends BaseFragment {
    private static final String TAG = "BleAcWorkDaysFragment";
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    TextView tvSubTitle;
    @BindView(R.id.sl_content_init)
    NestedScrollView sl_content_init;
    @BindView(R.id.ll_content_main)
    LinearLayout ll_content_main;
    @BindView(R.id.tv_right_menu)
    TextView rightMenu;
    @BindView(R.id.iv_bind_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_bind_action_2)
    ImageView ivAction2;
    @BindView(R.id.iv_bind_action_3)
    ImageView ivAction3;
    @BindView(R.id.tv_previous_step)
    TextView tvPreviousStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_self_consumption_mode)
    TextView tvSelfConsumptionMode;
    @BindView(R.id.tv_time_of_use_mode)
    TextView tvTimeOfUseMode;
    @BindView(R.id.tv_back_up_mode)
    TextView tvBackUpMode;
    @BindView(R.id.iv_model_select1)
    ImageView iv_model_select1;
    @BindView(R.id.iv_model_select2)
    ImageView iv_model_select2;
    @BindView(R.id.iv_model_select3)
    ImageView iv_model_select3;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.rl_self_consumption_mode)
    RelativeLayout rlSelfConsumptionMode;
    @BindView(R.id.rl_time_of_use_mode)
    RelativeLayout rlTimeOfUseMode;
    @BindView(R.id.rl_back_up_mode)
    RelativeLayout rlBackUpMode;
    @BindView(R.id.rl_mode1)
    RelativeLayout rlMode1;
    @BindView(R.id.rl_mode2)
    RelativeLayout rlMode2;
    @BindView(R.id.rl_mode3)
    RelativeLayout rlMode3;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Non-null only after showData has run; it decides whether the back button returns to page 0
     * or finishes the activity, and whether a successful save moves to page 2.
     */
    private BleAcInitActivity bleAcInitActivity;
    /**
     * Created on the first time-of-use click and reused afterwards, so it keeps its state between
     * openings.
     */
    private TimeOfUseModeDialog timeOfUseModeDialog;
    /**
     * Created lazily either by the first read reply or by checkTimeOfUseModeData; it parses
     * replies and builds the time-of-use payload.
     */
    private BleAcWorkDaysBean bleWorkDaysBean;

    /**
     * Current step of the read or write chain; an empty string means idle, and the switch in
     * onNotifyDataEvent then ignores incoming replies.
     */
    private String nowMode = "";
    /**
     * Decimal strings, empty until read from the device or set through the backup-mode dialog;
     * saveData rejects mode 3 while any of them is empty.
     */
    private String batterySOC = "", chargePower = "", disChargePower = "";
    /**
     * acc_userMode holds "1", "2" or "3" (or null before anything is read or chosen);
     * timeOfUseModeSetData is the payload that the time-of-use writes cut into slices.
     */
    private String acc_userMode, timeOfUseModeSetData;
    /**
     * Replaced by the parsed lists after each full read, and edited in place by onWorkDaysEvent.
     */
    private List<BleWorkDays> chargeWorkDaysList = new ArrayList<>();
    private List<BleWorkDays> dischargeWorkDaysList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_work_mode_lib;
    }

    /**
     * Sets up the title bar and the three mode descriptions, then starts a read only when the
     * arguments carry mode_set_in equal to 1; otherwise loading waits for showData.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_work_mode);
        rightMenu.setText(R.string.local_save);
        rightMenu.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);

        String para1 = getString(R.string.local_des_self_consumption_mode_name);
        String para2 = getString(R.string.local_des_self_consumption_mode);
        String para3 = getString(R.string.local_des_time_of_use_mode_name);
        String para4 = getString(R.string.local_des_time_of_use_mode);
        String para5 = getString(R.string.local_des_back_up_mode_name);
        String para6 = getString(R.string.local_des_back_up_mode);
        tvSelfConsumptionMode.setText(setRichText(para1, para2));
        tvTimeOfUseMode.setText(setRichText(para3, para4));
        tvBackUpMode.setText(setRichText(para5, para6));

        // If there are no arguments, getArguments() returns null and the call throws; the catch
        // only logs it, so the fragment stays without loaded data.
        try {
            if (getArguments().getInt("mode_set_in", 0) == 1) {
                showNormal();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        AppLog.d("BleAcWorkDaysFragment,initView:");
    }


    /**
     * Standalone entry: registers for replies before sending the first read, so that the first
     * reply is not missed.
     */
    public void showNormal() {
        AppLog.d("正常进入模式设置：showNormal()");
        registerEventBus();
        readData();
    }

    /**
     * Entry used by BleAcInitActivity: it registers at once, but switches to the init layout and
     * reads only after a 100 ms delay on the shared handler.
     */
    public void showData(final BleAcInitActivity activity) {
        AppLog.d(TAG + ",showData:");
        try {
            registerEventBus();
            // The runnable also stores the activity, so the back and complete navigation only go
            // through the activity once this delay has passed.
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.d("安规设置完成，进入模式设置：" + nowMode);
                    bleAcInitActivity = activity;
                    ll_content_main.setVisibility(View.GONE);
                    rightMenu.setVisibility(View.GONE);
                    sl_content_init.setVisibility(View.VISIBLE);
                    readData();
                }
            }, 100);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * Guarded because both entry points can run more than once (swipe refresh and showData both
     * lead here) and EventBus rejects a second registration.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Concatenates the two strings and colours only the first part; for example, a para1 of 10
     * characters gets red text and a light red background on characters 0 to 9, and para2 stays
     * plain.
     */
    private SpannableString setRichText(String para1, String para2) {
        String checkedText = para1 + para2;
        SpannableString sp = new SpannableString(checkedText);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_text)), 0, para1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.red_light_local)), 0, para1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }


    /**
     * 读取数据
     */
    public void readData() {
        // Starts the read chain: each NotifyDataEvent then moves nowMode through battery SOC,
        // charge power, discharge power and work days before the progress indicator is hidden.
        showProgress();
        nowMode = "UDP_AC_READ_USER_EPS";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("010333710002"));
    }

    @Override
    public void setListener() {
        // Hides the spinner at once and restarts the whole read chain instead of keeping the
        // refresh indicator tied to the BLE replies.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AppLog.d("下拉刷新数据");
            readData();
        });
    }

    /**
     * With no host activity set (standalone entry), back closes the hosting activity.
     */
    @OnClick({R.id.iv_bind_action_1, R.id.tv_previous_step})
    public void onBind1Click(View view) {
        if (bleAcInitActivity != null) {
            bleAcInitActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    /**
     * In the embedded flow, the next step saves without asking; the title-bar save first asks for
     * confirmation through showAskDialog.
     */
    @OnClick(R.id.tv_next_step)
    public void onBind2Click(View view) {
        saveData();
    }


    @OnClick(R.id.tv_right_menu)
    public void onBind6Click(View view) {
        showAskDialog();
    }

    private void showAskDialog() {
        new GoodAlertDialog(mContext)
                .builder()
                .setTitle(R.string.local_reminder)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    saveData();
                })
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .show();
    }

    /**
     * Starts the write chain for the selected mode; later steps run in onNotifyDataEvent, and each
     * chain ends in writeUserModeData, whose reply reports success.
     */
    private void saveData() {
        // A null mode is mapped to an empty string so that the switch does not throw and falls to
        // the "choose a mode" toast.
        switch (acc_userMode == null ? "" : acc_userMode) {
            case "1":
                writeUserModeData("0001");
                break;
            case "2":
                // Only the first slice (characters 0 to 7) is sent here; the nine remaining slices
                // follow from the reply handler, states MODE0 to MODE9.
                String acc_timeOfUsePrice = "01103604000204";
                whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE0", acc_timeOfUsePrice, 0, 8);
                break;
            case "3":
                // Checked in order: any empty value, then SOC outside 40 to 100, then charge or
                // discharge power outside 0 to 3000; the first failure shows a toast and nothing
                // is sent.
                if (TextUtils.isEmpty(batterySOC) || TextUtils.isEmpty(chargePower) || TextUtils.isEmpty(disChargePower)) {
                    ToastUtils.showShort(R.string.local_my_home_total_power_error);
                    return;
                }
                // A value that is not a number makes Integer.parseInt throw here; nothing in this
                // method catches it.
                if (Integer.parseInt(batterySOC) < 40 || Integer.parseInt(batterySOC) > 100) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                if (Integer.parseInt(chargePower) < 0 || Integer.parseInt(chargePower) > 3000) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                if (Integer.parseInt(disChargePower) < 0 || Integer.parseInt(disChargePower) > 3000) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                // Only SOC is written here; the charge power, discharge power and mode-3 writes
                // follow one per reply.
                writeBatterySOCData(batterySOC);
                break;
            default:
                ToastUtils.showShort(R.string.local_choose_one_work_mode);
                break;
        }
    }

    /**
     * Confirming only marks mode 1 locally; nothing is sent until save.
     */
    @OnClick({R.id.rl_self_consumption_mode, R.id.rl_mode1})
    public void onBind3Click(View view) {
        new GoodAlertDialog(mContext)
                .builder()
                .setMsg(getString(R.string.local_des_self_consumption_mode_name) + getString(R.string.local_des_self_consumption_mode))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    acc_userMode = "1";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                })
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .show();
    }

    /**
     * Opens the time-of-use editor with the current lists; confirming marks mode 2, and the data
     * listener builds timeOfUseModeSetData.
     */
    @OnClick({R.id.rl_time_of_use_mode, R.id.rl_mode2})
    public void onBind4Click(View view) {
        // Auto-dismiss is off, so the dialog stays open until checkTimeOfUseModeData dismisses it
        // after a non-empty payload, or until cancel.
        if (timeOfUseModeDialog == null) {
            timeOfUseModeDialog = new TimeOfUseModeDialog(mContext)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setAutoDissmiss(false)
                    .setPositiveButton(R.string.local_confirm, v -> {
                        //分时电价
                        acc_userMode = "2";
                        selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                    }).setNegativeButton(R.string.local_cancel, v -> {
                        timeOfUseModeDialog.dismiss();
                    });
        }

        timeOfUseModeDialog.show();
        // Data is pushed after show(), and the listener is set again on each opening, so the
        // reused dialog always has the latest lists.
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
        timeOfUseModeDialog.setChargeDataListener((chargeWorkDaysList, dischargeWorkDaysList) -> {
            AppLog.d("确认后的充电数据回调:" + chargeWorkDaysList.size() + "，确认后的放电数据回调:" + dischargeWorkDaysList.size());
            checkTimeOfUseModeData(chargeWorkDaysList, dischargeWorkDaysList);
        });
    }

    /**
     * Builds the write payload from the confirmed lists and closes the dialog only when the
     * payload is non-null and non-empty; an exception shows a data-error toast and leaves the
     * dialog open.
     */
    private void checkTimeOfUseModeData(List<BleWorkDays> chargeWorkDaysList, List<BleWorkDays> dischargeWorkDaysList) {
        try {
            if (bleWorkDaysBean == null) {
                bleWorkDaysBean = new BleAcWorkDaysBean();
            }
            timeOfUseModeSetData = bleWorkDaysBean.getTimeOfUseModeSetData(chargeWorkDaysList, dischargeWorkDaysList);
            AppLog.d("timeOfUseModeSetData:" + timeOfUseModeSetData);
            if (timeOfUseModeSetData == null || timeOfUseModeSetData.isEmpty()) {
                return;
            }
            // timeOfUseModeDialog is always set here, because this method is only reached from
            // that dialog's listener.
            timeOfUseModeDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }


    /**
     * A new dialog opens each time, seeded with the current SOC and power strings; the
     * finished-confirm listener copies the edited values back into the fields.
     */
    @OnClick({R.id.rl_back_up_mode, R.id.rl_mode3})
    public void onBind5Click(View view) {
        new BackupModeDialog(mContext, true)
                .builder()
                .setCanceledOnTouchOutside(false)
                .setAutoDissmiss(true)
                .setSocValue(batterySOC)
                .setChargePowerValue(chargePower)
                .setDisChargePowerValue(disChargePower)
                .setOnFinishedConfirmListener((socValue, chargePower, disChargePower) -> {
                    AppLog.d("socValue:" + socValue + ",chargePower:" + chargePower + ",disChargePower:" + disChargePower);
                    this.batterySOC = socValue;
                    this.chargePower = chargePower;
                    this.disChargePower = disChargePower;
                })
                .setPositiveButton(R.string.local_confirm, v -> {
                    // Like the other modes, confirming only selects mode 3 locally; the values are
                    // checked and sent in saveData.
                    acc_userMode = "3";
                    selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                }).setNegativeButton(R.string.local_cancel, v -> {
                })
                .show();
    }

    //修改模式设置寄存器
    private void writeUserModeData(String accUserModeData) {
        // Final write of each save chain; its reply, in state UDP_AC_SET_USER_MODE, shows success
        // and calls complete().
        showProgress();
        nowMode = "UDP_AC_SET_USER_MODE";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("011033710001" + "02" + accUserModeData));
    }

    //备用放电设置
    private void writeBatterySOCData(String batterySOC) {
        // tenTo16AddFourSize turns the decimal string into the hex field appended to the fixed
        // prefix.
        showProgress();
        nowMode = "UDP_AC_SET_BATTERY_SOC";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("011033770001" + "02" + LocalUtils.tenTo16AddFourSize(batterySOC)));
    }


    /**
     * 写入分时电价的断点数据
     *
     * @param sign  标识:0-9
     * @param reg   寄存器
     * @param start 截取起始位置
     * @param end   截取终止位置
     */
    private void whriteTimeOfUseModeData(String sign, String reg, int start, int end) {
        // Sends one slice of timeOfUseModeSetData after the given prefix and records sign as the
        // state, so the next reply picks the following slice; a null payload means the editor was
        // never confirmed, and an empty one counts as a data error.
        try {
            if (timeOfUseModeSetData == null) {
                ToastUtils.showShort(R.string.local_not_data_update);
                return;
            }
            if (timeOfUseModeSetData.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }
            showProgress();
            nowMode = sign;
            // substring throws if the payload is shorter than end (the last slice needs 176
            // characters); the catch below hides progress and shows an error, and the chain stops
            // with nowMode already set to sign.
            BleManager.getInstance().writeBleData(LocalUtils.sendData(reg + timeOfUseModeSetData.substring(start, end)));
        } catch (Exception e) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Keeps both sets of mark icons, those in the main layout and those in the init layout, in
     * step, so either view shows the same selection.
     */
    private void selectItem(int res1, int res2, int res3) {
        ivSelect1.setImageResource(res1);
        ivSelect2.setImageResource(res2);
        ivSelect3.setImageResource(res3);

        iv_model_select1.setImageResource(res1);
        iv_model_select2.setImageResource(res2);
        iv_model_select3.setImageResource(res3);
    }

    /**
     * State machine for BLE replies: the case for the current nowMode handles the reply and
     * usually sends the next request and sets the following state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // Read chain: READ_USER_EPS, BATTERY_SOC, GridChargePower, GridDisChargePower,
            // WORK_DAYS, then idle. Mode 3 chain: SET_BATTERY_SOC, charge power, discharge power,
            // SET_USER_MODE. Mode 2 chain: MODE0 to MODE9, then SET_USER_MODE.
            switch (nowMode) {
                case "UDP_AC_READ_USER_EPS":
                    try {
                        AppLog.d("读到用户模式和应急使能");
                        // The next read is sent before this reply is parsed; if parsing fails,
                        // nowMode is cleared, so the reply to that read is then ignored.
                        nowMode = "UDP_AC_BATTERY_SOC";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010333770001"));//读备用放电数据

                        if (bleWorkDaysBean == null) {
                            bleWorkDaysBean = new BleAcWorkDaysBean();
                        }
                        // The parsed mode also sets the check marks, so the screen shows the
                        // device's current mode.
                        bleWorkDaysBean.parseUserModeData(event.getData());
                        acc_userMode = bleWorkDaysBean.getACC_UserMode();
                        setUserMode(acc_userMode);
                    } catch (Exception e) {
                        nowMode = "";
                        AppLog.d(e.toString());
                        hideProgress();
                        return;
                    }
                    break;
                case "UDP_AC_BATTERY_SOC":
                    try {
                        nowMode = "AC_GET_Passive_GridChargePower_KEY";
                        BleManager.getInstance().writeBleData(LocalUtils.sendData("010336370001"));//读备用放电数据
                        bleWorkDaysBean.parseBatterySOCData(event.getData());
                        batterySOC = bleWorkDaysBean.getPVChargePercent();
                    } catch (Exception e) {
                        nowMode = "";
                        AppLog.d(e.toString());
                        hideProgress();
                        return;
                    }
                    break;
                case "AC_GET_Passive_GridChargePower_KEY":
                    nowMode = "AC_GET_Passive_GridDisChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("010336380001"));//读备用放电数据
                    // Characters 6 to 9 of the reply hex string are converted from hex to a
                    // decimal string.
                    chargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "AC_GET_Passive_GridDisChargePower_KEY":
                    nowMode = "UDP_AC_WORK_DAYS";
                    // Last read of the chain; its reply, handled in UDP_AC_WORK_DAYS, fills both
                    // work-day lists and ends the read.
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("01033604002C"));
                    disChargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "UDP_AC_WORK_DAYS":
                    nowMode = "";
                    hideProgress();
                    bleWorkDaysBean.parseWorkDaysData(event.getData());
                    chargeWorkDaysList = bleWorkDaysBean.getChargeWorkDaysList();
                    dischargeWorkDaysList = bleWorkDaysBean.getDischargeWorkDaysList();
                    break;
                case "UDP_AC_SET_BATTERY_SOC":
                    // Each write case ignores the reply content; receiving any event (a timeout
                    // included, before the check below) moves on to the next write.
                    nowMode = "AC_WRITE_Passive_GridChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("011036370001" + "02" + LocalUtils.tenTo16AddFourSize(chargePower)));
                    break;
                case "AC_WRITE_Passive_GridChargePower_KEY":
                    nowMode = "AC_WRITE_Passive_GridDisChargePower_KEY";
                    BleManager.getInstance().writeBleData(LocalUtils.sendData("011036380001" + "02" + LocalUtils.tenTo16AddFourSize(disChargePower)));
                    break;
                case "AC_WRITE_Passive_GridDisChargePower_KEY":
                    writeUserModeData("0003");
                    break;
                // Each step sends the next slice: 0-8, 8-20, then 20-character slices up to
                // 140-160, and finally 160-176, which is ten writes in all.
                case "UDP_AC_SET_TIME_OF_USER_MODE0":
                    String acc_timeOfUsePrice = "01103606000306";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE1", acc_timeOfUsePrice, 8, 20);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE1":
                    String acc_timeOfUsePrice1 = "0110360900050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE2", acc_timeOfUsePrice1, 20, 40);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE2":
                    String acc_timeOfUsePrice2 = "0110360E00050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE3", acc_timeOfUsePrice2, 40, 60);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE3":
                    String acc_timeOfUsePrice3 = "0110361300050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE4", acc_timeOfUsePrice3, 60, 80);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE4":
                    String acc_timeOfUsePrice4 = "0110361800050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE5", acc_timeOfUsePrice4, 80, 100);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE5":
                    String acc_timeOfUsePrice5 = "0110361D00050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE6", acc_timeOfUsePrice5, 100, 120);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE6":
                    String acc_timeOfUsePrice6 = "0110362200050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE7", acc_timeOfUsePrice6, 120, 140);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE7":
                    String acc_timeOfUsePrice7 = "0110362700050A";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE8", acc_timeOfUsePrice7, 140, 160);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE8":
                    String acc_timeOfUsePrice8 = "0110362C000408";
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE9", acc_timeOfUsePrice8, 160, 176);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE9":
                    // After the tenth slice the chain ends by writing user mode "0002".
                    writeUserModeData("0002");
                    break;
                // On timeout the chain ends quietly, without the success toast or navigation.
                case "UDP_AC_SET_USER_MODE":
                    nowMode = "";
                    hideProgress();
                    if (event.isTimeout()) {
                        break;
                    }
                    ToastUtils.showShort(R.string.local_set_success);
                    complete();
                    break;
            }
            // Runs after the switch, so on a timeout the case above has already run and may have
            // sent its next request; clearing nowMode here makes the reply to that request
            // ignored.
            if (event.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            nowMode = "";
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Values other than "1" to "3" leave the marks unchanged.
     */
    private void setUserMode(String userMode) {
        AppLog.d("用户模式：" + userMode);
        switch (userMode) {
            case "1":
                selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                break;
            case "2":
                selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                break;
            case "3":
                selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                break;
        }
    }

    /**
     * Receives edits of single work-day rows; type 1 goes to the charge list and any other type
     * goes to the discharge list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkDaysEvent(BleWorkDays bleWorkDays) {
        AppLog.d("收到了分时电价模式设置更改");
        if (bleWorkDays.getType() == 1) {
            // An index past the end appends the row instead of placing it at that index; for
            // example, with 3 rows, index 3 or 5 both become row 3, while index 1 updates row 1 in
            // place.
            if (chargeWorkDaysList.isEmpty() || chargeWorkDaysList.size() - 1 < bleWorkDays.getIndex()) {
                chargeWorkDaysList.add(bleWorkDays);
            } else {
                // The existing object is updated field by field, so any other holder of that list
                // element sees the change.
                BleWorkDays bleWorkDays2 = chargeWorkDaysList.get(bleWorkDays.getIndex());
                bleWorkDays2.setPower(bleWorkDays.getPower());
                bleWorkDays2.setStartTime(bleWorkDays.getStartTime());
                bleWorkDays2.setEndTime(bleWorkDays.getEndTime());
                bleWorkDays2.setWeeks(bleWorkDays.getWeeks());
            }
        } else {
            if (dischargeWorkDaysList.isEmpty() || dischargeWorkDaysList.size() - 1 < bleWorkDays.getIndex()) {
                dischargeWorkDaysList.add(bleWorkDays);
            } else {
                BleWorkDays bleWorkDays2 = dischargeWorkDaysList.get(bleWorkDays.getIndex());
                bleWorkDays2.setPower(bleWorkDays.getPower());
                bleWorkDays2.setStartTime(bleWorkDays.getStartTime());
                bleWorkDays2.setEndTime(bleWorkDays.getEndTime());
                bleWorkDays2.setWeeks(bleWorkDays.getWeeks());
            }
        }
        // Refreshes the dialog so it shows the edited lists.
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
    }

    /**
     * Only the embedded flow moves on to page 2; standalone use stays on this screen after a
     * successful save.
     */
    private void complete() {
        if (bleAcInitActivity != null) {
            bleAcInitActivity.changePage(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy(), so replies stop reaching this fragment once it is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
