/*
 * Lets the user view and change an AC unit's work mode (self-consumption, time-of-use or backup)
 * over Wi-Fi, either from the normal settings screen or as one step of the guided setup in
 * WifiAcInitActivity. Requests go out through WifiDataController.sendWifiInstructions, and replies
 * come back as WifiNotifyDataEvent on the main thread. onWifiNotifyDataEvent matches each reply's
 * data type and sends the next request, so both reading and saving run as chains of one request
 * per reply. The chosen mode, the backup values and the time-of-use schedule are kept in fields
 * filled by dialogs and replies, and reach the device only when saveData starts a write chain.
 * EventBus registration, done by showNormal or showData, must happen before any reply can be
 * handled.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.ble.bean.AcDataBean.BleAcWorkDaysBean;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.BackupModeDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.TimeOfUseModeDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiAcInitActivity;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiAcWorkDaysFragment extends BaseFragment {


    /**
     * Created lazily by the first read reply or by checkTimeOfUseModeData; it parses device
     * replies and encodes the edited schedule into timeOfUseModeSetData.
     */
    private BleAcWorkDaysBean bleWorkDaysBean;

    private static final String TAG = "BleAcWorkDaysFragment";
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_previous_step)
    TextView tvPreviousStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.iv_action_3)
    ImageView ivAction3;
    /**
     * The normal settings layout; showData hides it and shows sl_content_init, the guided-setup
     * layout, which has its own copy of the selection icons.
     */
    @BindView(R.id.ll_content_main)
    LinearLayout ll_content_main;
    @BindView(R.id.sl_content_init)
    NestedScrollView sl_content_init;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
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
    @BindView(R.id.tv_self_consumption_mode)
    TextView tvSelfConsumptionMode;
    @BindView(R.id.tv_time_of_use_mode)
    TextView tvTimeOfUseMode;
    @BindView(R.id.tv_back_up_mode)
    TextView tvBackUpMode;
    @BindView(R.id.rl_self_consumption_mode)
    RelativeLayout rlSelfConsumptionMode;
    @BindView(R.id.rl_time_of_use_mode)
    RelativeLayout rlTimeOfUseMode;
    @BindView(R.id.rl_back_up_mode)
    RelativeLayout rlBackUpMode;
    @BindView(R.id.rl_mode_1)
    RelativeLayout rlMode1;
    @BindView(R.id.rl_mode_2)
    RelativeLayout rlMode2;
    @BindView(R.id.rl_mode_3)
    RelativeLayout rlMode3;

    /**
     * Encoded schedule string that whriteTimeOfUseModeData slices into ten commands; it stays null
     * until the time-of-use dialog has been confirmed once, so saving mode "2" before that only
     * shows a toast.
     */
    private String timeOfUseModeSetData;//分时电价数据

    /**
     * Replaced by the bean's lists after the work-days read, and edited in place by
     * onWorkDaysEvent.
     */
    private List<BleWorkDays> chargeWorkDaysList = new ArrayList<>();
    private List<BleWorkDays> dischargeWorkDaysList = new ArrayList<>();


    /**
     * Non-null only in the guided flow; it decides whether back goes to page 0 and whether a
     * finished save moves on to page 2.
     */
    private WifiAcInitActivity wifiAcInitActivity;

    /**
     * Holds "1", "2" or "3" for the three modes; null until the first read reply or a dialog
     * confirmation, and saveData refuses to run while it is null.
     */
    private String acc_userMode;//用户模式

    private TimeOfUseModeDialog timeOfUseModeDialog;//分时电价弹框


    /**
     * Decimal strings that are empty until read from the device or set through the backup dialog;
     * saveData parses them only for mode "3".
     */
    private String batterySOC = "";

    private String chargePower = "";

    private String disChargePower = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ac_work_mode_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The save action in the title bar is visible in the normal flow; showData hides it again
        // for the guided flow.
        tvTitle.setText(R.string.local_work_mode);
        rightMenu.setText(R.string.local_save);
        rightMenu.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        String self_consumption_mode_name = getString(R.string.local_des_self_consumption_mode_name);
        String self_consumption_mode = getString(R.string.local_des_self_consumption_mode);
        String time_of_use_mode_name = getString(R.string.local_des_time_of_use_mode_name);
        String time_of_use_mode = getString(R.string.local_des_time_of_use_mode);
        String back_up_mode_name = getString(R.string.local_des_back_up_mode_name);
        String back_up_mode = getString(R.string.local_des_back_up_mode);
        tvSelfConsumptionMode.setText(setRichText(self_consumption_mode_name, self_consumption_mode));
        tvTimeOfUseMode.setText(setRichText(time_of_use_mode_name, time_of_use_mode));
        tvBackUpMode.setText(setRichText(back_up_mode_name, back_up_mode));
        // The read starts here only when the arguments carry mode_set_in == 1; if the fragment has
        // no arguments, the resulting exception is logged and no read starts.
        try {
            if (getArguments().getInt("mode_set_in", 0) == 1) {
                showNormal();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        AppLog.d(TAG + "," + "initView:");
    }

    //正常进入模式设置
    public void showNormal() {
        AppLog.d("正常进入模式设置：showNormal()");
        // Registration has to come before readData, or the first reply would arrive with no
        // subscriber.
        registerEventBus();
        readData();
    }

    //引导进入模式设置，修改显示列表
    public void showData(WifiAcInitActivity activity) {
        // The guided flow calls this from the activity; the 100 ms post puts the view changes and
        // the read on the handler's thread after the current work, and the try covers only the
        // posting, not the body of the runnable.
        AppLog.d(TAG + "," + "showData:");
        try {
            registerEventBus();
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.d("安规设置完成，进入模式设置");
                    wifiAcInitActivity = activity;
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

    private void registerEventBus() {
        // Guarded because both entry points register and may run more than once; EventBus throws
        // if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Colours only the title part: for a title of length 5 both spans cover characters 0–4, and
     * the description after it keeps the default style.
     */
    private SpannableString setRichText(String titleTxt, String desTxt) {
        SpannableString stringText = new SpannableString(titleTxt + desTxt);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_red_text));
        stringText.setSpan(span, 0, titleTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan bg = new BackgroundColorSpan(getResources().getColor(R.color.red_light_local));
        stringText.setSpan(bg, 0, titleTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return stringText;
    }

    /**
     * Starts the read chain: user mode, then battery SOC, grid charge power, grid discharge power
     * and work days. The progress shown here is hidden only by the work-days reply, a time-out
     * event or an exception in the handler.
     */
    public void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_READ_USER_EPS", "010333" + "710002");
    }

    @Override
    public void setListener() {
        // The refresh spinner is cleared at once because readData shows its own progress
        // indicator.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            AppLog.d("下拉刷新数据");
            readData();
        });
    }


    @OnClick({R.id.iv_action_1, R.id.tv_previous_step})
    public void onBind1Click(View view) {
        // In the guided flow this returns to the first setup page; otherwise it closes the host
        // activity.
        if (wifiAcInitActivity != null) {
            wifiAcInitActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    @OnClick({R.id.tv_next_step})
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick({R.id.right_menu})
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

                }).show();
    }


    /**
     * Picks the write chain from acc_userMode. Mode "1" writes only the user mode. Mode "2" first
     * sends ten schedule segments and then the user mode. Mode "3" first writes SOC and both grid
     * powers and then the user mode. Each later step is sent from onWifiNotifyDataEvent when the
     * previous reply arrives.
     */
    private void saveData() {
        if (acc_userMode == null) {
            ToastUtils.showShort(R.string.local_choose_one_work_mode);
            return;
        }
        switch (acc_userMode) {
            case "1"://自发自用
                writeUserModeData("0001");
                break;
            case "2"://分时电价
                whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE0", "0110360400" + "0204", 0, 8);
                break;
            case "3"://备用模式
                // Backup values are checked before any write: SOC must be 40–100 and each power
                // 0–3000, so SOC "35" or charge power "3500" only shows the out-of-range toast and
                // nothing is sent.
                if (TextUtils.isEmpty(batterySOC) || TextUtils.isEmpty(chargePower) || TextUtils.isEmpty(disChargePower)) {
                    ToastUtils.showShort(R.string.local_my_home_total_power_error);
                } else if (Integer.parseInt(batterySOC) < 40 || Integer.parseInt(batterySOC) > 100) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                } else if (Integer.parseInt(chargePower) < 0 || Integer.parseInt(chargePower) > 3000) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                } else if (Integer.parseInt(disChargePower) < 0 || Integer.parseInt(disChargePower) > 3000) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                } else {
                    writeBatterySOCData(batterySOC);
                }
                break;
            default:
                ToastUtils.showShort(R.string.local_choose_one_work_mode);
                break;
        }
    }

    @OnClick({R.id.rl_self_consumption_mode, R.id.rl_mode_1})
    public void onBind3Click(View view) {
        // Confirming only records the choice and updates the icons; nothing is sent until saveData
        // runs.
        new GoodAlertDialog(mContext)
                .builder()
                .setMsg(getString(R.string.local_des_self_consumption_mode_name) + getString(R.string.local_des_self_consumption_mode))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    acc_userMode = "1";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                })
                .setNegativeButton(R.string.local_cancel, v -> {

                }).show();
    }

    @OnClick({R.id.rl_time_of_use_mode, R.id.rl_mode_2})
    public void onBind4Click(View view) {
        // The dialog is built once and reused, so earlier edits stay in it; the data and the
        // charge listener are set again on every show.
        if (timeOfUseModeDialog == null) {
            timeOfUseModeDialog = new TimeOfUseModeDialog(mContext)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setAutoDissmiss(false)
                    .setPositiveButton(R.string.local_confirm, v -> {
                        acc_userMode = "2";
                        selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                    })
                    .setNegativeButton(R.string.local_cancel, v -> {
                        timeOfUseModeDialog.dismiss();
                    });
        }
        timeOfUseModeDialog.show();
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
        timeOfUseModeDialog.setChargeDataListener((chargeList, dischargeList) -> {
            AppLog.d("确认后的充电数据回调:" + chargeList.size() + "，确认后的放电数据回调:" + dischargeList.size());
            checkTimeOfUseModeData(chargeList, dischargeList);
        });
    }

    /**
     * Encodes the confirmed lists through the bean and closes the dialog only on a non-empty
     * result; if encoding throws, a toast is shown and the dialog stays open for correction.
     */
    private void checkTimeOfUseModeData(List<BleWorkDays> chargeList, List<BleWorkDays> dischargeList) {
        try {
            if (bleWorkDaysBean == null) {
                bleWorkDaysBean = new BleAcWorkDaysBean();
            }
            timeOfUseModeSetData = bleWorkDaysBean.getTimeOfUseModeSetData(chargeList, dischargeList);
            AppLog.d("timeOfUseModeSetData:" + timeOfUseModeSetData);
            if (timeOfUseModeSetData != null && !timeOfUseModeSetData.isEmpty()) {

                timeOfUseModeDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @OnClick({R.id.rl_back_up_mode, R.id.rl_mode_3})
    public void onBind5Click(View view) {
        // A new dialog is built on each click and seeded with the current values; the
        // finished-confirm listener stores what the user entered, and the positive button marks
        // mode "3".
        new BackupModeDialog(mContext, true)
                .builder()
                .setCanceledOnTouchOutside(false)
                .setAutoDissmiss(true)
                .setSocValue(batterySOC)
                .setChargePowerValue(chargePower)
                .setDisChargePowerValue(disChargePower)
                .setOnFinishedConfirmListener((socValue, chargePowerValue, disChargeValue) -> {
                    AppLog.d("socValue:" + socValue + ",chargePower:" + chargePowerValue + ",disChargePower:" + disChargeValue);
                    batterySOC = socValue;
                    chargePower = chargePowerValue;
                    disChargePower = disChargeValue;
                })
                .setPositiveButton(R.string.local_confirm, v -> {
                    acc_userMode = "3";
                    selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                })
                .setNegativeButton(R.string.local_cancel, v -> {

                }).show();
    }

    /**
     * Final write of every save chain, with "0001", "0002" or "0003" for the three modes; its
     * reply ends the save.
     */
    private void writeUserModeData(String modeData) {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_SET_USER_MODE", "011033" + "710001" + "02" + modeData);
    }


    private void writeBatterySOCData(String socData) {
        showProgress();
        // The SOC decimal string is converted by LocalUtils.tenTo16AddFourSize before it is
        // appended to the command.
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_SET_BATTERY_SOC", "011033" + "770001" + "02" + LocalUtils.tenTo16AddFourSize(socData));
    }

    /**
     * Sends one segment of timeOfUseModeSetData after the given command prefix. The ten calls take
     * 8, 12, seven times 20, and 16 characters, 176 in total (0–8, 8–20, …, 140–160, 160–176). A
     * shorter encoding makes substring throw, which hides the progress and shows the data-error
     * toast, ending the chain.
     */
    private void whriteTimeOfUseModeData(String dataType, String controlBit, int start, int end) {
        try {
            if (timeOfUseModeSetData == null) {
                ToastUtils.showShort(R.string.local_not_data_update);
            } else if (timeOfUseModeSetData.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
            } else {
                showProgress();
                //取这个字符串某一段
                WifiDataController.getInstance().sendWifiInstructions(dataType, controlBit + timeOfUseModeSetData.substring(start, end));
            }
        } catch (Exception e) {
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Keeps both icon sets in step, since either layout may be the one on screen; exactly one
     * argument is the pressed drawable at each call.
     */
    private void selectItem(int select1, int select2, int select3) {
        ivSelect1.setImageResource(select1);
        ivSelect2.setImageResource(select2);
        ivSelect3.setImageResource(select3);
        iv_model_select1.setImageResource(select1);
        iv_model_select2.setImageResource(select2);
        iv_model_select3.setImageResource(select3);
    }

    /**
     * Drives both chains. Each case sends the next request first and then stores its own reply, so
     * the order of the cases is the protocol order. Any exception logs, hides the progress and
     * stops the chain, because no next request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            switch (event.getDataType()) {
                case "UDP_AC_READ_USER_EPS"://读到用户模式和应急使能
                    AppLog.d("读到用户模式和应急使能");
                    // The next read is queued before this reply is parsed.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_BATTERY_SOC", "01033377" + "0001");
                    if (bleWorkDaysBean == null) {
                        bleWorkDaysBean = new BleAcWorkDaysBean();
                    }
                    bleWorkDaysBean.parseUserModeData(event.getData());
                    acc_userMode = bleWorkDaysBean.getACC_UserMode();
                    setUserMode(acc_userMode);
                    break;
                case "UDP_AC_BATTERY_SOC":
                    WifiDataController.getInstance().sendWifiInstructions("AC_GET_Passive_GridChargePower_KEY", "01033637000" + "1");
                    // No null check is needed here, since the read chain always starts with the
                    // user-mode reply, which creates the bean.
                    bleWorkDaysBean.parseBatterySOCData(event.getData());
                    batterySOC = bleWorkDaysBean.getPVChargePercent();
                    break;
                case "AC_GET_Passive_GridChargePower_KEY":
                    WifiDataController.getInstance().sendWifiInstructions("AC_GET_Passive_GridDisChargePower_KEY", "01033638000" + "1");
                    // Characters 6–9 of the reply are turned into a decimal string by
                    // LocalUtils.unit16TO10_int.
                    chargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "AC_GET_Passive_GridDisChargePower_KEY":
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_WORK_DAYS", "010336040" + "02C");
                    disChargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "UDP_AC_WORK_DAYS":
                    // Last read step, so the progress started by readData ends here.
                    hideProgress();
                    bleWorkDaysBean.parseWorkDaysData(event.getData());
                    chargeWorkDaysList = bleWorkDaysBean.getChargeWorkDaysList();
                    dischargeWorkDaysList = bleWorkDaysBean.getDischargeWorkDaysList();
                    break;
                case "UDP_AC_SET_BATTERY_SOC"://传输充电数
                    // Second step of the backup save: after the SOC write is answered, the charge
                    // power goes out, converted the same way as the SOC.
                    WifiDataController.getInstance().sendWifiInstructions("AC_WRITE_Passive_GridChargePower_KEY", "011036" + "370001" + "02" + LocalUtils.tenTo16AddFourSize(chargePower));
                    break;
                case "AC_WRITE_Passive_GridChargePower_KEY"://传输放电数
                    WifiDataController.getInstance().sendWifiInstructions("AC_WRITE_Passive_GridDisChargePower_KEY", "011036" + "380001" + "02" + LocalUtils.tenTo16AddFourSize(disChargePower));
                    break;
                case "AC_WRITE_Passive_GridDisChargePower_KEY"://传输备用模式
                    writeUserModeData("0003");
                    break;
                // Each schedule reply sends the next segment; the reply to the tenth segment
                // (MODE9) switches the user mode to "0002".
                case "UDP_AC_SET_TIME_OF_USER_MODE0":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE1", "01103606000306", 8, 20);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE1":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE2", "0110360900050A", 20, 40);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE2":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE3", "0110360E00050A", 40, 60);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE3":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE4", "0110361300050A", 60, 80);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE4":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE5", "0110361800050A", 80, 100);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE5":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE6", "0110361D00050A", 100, 120);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE6":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE7", "0110362200050A", 120, 140);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE7":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE8", "0110362700050A", 140, 160);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE8":
                    whriteTimeOfUseModeData("UDP_AC_SET_TIME_OF_USER_MODE9", "0110362C000408", 160, 176);
                    break;
                case "UDP_AC_SET_TIME_OF_USER_MODE9":
                    writeUserModeData("0002");
                    break;
                // Reply to the final user-mode write in all three chains; in the guided flow
                // complete() then moves to the next page.
                case "UDP_AC_SET_USER_MODE"://完成用户模式改变
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    complete();
                    break;
            }
            // Checked outside the switch, because the time-out event carries its own data type
            // rather than one of the request types.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    private void setUserMode(String userMode) {
        AppLog.d("用户模式：" + userMode);
        // Values other than "1", "2" or "3" leave the icons unchanged.
        switch (userMode) {
            case "1"://自发自用
                selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                break;
            case "2"://分时电价
                selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                break;
            case "3"://备用模式
                selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
                break;
        }

    }

    //分时电价回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkDaysEvent(BleWorkDays days) {
        AppLog.d("收到了分时电价模式设置更改");
        if (days.getType() == 1) {//充电
            if (chargeWorkDaysList.isEmpty() || chargeWorkDaysList.size() - 1 < days.getIndex()) {//判空和刚好是新增的
                chargeWorkDaysList.add(days);
            } else {
                BleWorkDays chargeSetData = chargeWorkDaysList.get(days.getIndex());
                chargeSetData.setPower(days.getPower());
                chargeSetData.setStartTime(days.getStartTime());
                chargeSetData.setEndTime(days.getEndTime());
                chargeSetData.setWeeks(days.getWeeks());
            }
        } else {//放电
            if (dischargeWorkDaysList.isEmpty() || dischargeWorkDaysList.size() - 1 < days.getIndex()) {//判空和刚好是新增的
                dischargeWorkDaysList.add(days);
            } else {
                BleWorkDays dischargeSetData = dischargeWorkDaysList.get(days.getIndex());
                dischargeSetData.setPower(days.getPower());
                dischargeSetData.setStartTime(days.getStartTime());
                dischargeSetData.setEndTime(days.getEndTime());
                dischargeSetData.setWeeks(days.getWeeks());
            }
        }
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);
    }

    private void complete() {
        // Outside the guided flow a finished save only shows the success toast and stays on this
        // screen.
        if (wifiAcInitActivity != null) {
            wifiAcInitActivity.changePage(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus so that a destroyed fragment no longer receives replies.
        EventBus.getDefault().unregister(this);
    }
}
