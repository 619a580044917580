/*
 * Reads a storage device's clock and its country/safety-standard pair over BLE, shows them, and
 * writes the user's choice back. Reading is a chain: readData sends a time query, and
 * onNotifyDataEvent parses the reply and calls readSafeType, whose reply fills the country and
 * standard labels. Saving runs a second chain: saveData builds hex payloads, writeSafeType sends
 * the safety code, that reply triggers the time write, and the final reply goes to setSuccess.
 * nowMode tells the event handler which reply it is waiting for, so only one request may be
 * outstanding at a time. showData switches the fragment into initial-setup mode, which changes the
 * buttons, what back does and where success leads.
 */
package com.norverio.connection.ble.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleStoreInitActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleStoreInitFragment extends BaseFragment {

    @BindView(2805)
    LinearLayout layoutParent;
    @BindView(3838)
    TextView tvTitle;
    @BindView(3818)
    TextView tvSubTitle;

    @BindView(2390)
    Button bntComplete;

    @BindView(3529)
    TextView tvCountry;
    @BindView(3767)
    TextView tvStandardCode;

    @BindView(3436)
    TextView tvAction2;
    @BindView(3840)
    TextView tvTitleExit;
    @BindView(3955)
    RelativeLayout viewTitleBarOrderDetail;
    @BindView(2701)
    ImageView ivAction1;
    @BindView(2719)
    ImageView ivDownIcon;
    @BindView(2720)
    ImageView ivDownIcon2;

    @BindView(3827)
    TextView tvTime;
    @BindView(2385)
    Button bntAutoTime;

    @BindView(3291)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The raw four hex characters read from the device; the first two hold the country and the
     * last two the safety code.
     */
    private String safetyType;
    /**
     * This code and country_Code are decimal strings set either from the device reply or from the
     * picker; while either is null, saveData refuses to write.
     */
    private String saftyCode;
    private String country_Code;
    /**
     * Passed to SafeTypeUtil.getSafeTypeList and then to the picker; showPicker clears it before
     * each call.
     */
    private List<SafeTypeBean> safeTypeData = new ArrayList<>();
    private BleStoreInitActivity bleStoreInitActivity;
    /**
     * Read in initView to choose between the next-step button and the save action, so showData has
     * to run before the view is set up.
     */
    private boolean isInitParam;
    /**
     * The request whose reply is awaited; an empty value falls to the default case, so unexpected
     * replies are ignored.
     */
    private String nowMode = "";
    /**
     * Hex payload built by saveData; writeSafeType sends it, and setSuccess stores it into the
     * device info.
     */
    private String safetyParam;
    /**
     * Hex time payload built by saveData and sent only after the safety write has been answered.
     */
    private String timeParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_init_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so replies reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        tvTitle.setText(R.string.local_remote_control_grid_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction1.setVisibility(View.VISIBLE);
        // In setup mode the save action is hidden and bntComplete is shown instead; both buttons
        // end in saveData, so only the label and placement differ.
        if (isInitParam) {
            bntComplete.setText(R.string.local_next_step);
            tvAction2.setVisibility(View.INVISIBLE);
            bntComplete.setVisibility(View.VISIBLE);
        } else {
            tvAction2.setText(R.string.local_save);
            tvAction2.setVisibility(View.VISIBLE);
            bntComplete.setVisibility(View.GONE);
        }
        readData();
    }

    /**
     * First step of the read chain. nowMode is set before the write so that the reply is matched
     * to the time-parsing case.
     */
    public void readData() {
        showProgress();
        nowMode = "UPD_STORE_DEVICETIME";
        String command = "0103" + "4000" + "0004";
        BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            readData();
            // The refresh spinner stops after a fixed 500 ms whatever the reply does; the progress
            // shown by readData covers the real wait.
            HandlerUtil.getHandler().postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 500L);
        });
    }

    @OnClick(2701)
    public void onBind1Click(View v) {
        // In setup mode, back leaves the whole flow: it finishes the activity, logs out, clears
        // the device's callback and disconnects. Otherwise it returns to the main screen.
        if (isInitParam) {
            mContext.finish();
            BleDataManager.getInstance().logout();
            BleManager.getInstance().clearCharacterCallback(BleDataManager.getInstance().getBleDeviceInfo().getBleDevice());
            BleManager.getInstance().disconnectAllDevice();
        } else {
            gotoBleMain();
        }
    }

    @OnClick(3436)
    public void onBind2Click(View v) {
        saveData();
    }

    /**
     * Both arrow icons and both labels open the same picker.
     */
    @OnClick(2719)
    public void onBind3Click(View v) {
        showPicker();
    }


    @OnClick(3529)
    public void onBind4Click(View v) {
        showPicker();
    }


    @OnClick(2390)
    public void onBind7Click(View v) {
        saveData();
    }

    @OnClick(2385)
    public void onBind8Click(View v) {
        tvTime.setText(Utils.getCurrentTimeNoMin());
    }


    @OnClick(3767)
    public void onBind9Click(View v) {
        showPicker();
    }


    @OnClick(2720)
    public void onBind10Click(View v) {
        showPicker();
    }

    /**
     * Preselects the entry whose codes match the current ones. String.valueOf turns a null code
     * into the text "null", so before anything is read nothing matches and the index stays 0. If
     * several entries match, the last one wins.
     */
    public void showPicker() {
        safeTypeData.clear();
        List<SafeTypeBean> list = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (list.isEmpty()) {
            ToastUtils.showShort(R.string.local_safety_parameters_not_currently_supported);
            return;
        }
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(saftyCode).equals(list.get(i).getSafeCode()) && String.valueOf(country_Code).equals(list.get(i).getCountryCode())) {
                index = i;
            }
        }
        // The callback stores the chosen codes, which saveData later encodes; the labels are
        // updated only for display.
        ViewUtils.showSafeTypePicker(mContext, safeTypeData, index, (index1, bean) -> {
            tvCountry.setText(bean.getCountry());
            tvStandardCode.setText(bean.getSafeTypeName());
            saftyCode = bean.getSafeCode();
            country_Code = bean.getCountryCode();
        }).show();
    }

    /**
     * Fills the labels for the codes read from the device; if no entry matches, the labels keep
     * their previous text.
     */
    private void setSafeType() {
        List<SafeTypeBean> list = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (String.valueOf(saftyCode).equals(list.get(i).getSafeCode()) && String.valueOf(country_Code).equals(list.get(i).getCountryCode())) {
                    tvCountry.setText(list.get(i).getCountry());
                    tvStandardCode.setText(list.get(i).getSafeTypeName());
                }
            }
        }
    }

    private void saveData() {
        String country = tvCountry.getText().toString();
        String safetyCode = tvStandardCode.getText().toString();
        // Appending ":00" gives the time a seconds part, but only the hour and minute are parsed;
        // the seconds are written as the fixed "0000".
        String time = tvTime.getText().toString() + ":00";
        // Both the label and the code are checked, because the label may show text while the code
        // is still unset.
        if (TextUtils.isEmpty(country) || country_Code == null) {
            ToastUtils.showShort(R.string.local_grid_param_tips);
            return;
        }
        if (TextUtils.isEmpty(safetyCode) || saftyCode == null) {
            ToastUtils.showShort(R.string.local_grid_param_safety);
            return;
        }
        // The time string is split only after this check. An empty label would make split(" ")[1]
        // fail, so it has to stop here.
        if (TextUtils.isEmpty(tvTime.getText())) {
            ToastUtils.showShort(R.string.local_grid_param_time);
            return;
        }
        // Each part is converted to hex text by LocalUtils, and the year uses the four-width
        // helper. The order of concatenation below defines the layout of the payload.
        String country1 = LocalUtils.tenTo16Two(country_Code);
        String saftyType1 = LocalUtils.tenTo16Two(saftyCode);
        String year1 = LocalUtils.tenTo16AddFourSize(time.split(" ")[0].split("-")[0]);
        String mouth = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[1]);
        String day = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[2]);
        String h = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[0]);
        String m = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[1]);
        // The country comes before the safety code, which matches how the read reply is split: the
        // first two hex characters are the country and the last two the code.
        safetyParam = country1 + saftyType1;
        // 秒数固定为00
        timeParam = year1 + mouth + day + h + m + "0000";
        // Progress stays visible until setSuccess, a timeout or an exception hides it.
        showProgress();
        writeSafeType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        try {
            // An error reply hides progress but leaves nowMode as it was.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            switch (nowMode) {
                case "UPD_STORE_DEVICETIME":
                    // The reply is read by fixed character positions (year at 6 to 9, then two
                    // characters each for month, day, hour and minute). The rebuilt text uses the
                    // same "-", " " and ":" layout that saveData splits.
                    String year1 = event.getData().substring(6, 10);
                    String mouth = event.getData().substring(10, 12);
                    String day = event.getData().substring(12, 14);
                    String h = event.getData().substring(14, 16);
                    String m = event.getData().substring(16, 18);

                    String time = LocalUtils.unit16TO10Add0(year1) + "-" + LocalUtils.unit16TO10Add0(mouth) + "-" + LocalUtils.unit16TO10Add0(day) + " " + LocalUtils.unit16TO10Add0(h) + ":" + LocalUtils.unit16TO10Add0(m);
                    tvTime.setText(time);
                    // Chains the second read only after the time has been shown, which keeps a
                    // single request in flight.
                    readSafeType();
                    break;
                case "STORE_STORE_SAFETY_TYPE":
                    safetyType = event.getData().substring(6, 10);
                    // 存储安规到设备信息对象中
                    BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safetyType);
                    if (!TextUtils.isEmpty(safetyType) && safetyType.length() == 4) {
                        // Each two-character hex half becomes a decimal string, which is the form
                        // showPicker and setSafeType compare against the list entries.
                        country_Code = LocalUtils.unit16TO10_int(safetyType.substring(0, 2));
                        AppLog.d("country_Code:" + country_Code);
                        saftyCode = LocalUtils.unit16TO10_int(safetyType.substring(2));
                        AppLog.d("saftyCode:" + saftyCode);
                        // When hasSafeType is true, only a toast is shown and the labels are not
                        // filled.
                        if (SafeTypeUtil.hasSafeType(safetyType)) {
                            ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                        } else {
                            setSafeType();
                        }
                    }
                    hideProgress();
                    break;
                case "STORE_STORE_SEND_SAFETY":
                    // On a timeout the time write is skipped; the timeout check after the switch
                    // then clears nowMode and progress.
                    if (event.isTimeout()) {
                        ToastUtils.showShort(R.string.local_set_failed);
                        break;
                    }
                    // 安规已设置,设置设备时间
                    nowMode = "STORE_STORE_SET_DEVICETIME";
                    String command = "0110" + "8020000408" + timeParam;
                    BleManager.getInstance().writeBleData(LocalUtils.sendData((command)));
                    break;
                case "STORE_STORE_SET_DEVICETIME":
                    // 设置完成
                    AppLog.d("设置安规完成：" + event.getData());
                    nowMode = "";
                    setSuccess(event.getData());
                    break;
                default:
                    break;
            }
            // Runs after every case, so any timed-out reply resets the state and hides progress.
            if (event.isTimeout()) {
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            nowMode = "";
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    /**
     * The two branches differ only in the middle four hex characters of the command; writeSafeType
     * uses the same choice, so reads and writes go to the same place.
     */
    private void readSafeType() {
        nowMode = "STORE_STORE_SAFETY_TYPE";
        if (DeviceTypeUtil.isStoreH2(true)) {
            String command = "0103" + "3421" + "0001";
            BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
        } else {
            String command = "0103" + "3208" + "0001";
            BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
        }
    }


    private void writeSafeType() {
        nowMode = "STORE_STORE_SEND_SAFETY";
        if (DeviceTypeUtil.isStoreH2(true)) {
            // Same choice of command as readSafeType, followed by "02" and the safety payload.
            String command = "0110" + "3421" + "0001" + "02" + safetyParam;
            BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
        } else {
            String command = "0110" + "3208" + "0001" + "02" + safetyParam;
            BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
        }
    }

    private void setSuccess(String data) {
        // A reply that starts with "0110", the same prefix the write commands use, counts as
        // success; anything else shows the failure toast.
        String result = data.substring(0, 4);
        if ("0110".equals(result)) {
            // 存储安规到设备信息对象中
            BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safetyParam);
            AppLog.d("安规设置完成，是否初始化进入：" + isInitParam + ",nowMode:" + nowMode);
            // In setup mode, gotoBleInit leaves progress showing during its delay; otherwise a
            // dialog that cannot be dismissed counts down and then opens the main screen.
            if (isInitParam) {
                gotoBleInit();
            } else {
                hideProgress();
                CountdownAlertDialog countdownAlertDialog = new CountdownAlertDialog(mContext)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                countdownAlertDialog.setFinishedConfirmListener(this::gotoBleMain);
                countdownAlertDialog.show();
            }
        } else {
            hideProgress();
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }

    private void gotoBleInit() {
        AppLog.d("安规设置完成，等待...");
        // The page changes only after 10 000 ms. The null check is needed because
        // bleStoreInitActivity is set only through showData.
        HandlerUtil.getHandler().postDelayed(() -> {
            AppLog.d("进入配置下一页...");
            hideProgress();
            if (bleStoreInitActivity != null) {
                bleStoreInitActivity.changePage(1);
            }
        }, 10000);
    }


    private void gotoBleMain() {
        Intent intent = new Intent(mContext, BleMainActivity.class);
        mContext.startActivity(intent);
        // Finishing after the start removes this screen from the back stack.
        mContext.finish();
    }

    /**
     * Gives the fragment the activity that changes pages and turns on setup mode.
     */
    public void showData(BleStoreInitActivity bleStoreInitActivity) {
        this.bleStoreInitActivity = bleStoreInitActivity;
        isInitParam = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
