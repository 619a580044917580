/*
 * Shows and sets an AC-coupled inverter's grid safety type and clock over the Wi-Fi link, running
 * each job as a chain of requests. Opening or refreshing reads the time, and that reply triggers
 * the safety-type read. Saving writes the safety type first and then the time, and the time
 * write's reply decides success. send stores each key in nowMode, and onWifiNotifyDataEvent passes
 * on only replies tagged with it, so onNotifyDataEvent's switch knows which step each reply
 * finishes. On success the host moves to its next page or the screen closes.
 */
package com.norverio.connection.wifi.fragment.ac;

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
import com.norverio.connection.R2;
import com.norverio.connection.wifi.activity.WifiAcInitActivity;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;

import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reads and writes an AC-coupled inverter's grid safety type (country and standard code, register
 * 0x3308) and its clock over Wi-Fi. First page of WifiAcInitActivity (after showData) or the
 * initial setting page of WifiAcDeviceSetActivity. Replies arrive through EventBus, and nowMode
 * records which request the next reply belongs to.
 */
public class WifiAcInitFragment extends BaseFragment {

    /**
     * Keeps this screen's reply tags apart from other Wi-Fi screens. For example, a reply tagged
     * UDP_AC_INIT_UDP_AC_SAFETY_TYPE answers the safety-type read.
     */
    private static final String TAG_PREFIX = "UDP_AC_INIT_";
    @BindView(R2.id.iv_down_icon)
    ImageView ivDownIcon;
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

