/*
 * Lets the user view and change a connected device's work mode (three choices), its
 * emergency-power switch and the battery values used by the backup mode. Requests go out as
 * instruction strings through WifiDataController, and replies come back as EventBus events.
 * Reading and saving are both chains: each reply handled in onWifiNotifyDataEvent sends the next
 * request, so readData and saveData only start a chain. Selections, dialog results and values read
 * back are kept in fields that saveData later checks and writes. The fragment runs standalone,
 * when the argument mode_set_in is 1, or inside WifiStoreInitActivity after showData, which
 * changes where back and completion lead and skips the emergency-power write.
 */
package com.norverio.connection.wifi.fragment.store;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.AcDataBean.BleWorkDays;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreWorkDaysBean;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.BackupModeDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.NormalTextAlertDialog;
import com.norverio.connection.widget.TimeOfUseModeDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiStoreInitActivity;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Replies are received only while the fragment is registered on EventBus; showNormal and showData
 * register it and onDestroy unregisters it.
 */
public class WifiStoreWorkDaysFragment extends BaseFragment {
    private static final String TAG = "BleStoreWorkDaysFragment";
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.sl_content_init)
    NestedScrollView sl_content_init;

    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.rightMenu)
    TextView rightMenu;
    @BindView(R2.id.ll_content_main)
    LinearLayout ll_content_main;


    @BindView(R2.id.rl_self_consumption_mode)
    RelativeLayout rlSelfConsumptionMode;
    @BindView(R2.id.rl_time_of_use_mode)
    RelativeLayout rlTimeOfUseMode;
    @BindView(R2.id.rl_back_up_mode)
    RelativeLayout rlBackUpMode;
    @BindView(R2.id.tv_self_consumption_mode)
    TextView tvSelfConsumptionMode;
    @BindView(R2.id.tv_time_of_use_mode)
    TextView tvTimeOfUseMode;
    @BindView(R2.id.tv_back_up_mode)
    TextView tvBackUpMode;
    @BindView(R2.id.tv_pre_step)
    TextView tvPreviousStep;
    @BindView(R2.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R2.id.rl_mode_1)
    RelativeLayout rlMode1;
    @BindView(R2.id.rl_mode_2)
    RelativeLayout rlMode2;
    @BindView(R2.id.rl_mode_3)
    RelativeLayout rlMode3;
    @BindView(R2.id.iv_select_1)
    ImageView ivSelect1;
    @BindView(R2.id.iv_select_2)
    ImageView ivSelect2;
    @BindView(R2.id.iv_select_3)
    ImageView ivSelect3;
    @BindView(R2.id.iv_model_select_1)
    ImageView iv_model_select1;
    @BindView(R2.id.iv_model_select_2)
    ImageView iv_model_select2;
    @BindView(R2.id.iv_model_select_3)
    ImageView iv_model_select3;

    @BindView(R2.id.switch_power)
    Switch switchPower;
    @BindView(R2.id.ic_action_1)
    ImageView ivAction1;
    @BindView(R2.id.ic_action_2)
    ImageView ivAction2;
    @BindView(R2.id.ic_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout viewTitleBar;
    /**
     * Built on the first time-of-use click and reused afterwards; onWorkDaysEvent calls setData on
     * it, so that event needs the dialog to exist already.
     */
    private TimeOfUseModeDialog timeOfUseModeDialog;

    /**
     * Non-null only inside the initialisation flow and set by showData; it decides whether back
     * and completion change pages in that activity or act on this screen alone.
     */
    private WifiStoreInitActivity wifiStoreInitActivity;
    // --- 用户模式：0 自用   1 分时   2 备电
    // --- 应急电源模式：00-关闭  01-打开
    private String accEpsEn, acc_userMode, timeOfUseModeSetData;
    /**
     * Empty until read from the device or returned by the backup dialog, so saving backup mode
     * without them stops at the empty check in saveData.
     */
    private String batterySOC = "", chargePower = "", disChargePower = "";
    /**
     * Set only by the STORE_BATTERY_TYPE2 reply, which only the isStoreH2 read path requests, so
     * otherwise it stays null when passed to BackupModeDialog.
     */
    private String batOnGridDisDepth;// 放电深度（禁放电深度）
    /**
     * Replaced by the bean's lists when work days are read, then edited in place by
     * onWorkDaysEvent and handed to the time-of-use dialog.
     */
    private List<BleWorkDays> chargeWorkDaysList = new ArrayList<>();
    private List<BleWorkDays> dischargeWorkDaysList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_work_mode_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_work_mode);
        rightMenu.setText(R.string.local_save);
        rightMenu.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_back);
        String tvSelf = getString(R.string.local_des_self_consumption_mode_name);
        String tvSelfDes = getString(R.string.local_des_self_consumption_mode);
        String tvTime = getString(R.string.local_des_time_of_use_mode_name);
        String tvTimeDes = getString(R.string.local_des_time_of_use_mode);
        String tvBack = getString(R.string.local_des_back_up_mode_name);
        String tvBackDes = getString(R.string.local_des_back_up_mode);
        tvSelfConsumptionMode.setText(setRichText(tvSelf, tvSelfDes));
        tvTimeOfUseMode.setText(setRichText(tvTime, tvTimeDes));
        tvBackUpMode.setText(setRichText(tvBack, tvBackDes));
        try {
            if (getArguments() != null) {
                // Only 1 starts reading from the device; any other value, or no arguments, leaves
                // the screen waiting for showData.
                int set = getArguments().getInt("mode_set_in", 0);// 1 正常模式下的设置
                if (set == 1) {
                    showNormal();
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        AppLog.d(TAG + ",initView:");
    }

    /**
     * 正常进入模式设置
     */
    public void showNormal() {
        AppLog.d("正常进入模式设置：showNormal()");
        // Registration must come before readData so the first reply event is not missed.
        registerEventBus();
        readData();
    }

    /**
     * 安规设置完成，进入模式设置
     */
    public void showData(WifiStoreInitActivity wifiStoreInitActivity) {
        AppLog.d(TAG + ",showData");
        try {
            registerEventBus();
            // The panel switch and default selection run 200 ms later on HandlerUtil's handler, so
            // wifiStoreInitActivity stays null until then, and a back click in that gap finishes
            // the hosting activity instead of changing pages.
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLog.d("安规设置完成，进入模式设置");
                    WifiStoreWorkDaysFragment.this.wifiStoreInitActivity = wifiStoreInitActivity;
                    ll_content_main.setVisibility(View.GONE);
                    rightMenu.setVisibility(View.GONE);
                    sl_content_init.setVisibility(View.VISIBLE);
                    // Self-use is preselected here without reading the device, so saving straight
                    // away writes mode 0.
                    acc_userMode = "0";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                }
            }, 200);


        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * The guard is needed because showNormal and showData can both run, and EventBus throws when
     * the same subscriber is registered twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 富文本设置（没有下划线）
     */
    private SpannableString setRichText(String first, String second) {
        SpannableString spannableString = new SpannableString(first + second);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red_text)), 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.red_light_local)), 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 富文本设置（自用模式设置）
     */

    private SpannableString setSelfRichText(String first, String second) {
        SpannableString spannableString = new SpannableString(first + second);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorSecondary)), first.length(), (first + second).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void readData() {
        // The progress shown here stays until the STORE_WORK_DAYS reply, a timeout event or an
        // exception in the event handler hides it.
        showProgress();
        // The isStoreH2 path first reads the value for batOnGridDisDepth, and its reply then
        // requests the user mode, so both paths reach the same STORE_READ_USER_MODE step.
        if (DeviceTypeUtil.isStoreH2(false)) {
            // 010336440003
            WifiDataController.getInstance().sendWifiInstructions("STORE_BATTERY_TYPE2", "010336440003");
        } else {
            // --- ACC---用户模式寄存器状态
            WifiDataController.getInstance().sendWifiInstructions("STORE_READ_USER_MODE", "010332470001");
        }

    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull-to-refresh spinner is stopped at once; readData shows its own progress.
            swipeRefreshLayout.setRefreshing(false);
            AppLog.d("下拉刷新数据");
            readData();

        });
        // The switch state is only logged here; it is read when the STORE_SET_EPS_KEY write is
        // built after the user mode is saved.
        switchPower.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLog.d("应急电源：" + isChecked);
            }
        });

    }

    @OnClick({R2.id.ic_action_1, R2.id.tv_pre_step})
    public void onBind1Click(View view) {
        // 返回
        if (wifiStoreInitActivity != null) {
            wifiStoreInitActivity.changePage(0);
        } else {
            mContext.finish();
        }
    }

    @OnClick(R2.id.tv_next_step)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.rightMenu)
    public void onBind6Click(View view) {
        showAskDialog();
    }



    /**
     * The dialog appears only for the save menu; confirming runs saveData, and cancelling does
     * nothing.
     */
    private void showAskDialog() {
        new GoodAlertDialog(mContext).builder()
                .setTitle(R.string.local_reminder)
                .setMsg(R.string.local_commit_sure)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> saveData())
                .setNegativeButton(R.string.local_cancel, v -> {
                }).show();
    }

    /**
     * Starts the write chain for the selected mode; each later write is sent from
     * onWifiNotifyDataEvent when the previous reply arrives, ending at STORE_STORE_SET_USER_MODE.
     */
    private void saveData() {
        // 未选择模式时按默认分支提示
        switch (acc_userMode == null ? "" : acc_userMode) {
            case "0": // --- 自用
                writeUserModeData("0000");
                break;
            case "1": // --- 分时
                // Sends the first slice, characters 0 to 8 of timeOfUseModeSetData; MODE0 to MODE8
                // replies send the next slices up to character 176, and the MODE9 reply writes
                // user mode 0001.
                whriteTimeOfUseModeData("STORE_STORE_SET_TIME_OF_USER_MODE0", "01103604000204", 0, 8);
                break;
            case "2": // --- 备电
                // 检查参数怕否在合理范围
                if (TextUtils.isEmpty(batterySOC) || TextUtils.isEmpty(chargePower) || TextUtils.isEmpty(disChargePower)) {
                    ToastUtils.showShort(R.string.local_my_home_total_power_error);
                    return;
                }

                // SOC must be within 40 to 100 inclusive: 35 and 101 are rejected, while 40 and
                // 100 pass; the values must be decimal integers for parseInt.
                if (Integer.parseInt(batterySOC) < 40 || Integer.parseInt(batterySOC) > 100) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                // The upper bound for both powers is the device info's getSubType() parsed as an
                // integer, so with a value of 5000, a charge power of 5001 is rejected and 0 is
                // allowed.
                if (Integer.parseInt(chargePower) < 0 || Integer.parseInt(chargePower) > Integer.parseInt(WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType())) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                if (Integer.parseInt(disChargePower) < 0 || Integer.parseInt(disChargePower) > Integer.parseInt(WifiDataController.getInstance().getStoreDeviceInfoBean().getSubType())) {
                    ToastUtils.showShort(R.string.local_setting_param_isover);
                    return;
                }
                // Only the SOC is written here; the two powers and user mode 0002 follow from the
                // reply chain using the current field values.
                writeBatterySOCData(batterySOC);
                break;
            default:
                ToastUtils.showShort(R.string.local_choose_one_work_mode);
                break;
        }
    }

    @OnClick({R2.id.rl_self_consumption_mode, R2.id.rl_mode_1})
    public void onBind3Click(View view) {
        new NormalTextAlertDialog(mContext).builder()
                .setMsg(setSelfRichText(getString(R.string.local_des_self_consumption_mode_name),
                        getString(R.string.local_des_self_consumption_mode)))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, v -> {
                    acc_userMode = "0";
                    selectItem(R.drawable.select_pressed, R.drawable.select_none, R.drawable.select_none);
                }).setNegativeButton(R.string.local_cancel, v -> {
                }).show();
    }

    @OnClick({R2.id.rl_time_of_use_mode, R2.id.rl_mode_2})
    public void onBind4Click(View view) {
        // Dismissal is manual (setAutoDissmiss(false)): cancel dismisses it, and
        // checkTimeOfUseModeData dismisses it once a non-empty frame is built.
        if (timeOfUseModeDialog == null) {
            timeOfUseModeDialog = new TimeOfUseModeDialog(mContext).builder()
                    .setCanceledOnTouchOutside(false)
                    .setAutoDissmiss(false)
                    .setPositiveButton(R.string.local_confirm, v -> {
                        // Confirming marks mode 1 but builds no frame, so saving needs
                        // timeOfUseModeSetData from checkTimeOfUseModeData or
                        // whriteTimeOfUseModeData stops with a toast.
                        acc_userMode = "1";
                        selectItem(R.drawable.select_none, R.drawable.select_pressed, R.drawable.select_none);
                    }).setNegativeButton(R.string.local_cancel, v -> {
                        timeOfUseModeDialog.dismiss();
                    });
        }
        timeOfUseModeDialog.show();
        // setData and the listener are set on every open so the dialog shows the current lists,
        // including those replaced by a later device read.
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);


        timeOfUseModeDialog.setChargeDataListener(new TimeOfUseModeDialog.OnChargeDataListener() {
            @Override
            public void chargeDataCallback(List<BleWorkDays> chargeWorkDaysList, List<BleWorkDays> dischargeWorkDaysList) {
                AppLog.d("确认后的充电数据回调:" + chargeWorkDaysList.size() + "，确认后的放电数据回调:" + dischargeWorkDaysList.size());
                checkTimeOfUseModeData(chargeWorkDaysList, dischargeWorkDaysList);
            }
        });
    }

    /**
     * Builds the full time-of-use frame from both lists through the bean, creating the bean if no
     * read has happened yet; an exception keeps the dialog open and shows a data-error toast.
     */
    private void checkTimeOfUseModeData(List<BleWorkDays> chargeWorkDaysList, List<BleWorkDays> dischargeWorkDaysList) {
        try {
            if (bleWorkDaysBean == null) {
                bleWorkDaysBean = new BleStoreWorkDaysBean();
            }
            timeOfUseModeSetData = bleWorkDaysBean.getTimeOfUseModeSetData(chargeWorkDaysList,
                    dischargeWorkDaysList);
            AppLog.d("timeOfUseModeSetData:" + timeOfUseModeSetData);
            // A null or empty result leaves the dialog open, and the old frame, or an empty one,
            // is what saving will then use.
            if (timeOfUseModeSetData != null && !timeOfUseModeSetData.isEmpty()) {
                timeOfUseModeDialog.dismiss();
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
        }
    }


    @OnClick({R2.id.rl_back_up_mode, R2.id.rl_mode_3})
    public void onBind5Click(View view) {
        // The dialog opens with the current SOC, powers and batOnGridDisDepth; finishedData stores
        // the edited values, and the positive button selects mode 2.
        new BackupModeDialog(mContext, false).builder()
                .setCanceledOnTouchOutside(false)
                .setAutoDissmiss(true)
                .setSocValue(batterySOC)
                .setChargePowerValue(chargePower)
                .setDisChargePowerValue(disChargePower)
                .setBatOnGridDisDepth(batOnGridDisDepth)
                .setOnFinishedConfirmListener(new BackupModeDialog.OnFinishedConfirmListener() {
                    @Override
                    public void finishedData(String socValue, String chargePower, String disChargePower) {
                        AppLog.d("socValue:" + socValue + ",chargePower:" + chargePower + ",disChargePower:" + disChargePower);
                        batterySOC = socValue;
                        WifiStoreWorkDaysFragment.this.chargePower = chargePower;
                        WifiStoreWorkDaysFragment.this.disChargePower = disChargePower;
                    }
                }).setPositiveButton(R.string.local_confirm, v -> {
            acc_userMode = "2";
            selectItem(R.drawable.select_none, R.drawable.select_none, R.drawable.select_pressed);
        }).setNegativeButton(R.string.local_cancel, v -> {
        }).show();
    }

    /**
     * 写入用户模式数据
     */
    private void writeUserModeData(String dataStr) {
        showProgress();
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_USER_MODE",
                    "01103647000102" + dataStr);
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_USER_MODE",
                    "01103247000102" + dataStr);
        }
    }

    /**
     * 写入待机SOC
     */
    private void writeBatterySOCData(String data) {
        showProgress();
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_BATTERY_SOC",
                    "01103651000102" + LocalUtils.tenTo16AddFourSize(data));
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_BATTERY_SOC",
                    "01103271000102" + LocalUtils.tenTo16AddFourSize(data));
        }
    }

    /**
     * Sends type followed by characters start to end of the frame; slices are 8, 12, seven of 20
     * and 16 characters, 176 in all, and a shorter frame throws in substring, which the catch
     * turns into hidden progress and an error toast.
     */
    private void whriteTimeOfUseModeData(String eventStr, String type, int start, int end) {
        try {
            // Null means no frame was ever built, and empty means building failed; each case gets
            // its own toast and no request is sent.
            if (timeOfUseModeSetData == null) {
                ToastUtils.showShort(R.string.local_not_data_update);
                return;
            }
            if (timeOfUseModeSetData.isEmpty()) {
                ToastUtils.showShort(R.string.local_data_error);
                return;
            }
            showProgress();
            WifiDataController.getInstance().sendWifiInstructions(eventStr,
                    type + timeOfUseModeSetData.substring(start, end));
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    /**
     * Created lazily by the user-mode reply or checkTimeOfUseModeData; the later read-chain cases
     * use it without a null check, relying on the user-mode step running first.
     */
    private BleStoreWorkDaysBean bleWorkDaysBean;

    /**
     * Sets the same three icons on both icon rows so the init panel and the main panel show the
     * same selection.
     */
    private void selectItem(int resource1, int resource2, int resource3) {
        ivSelect1.setImageResource(resource1);
        ivSelect2.setImageResource(resource2);
        ivSelect3.setImageResource(resource3);
        iv_model_select1.setImageResource(resource1);
        iv_model_select2.setImageResource(resource2);
        iv_model_select3.setImageResource(resource3);
    }

    /**
     * Receives every reply on the main thread and drives both chains; within a case the next
     * request is sent before the reply is parsed, so a parse failure still leaves that request
     * sent while the catch hides progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            switch (event.getDataType()) {
                case "STORE_BATTERY_TYPE2":
                    // Takes the four characters at positions 6 to 9 of the reply and passes them
                    // to LocalUtils.unit16TO10_int.
                    batOnGridDisDepth = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    WifiDataController.getInstance().sendWifiInstructions("STORE_READ_USER_MODE", "010336470001");
                    break;
                case "STORE_READ_USER_MODE":
                    AppLog.d("读到用户模式");
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        // ACC---EPS使能寄存器
                        WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_READ_EPS", "010334460001");
                    } else {
                        // ACC---EPS使能寄存器
                        WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_READ_EPS", "010332720001");
                    }
                    if (bleWorkDaysBean == null) {
                        bleWorkDaysBean = new BleStoreWorkDaysBean();
                    }
                    bleWorkDaysBean.parseUserModeData(event.getData());
                    // The parsed mode drives both the icons and acc_userMode, so saving without a
                    // new choice writes back the mode read.
                    acc_userMode = bleWorkDaysBean.getACC_UserMode();
                    setUserMode(acc_userMode);
                    break;
                case "STORE_STORE_READ_EPS":
                    AppLog.d("读到应急电源模式使能");
                    // ACC---电池SOC寄存器
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        // ACC---电池SOC寄存器
                        WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_BATTERY_SOC", "010336510001");
                    } else {
                        // ACC---电池SOC寄存器
                        WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_BATTERY_SOC", "010332710001");
                    }
                    // bleWorkDaysBean was created in the STORE_READ_USER_MODE case, which always
                    // comes earlier in this read chain.
                    bleWorkDaysBean.parseEpsData(event.getData());
                    accEpsEn = bleWorkDaysBean.getACC_EPSEn();
                    setEpsData(accEpsEn);
                    break;
                case "STORE_STORE_BATTERY_SOC":
                    WifiDataController.getInstance().sendWifiInstructions("STORE_GET_Passive_GridChargePower_KEY", "010336370001");
                    bleWorkDaysBean.parseBatterySOCData(event.getData());
                    batterySOC = bleWorkDaysBean.getPVChargePercent();
                    break;
                case "STORE_GET_Passive_GridChargePower_KEY":
                    WifiDataController.getInstance().sendWifiInstructions("STORE_GET_Passive_GridDisChargePower_KEY", "010336380001");
                    chargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "STORE_GET_Passive_GridDisChargePower_KEY":
                    WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_WORK_DAYS", "01033604002C");
                    disChargePower = LocalUtils.unit16TO10_int(event.getData().substring(6, 10));
                    break;
                case "STORE_STORE_WORK_DAYS":
                    // Last step of the read chain, so progress is hidden here.
                    hideProgress();
                    bleWorkDaysBean.parseWorkDaysData(event.getData());
                    chargeWorkDaysList = bleWorkDaysBean.getChargeWorkDaysList();
                    dischargeWorkDaysList = bleWorkDaysBean.getDischargeWorkDaysList();
                    break;
                // 备电模式设置充电功率
                case "STORE_STORE_SET_BATTERY_SOC":
                    WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_Passive_GridChargePower_KEY",
                            "01103637000102" + LocalUtils.tenTo16AddFourSize(chargePower));
                    break;
                case "STORE_WRITE_Passive_GridChargePower_KEY":
                    WifiDataController.getInstance().sendWifiInstructions("STORE_WRITE_Passive_GridDisChargePower_KEY",
                            "01103638000102" + LocalUtils.tenTo16AddFourSize(disChargePower));
                    break;
                case "STORE_WRITE_Passive_GridDisChargePower_KEY":
                    writeUserModeData("0002");
                    break;
                // Each time-of-use reply sends the next slice with its own prefix and character
                // range; MODE9 ends the slices and writes user mode 0001.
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

                case "STORE_STORE_SET_USER_MODE":
                    // In the init flow the chain ends after the user mode and the emergency-power
                    // switch is not written; standalone, the switch state is written next.
                    if (wifiStoreInitActivity != null) {
                        hideProgress();
                        complete();
                        return;
                    }
                    if (DeviceTypeUtil.isStoreH2(false)) {
                        // 应急电源
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_EPS_KEY",
                                "01103446000102" + (switchPower.isChecked() ? "0001" : "0000"));
                    } else {
                        // 应急电源
                        WifiDataController.getInstance().sendWifiInstructions("STORE_SET_EPS_KEY",
                                "01103272000102" + (switchPower.isChecked() ? "0001" : "0000"));
                    }
                    break;
                case "STORE_SET_EPS_KEY":
                    hideProgress();
                    complete();
                    break;
            }
            // Timeout events match no case above, so this check is what hides progress for them.
            if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
        }
    }

    /**
     * null makes the switch throw, which the event handler's catch absorbs; values other than 0, 1
     * and 2 leave the icons unchanged.
     */
    private void setUserMode(String data) {
        // 0-自用模式(0000）1-分时模式(0001)2-备电模式（0002）
        AppLog.d("用户模式：" + data);
        switch (data) {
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

    private void setEpsData(String data) {
        // 00-关闭  01-打开
        switchPower.setChecked("1".equals(data));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkDaysEvent(BleWorkDays bleWorkDays) {
        AppLog.d("收到了分时电价模式设置更改");
        if (bleWorkDays.getType() == 1) {
            // 充电
            if (!chargeWorkDaysList.isEmpty() && chargeWorkDaysList.size() - 1 >= bleWorkDays.getIndex()) {
                BleWorkDays bleWorkDaysLocal = chargeWorkDaysList.get(bleWorkDays.getIndex());
                bleWorkDaysLocal.setPower(bleWorkDays.getPower());
                bleWorkDaysLocal.setStartTime(bleWorkDays.getStartTime());
                bleWorkDaysLocal.setEndTime(bleWorkDays.getEndTime());
                bleWorkDaysLocal.setWeeks(bleWorkDays.getWeeks());
            } else {
                chargeWorkDaysList.add(bleWorkDays);
            }
        } else {
            // 放电
            if (!dischargeWorkDaysList.isEmpty() && dischargeWorkDaysList.size() - 1 >= bleWorkDays.getIndex()) {
                BleWorkDays bleWorkDaysLocal = dischargeWorkDaysList.get(bleWorkDays.getIndex());
                bleWorkDaysLocal.setPower(bleWorkDays.getPower());
                bleWorkDaysLocal.setStartTime(bleWorkDays.getStartTime());
                bleWorkDaysLocal.setEndTime(bleWorkDays.getEndTime());
                bleWorkDaysLocal.setWeeks(bleWorkDays.getWeeks());
            } else {
                dischargeWorkDaysList.add(bleWorkDays);
            }
        }
        // Pushes the merged lists back to the dialog; this requires timeOfUseModeDialog to have
        // been created by onBind4Click.
        timeOfUseModeDialog.setData(chargeWorkDaysList, dischargeWorkDaysList);

    }


    /**
     * In the init flow completion moves WifiStoreInitActivity to page 2; standalone it only shows
     * a success toast.
     */
    private void complete() {
        if (wifiStoreInitActivity == null) {
            ToastUtils.showShort(R.string.local_set_success);
        } else {
            wifiStoreInitActivity.changePage(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