    @BindView(R2.id.tv_country)
    TextView tvCountry;
    @BindView(R2.id.tv_standard_code)
    TextView tvStandardCode;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.bnt_auto_time)
    Button bntAutoTime;
    @BindView(R2.id.bnt_complete)
    Button bntComplete;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.iv_down_icon2)
    ImageView ivDownIcon2;

    @BindView(R2.id.layout_parent)
    LinearLayout layoutParent;

    /**
     * Reused buffer passed to SafeTypeUtil.getSafeTypeList; showPicker clears it before each
     * build.
     */
    private List<SafeTypeBean> safeTypeData = new ArrayList<>();

    /**
     * Set only by showData. gotoBleInit uses it, so it must be non-null whenever isInitParam is
     * true.
     */
    private WifiAcInitActivity wifiAcInitActivity;

    /**
     * Only nowMode is initialised to ""; the others start null. saftyCode and country_Code stay
     * null until a safety-type reply is parsed or the picker is used, and saveData refuses to send
     * while either is null.
     */
    private String saftyCode, country_Code, safetyTypeAC, nowMode = "";

    /**
     * Set only by showData, so it must be called before the view is built for the first-run layout
     * (next-step button, no save action) to appear.
     */
    private boolean isInitParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_init_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroyView; registering twice without that
        // would make EventBus throw.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_remote_control_grid_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction1.setVisibility(View.VISIBLE);
        if (isInitParam) {
            bntComplete.setText(R.string.local_next_step);
            tvAction2.setVisibility(View.INVISIBLE);
            bntComplete.setVisibility(View.VISIBLE);
        } else {
            tvAction2.setText(R.string.local_save);
            tvAction2.setVisibility(View.VISIBLE);
            bntComplete.setVisibility(View.GONE);
        }
        // Every time the view is built a fresh read starts, replacing any request still pending in
        // nowMode.
        readData();
    }

    /**
     * Starts the read chain: the time reply is handled in onNotifyDataEvent, which then requests
     * the safety type. Setting nowMode before writing ensures the reply is routed to the time
     * branch.
     */
    public void readData() {
        showProgress();
        // Function 03 reads four registers from 0x4000; only the first six of the eight returned
        // bytes are parsed.
        send("UPD_AC_DEVICETIME", "010340000004");

    }

    @Override
    public void setListener() {
        // The spinner is cleared after a fixed 500 ms regardless of whether the reply has
        // arrived; showProgress covers the real wait.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            readData();
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        // During first-time setup, back leaves the whole setup; otherwise it returns to the main
        // screen.
        if (isInitParam) {
            mContext.finish();
        } else {
            gotoBleMain();
        }
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        // The Save entry in the title bar and the next-step button both run saveData; initView
        // makes only one of them visible.
        saveData();
    }

    @OnClick(R2.id.iv_down_icon)
    public void onBind3Click(View view) {
        // The country field, the standard code field and both arrow icons all open the same
        // picker.
        showPicker();
    }

    @OnClick(R2.id.tv_country)
    public void onBind4Click(View view) {
        showPicker();
    }

    @OnClick(R2.id.bnt_complete)
    public void onBind7Click(View view) {
        saveData();
    }

    @OnClick(R2.id.bnt_auto_time)
    public void onBind8Click(View view) {
        // Only the shown text changes. The device clock is written on the next save, which adds
        // ":00" seconds to this text.
        tvTime.setText(Utils.getCurrentTimeNoMin());
    }

    @OnClick(R2.id.tv_standard_code)
    public void onBind9Click(View view) {
        showPicker();
    }

    @OnClick(R2.id.iv_down_icon2)
    public void onBind10Click(View view) {
        showPicker();
    }

    /**
     * Rebuilds the list each time and preselects the entry matching the current codes; with no
     * match, index 0 is preselected. String.valueOf turns a null code into "null", so nothing
     * matches until codes are known.
     */
    public void showPicker() {
        safeTypeData.clear();
        // The list comes back from SafeTypeUtil filled through safeTypeData; a null or empty
        // result means no safety types are offered.
        List<SafeTypeBean> safeTypeBeans = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (safeTypeBeans != null && !safeTypeBeans.isEmpty()) {
            int nowSet = 0;
            for (int i = 0; i < safeTypeBeans.size(); i++) {
                // The last matching entry wins if several share both codes.
                if (String.valueOf(saftyCode).equals(safeTypeBeans.get(i).getSafeCode())
                        && String.valueOf(country_Code).equals(safeTypeBeans.get(i).getCountryCode())) {
                    nowSet = i;
                }
            }
            // A pick updates both labels and both codes together, so saveData then sends the
            // picked pair.
            ViewUtils.showSafeTypePicker(mContext, safeTypeBeans, nowSet, (options1, safeTypeBean) -> {
                tvCountry.setText(safeTypeBean.getCountry());
                tvStandardCode.setText(safeTypeBean.getSafeTypeName());
                saftyCode = safeTypeBean.getSafeCode();
                country_Code = safeTypeBean.getCountryCode();
            }).show();
        } else {
            ToastUtils.showShort(R.string.local_safety_parameters_not_currently_supported);
        }
    }

    /**
     * Fills the labels from the codes read off the device; if no entry matches, the labels keep
     * their previous text.
     */
    private void setSafeType() {
        List<SafeTypeBean> safeTypeBeans = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (safeTypeBeans != null && !safeTypeBeans.isEmpty()) {
            for (int i = 0; i < safeTypeBeans.size(); i++) {
                if (String.valueOf(saftyCode).equals(safeTypeBeans.get(i).getSafeCode())
                        && String.valueOf(country_Code).equals(safeTypeBeans.get(i).getCountryCode())) {
                    // If several entries match, the labels end on the last one.
                    tvCountry.setText(safeTypeBeans.get(i).getCountry());
                    tvStandardCode.setText(safeTypeBeans.get(i).getSafeTypeName());
                }
            }
        }
    }

    /**
     * saveData builds these and the reply steps use them. timeParam is sent once the safety write
     * is answered, and safetyParam is handed to WifiDataController after success.
     */
    private String safetyParam;
    private String timeParam;

    /**
     * Sends the safety type first; the time is written only after the device answers, in
     * onNotifyDataEvent. The time text must be "yyyy-MM-dd HH:mm", or the splits below throw.
     */
    private void saveData() {
        String cuntry = tvCountry.getText().toString();
        String standCode = tvStandardCode.getText().toString();
        // The ":00" suffix makes the string non-empty, so the empty-time check below reads the
        // field itself.
        String time = tvTime.getText().toString() + ":00";
        // The code check rejects a label that was never backed by a parsed reply or a pick.
        if (TextUtils.isEmpty(cuntry) || country_Code == null) {
            ToastUtils.showShort(R.string.local_grid_param_tips);
            return;
        }
        if (TextUtils.isEmpty(standCode) || saftyCode == null) {
            ToastUtils.showShort(R.string.local_grid_param_safety);
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            ToastUtils.showShort(R.string.local_grid_param_time);
            return;
        }
        // Country and standard code each become one byte, so together they fill the single
        // register written at 0x3308.
        String cuntryS = LocalUtils.tenTo16Two(country_Code);
        String standCodeS = LocalUtils.tenTo16Two(saftyCode);
        // Example: "2024-03-05 14:07:00" gives year as four hex digits, then two each for month
        // 03, day 05, hour 0E and minute 07.
        String yearS = LocalUtils.tenTo16AddFourSize(time.split(" ")[0].split("-")[0]);
        String monthS = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[1]);
        String dateS = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[2]);
        String hourS = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[0]);
        String minuteS = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[1]);
        // Seconds are always sent as zero, whatever the ":00" added above.
        String secondS = "00";
        safetyParam = cuntryS + standCodeS;
        // A trailing "00" pads the block to eight bytes, matching the byte count 08 in the time
        // write command.
        timeParam = yearS + monthS + dateS + hourS + minuteS + secondS + "00";
        showProgress();
        // Function 0x10 writes one register (0001) with two data bytes (02) at 0x3308.
        send("UDP_AC_SEND_SAFETY", "01103308000102" + safetyParam);
    }

    /**
     * Sends one request under this screen's tag for mode; the reply comes back with the same tag.
     */
    private void send(String mode, String cmd) {
        // nowMode is set before sending so the reply matches this step. A send made from inside
        // onNotifyDataEvent moves the chain on to its next step.
        nowMode = mode;
        WifiDataController.getInstance().sendWifiInstructions(TAG_PREFIX + mode, cmd);
    }

    /**
     * Wi-Fi replies to this screen's current request, and a timeout, go to onNotifyDataEvent in
     * the form the BLE screens receive them; replies to other screens' requests are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // A timeout is passed on no matter which screen's request it ended, because it carries
        // TIME_OUT instead of a request tag.
        if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            onNotifyDataEvent(new NotifyDataEvent(true, true, "", null));
        } else if (event.getDataType() != null && nowMode != null && event.getDataType().equals(TAG_PREFIX + nowMode)) {
            onNotifyDataEvent(new NotifyDataEvent(false, false, null, event.getData()));
        }
    }

    private void onNotifyDataEvent(NotifyDataEvent event) {
        // Any parse failure, such as a reply shorter than the substrings expect, resets the mode
        // so a stale step cannot consume a later reply.
        try {
            // A reply flagged by LocalUtils.isErrorCode only stops the spinner and leaves nowMode
            // as it is, so a later reply with the right tag still goes to that step.
            if (LocalUtils.isErrorCode(event.getData())) {
                hideProgress();
                return;
            }
            switch (nowMode) {
                case "UPD_AC_DEVICETIME":
                    // The data bytes start at character 6, after the 3-byte header; year spans 2
                    // bytes, the other fields 1 byte each.
                    String year = event.getData().substring(6, 10);
                    String month = event.getData().substring(10, 12);
                    String date = event.getData().substring(12, 14);
                    String hour = event.getData().substring(14, 16);
                    String minute = event.getData().substring(16, 18);
                    year = LocalUtils.unit16TO10Add0(year);
                    month = LocalUtils.unit16TO10Add0(month);
                    date = LocalUtils.unit16TO10Add0(date);
                    hour = LocalUtils.unit16TO10Add0(hour);
                    minute = LocalUtils.unit16TO10Add0(minute);
                    tvTime.setText(year + "-" + month + "-" + date + " " + hour + ":" + minute);
                    // The time reply triggers the safety-type read. The spinner stays on until
                    // that second reply, so both reads appear as one wait.
                    send("UDP_AC_SAFETY_TYPE", "010333080001");
                    break;
                case "UDP_AC_SAFETY_TYPE":
                    // Two bytes: the high byte is the country code and the low byte the standard
                    // code, both stored as decimal strings for matching.
                    safetyTypeAC = event.getData().substring(6, 10);
                    WifiDataController.getInstance().setSafeType(safetyTypeAC);
                    if (!TextUtils.isEmpty(safetyTypeAC) && safetyTypeAC.length() == 4) {
                        // For example, 0A03 gives country code "10" and standard code "3".
                        String country = safetyTypeAC.substring(0, 2);
                        String safetyCode = safetyTypeAC.substring(2);
                        country_Code = LocalUtils.unit16TO10_int(country);
                        saftyCode = LocalUtils.unit16TO10_int(safetyCode);
                        // When hasSafeType is true, only a toast is shown and the labels are left
                        // unfilled.
                        if (SafeTypeUtil.hasSafeType(safetyTypeAC)) {
                            ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                        } else {
                            setSafeType();
                        }
                    }
                    hideProgress();
                    break;
                case "UDP_AC_SEND_SAFETY":
                    // The safety write's reply is not inspected further; any reply that passes the
                    // error check moves on to the time write, which writes four registers at
                    // 0x8020 with eight data bytes.
                    send("UDP_AC_SET_DEVICETIME", "01108020000408" + timeParam);
                    break;
                case "UDP_AC_SET_DEVICETIME":
                    // The log text means "safety setting complete".
                    AppLog.d("设置安规完成：" + event.getData());
                    nowMode = "";
                    hideProgress();
                    // setSuccess judges only the time write's reply, so its result stands for the
                    // whole save.
                    setSuccess(event.getData());
                    break;
            }
            // A timeout is checked after the switch, so a timed-out event whose data passed the
            // error check may already have advanced the chain.
            if (event.isTimeout()) {
                // After a timeout the pending key is dropped, so a late reply to the timed-out
                // request is ignored.
                nowMode = "";
                hideProgress();
            }
        } catch (Exception e) {
            nowMode = "";
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    private void setSuccess(String data) {
        // A success reply echoes the write-multiple function code 0x10 after device address 01.
        if ("0110".equals(data.substring(0, 4))) {
            ToastUtils.showShort(R.string.local_set_success);
            // On success the saved safety pair is handed to WifiDataController, the same call the
            // read branch makes with the word read back.
            WifiDataController.getInstance().setSafeType(safetyParam);
            // The log text means "safety setting complete, entered from initialisation:".
            AppLog.d("安规设置完成，是否初始化进入：" + isInitParam + ",nowMode:" + nowMode);
            // First-time setup moves the host to page 1; otherwise the screen closes.
            if (isInitParam) {
                gotoBleInit();
            } else {
                gotoBleMain();
            }
        } else {
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }

    private void gotoBleInit() {
        // This is the same page that WifiAcCheckDeviceFragment's back button asks the host for.
        wifiAcInitActivity.changePage(1);
    }

    /**
     * The main screen (WifiStoreMainActivity) is still below this one and reads the device again
     * when it comes back.
     */
    private void gotoBleMain() {
        mContext.finish();
    }

    /**
     * Marks this fragment as part of first-time setup; wifiAcInitActivity is used to advance to the
     * next page on success.
     */
    public void showData(WifiAcInitActivity wifiAcInitActivity) {
        this.wifiAcInitActivity = wifiAcInitActivity;
        this.isInitParam = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, later replies are no longer delivered, so they cannot reach the
        // unbound views.
        EventBus.getDefault().unregister(this);
    }
}
