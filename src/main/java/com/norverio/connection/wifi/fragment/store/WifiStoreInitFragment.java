/*
 * Reads a storage device's clock and grid safety setting over the Wi-Fi link, shows them for
 * editing, and writes them back. Each step sends a command through WifiDataController and goes on
 * only when onWifiNotifyDataEvent gets the reply tagged with the same type: a time read leads to a
 * safety read, and a save writes the safety setting, then the time, then checks the result. No
 * reply arrives unless initView has registered the fragment on EventBus, and showData must run
 * before initView for init mode to shape the buttons. Picker choices and device replies share the
 * country_Code and saftyCode fields, which saveData encodes.
 */
package com.norverio.connection.wifi.fragment.store;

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
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.activity.WifiMainActivity;
import com.norverio.connection.wifi.activity.WifiStoreInitActivity;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiStoreInitFragment extends BaseFragment {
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
    @BindView(R2.id.iv_down_icon)
    ImageView ivDownIcon;
    @BindView(R2.id.iv_down_icon2)
    ImageView ivDownIcon2;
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
    @BindView(R2.id.layout_parent)
    LinearLayout layoutParent;
    /**
     * Decimal strings of the country and safety codes, filled from the device reply or the picker.
     * They stay null until one of those runs, and saveData treats null as nothing chosen.
     */
    private String safetyType, country_Code, saftyCode;
    /**
     * True only after showData. It selects the init flow (next step, back finishes) or the edit
     * flow (save, back opens the main screen).
     */
    private boolean isInitParam;
    private List<SafeTypeBean> safeTypeData = new ArrayList<>();
    /**
     * Hex payloads built by saveData and used later by writeSafeType and by the reply handler, so
     * they must be set before the first write is sent.
     */
    private String safetyParam,timeParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ble_init_set_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without this registration no reply reaches onWifiNotifyDataEvent; onDestroyView undoes
        // it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_remote_control_grid_parameters);
        ivAction1.setImageResource(R.drawable.ic_back);
        ivAction1.setVisibility(View.VISIBLE);
        // Read only once here, so showData must already have set isInitParam.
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
     * Starts the read chain. The progress indicator stays up until the safety-type reply, a
     * timeout or an exception in the handler hides it.
     */
    public void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UPD_STORE_DEVICETIME", "010340000004");
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //刷新
            readData();
            // The pull spinner stops after 500 ms whether or not the device has answered; the
            // progress indicator from readData tracks the real reply.
            HandlerUtil.getHandler().postDelayed(() -> swipeRefreshLayout.setRefreshing(false), 500);
        });
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        if (isInitParam) {
            mContext.finish();
        } else {
            gotoBleMain();
        }
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.iv_down_icon)
    public void onBind3Click(View view) {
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
     * Preselects the entry whose safety and country codes both equal the current ones. With no
     * match, including while the codes are null (String.valueOf gives "null"), index 0 is used,
     * and if several match the last one wins.
     */
    public void showPicker() {
        safeTypeData.clear();
        List<SafeTypeBean> safeTypeList = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (safeTypeList.isEmpty()) {
            ToastUtils.showShort(R.string.local_safety_parameters_not_currently_supported);
            return;
        }
        int select = 0;
        for (int i = 0; i < safeTypeList.size(); i++) {
            if (String.valueOf(saftyCode).equals(safeTypeList.get(i).getSafeCode()) && String.valueOf(country_Code).equals(safeTypeList.get(i).getCountryCode())) {
                select = i;
            }
        }
        // Choosing an entry sets both labels and both codes together, so saveData sees a matching
        // pair.
        ViewUtils.showSafeTypePicker(mContext, safeTypeData, select, (position, safeTypeBean) -> {
            tvCountry.setText(safeTypeBean.getCountry());
            tvStandardCode.setText(safeTypeBean.getSafeTypeName());
            saftyCode = safeTypeBean.getSafeCode();
            country_Code = safeTypeBean.getCountryCode();
        }).show();
    }

    /**
     * Fills the labels from the list entry that matches the codes read from the device. It leaves
     * them as they are when the list is empty or nothing matches.
     */
    private void setSafeType() {
        List<SafeTypeBean> safeTypeList = SafeTypeUtil.getSafeTypeList(mContext, safeTypeData);
        if (safeTypeList.isEmpty()) {
            return;
        }
        for (int i = 0; i < safeTypeList.size(); i++) {
            if (String.valueOf(saftyCode).equals(safeTypeList.get(i).getSafeCode()) && String.valueOf(country_Code).equals(safeTypeList.get(i).getCountryCode())) {
                tvCountry.setText(safeTypeList.get(i).getCountry());
                tvStandardCode.setText(safeTypeList.get(i).getSafeTypeName());
            }
        }
    }

    private void saveData() {
        String country = tvCountry.getText().toString();
        String standardCode = tvStandardCode.getText().toString();
        // The parsing below reads only year, month, day, hour and minute, so the ":00" suffix is
        // dropped again.
        String time = tvTime.getText().toString() + ":00";
        if (TextUtils.isEmpty(country) || country_Code == null)  {
            ToastUtils.showShort(R.string.local_grid_param_tips);
            return;
        }
        if (TextUtils.isEmpty(standardCode) || saftyCode == null) {
            ToastUtils.showShort(R.string.local_grid_param_safety);
            return;
        }
        if (TextUtils.isEmpty(tvTime.getText())) {
            ToastUtils.showShort(R.string.local_grid_param_time);
            return;
        }
        // The splits expect tvTime to read "Y-M-D h:m" with one space between date and time. Text
        // such as "YYYY-MM-DD hh:mm" yields the parts YYYY, MM, DD, hh and mm, each turned to hex:
        // the year by tenTo16AddFourSize and the rest by tenTo16Two.
        String countrytx = LocalUtils.tenTo16Two(country_Code);
        String countrysfy = LocalUtils.tenTo16Two(saftyCode);
        String timetxn = LocalUtils.tenTo16AddFourSize(time.split(" ")[0].split("-")[0]);
        String timetxy = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[1]);
        String timetxr = LocalUtils.tenTo16Two(time.split(" ")[0].split("-")[2]);
        String timetxs = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[0]);
        String timetxf = LocalUtils.tenTo16Two(time.split(" ")[1].split(":")[1]);
        safetyParam = countrytx + countrysfy;
        // The five encoded fields followed by four zero characters form the time payload that is
        // appended to the set-time command.
        timeParam = timetxn + timetxy + timetxr + timetxs + timetxf + "0000";
        // Only the safety write is sent here; the reply handler sends the time write once the
        // safety reply arrives.
        showProgress();
        writeSafeType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent dataEvent) {
        try {
            switch (dataEvent.getDataType()) {
                case "UPD_STORE_DEVICETIME":
                    // The first six characters of the reply are skipped. Characters 6–9 hold the
                    // year in hex, and each following pair holds the month, day, hour and minute.
                    String year = dataEvent.getData().substring(6, 10);
                    String month = dataEvent.getData().substring(10, 12);
                    String day = dataEvent.getData().substring(12, 14);
                    String hour = dataEvent.getData().substring(14, 16);
                    String min = dataEvent.getData().substring(16, 18);
                    String time = LocalUtils.unit16TO10Add0(year) + "-" + LocalUtils.unit16TO10Add0(month)
                            + "-" + LocalUtils.unit16TO10Add0(day) + " " + LocalUtils.unit16TO10Add0(hour)
                            + ":" + LocalUtils.unit16TO10Add0(min);
                    tvTime.setText(time);
                    readSafeType();
                    break;
                case "STORE_STORE_SAFETY_TYPE":
                    // Four hex characters: the first two give the country code and the last two
                    // the safety code, each turned into a decimal string.
                    safetyType = dataEvent.getData().substring(6, 10);
                    WifiDataController.getInstance().setSafeType(safetyType);
                    if (!TextUtils.isEmpty(safetyType) && safetyType.length() == 4) {
                        country_Code = LocalUtils.unit16TO10_int(safetyType.substring(0, 2));
                        AppLog.d("country_Code:" + country_Code);
                        saftyCode = LocalUtils.unit16TO10_int(safetyType.substring(2));
                        AppLog.d("saftyCode:" + saftyCode);
                        // When hasSafeType returns true, only a toast is shown and the labels are
                        // not filled.
                        if (SafeTypeUtil.hasSafeType(safetyType)) {
                            ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                        } else {
                            setSafeType();
                        }
                    }
                    hideProgress();
                    break;
                case "STORE_STORE_SEND_SAFETY":
                    // Second step of a save: once a reply to the safety write arrives, the time
                    // payload is sent. setSuccess judges the result from the time write's reply
                    // alone.
                    WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SET_DEVICETIME", "01108020000408"+timeParam);
                    break;
                case "STORE_STORE_SET_DEVICETIME":
                    AppLog.d("设置安规完成：" + dataEvent.getData());
                    setSuccess(dataEvent.getData());
                    break;
            }
            // The timeout tag is not one of the switch cases, so it is checked here to clear the
            // progress indicator.
            if (dataEvent.getDataType().equals(WifiDataController.TIME_OUT)) {
                //数据交互超时
                hideProgress();
            }
        } catch (Exception e) {
            hideProgress();
            AppLog.e(e.toString());
        }
    }

    /**
     * The address sent differs by device model, but both models use the same reply type.
     */
    private void readSafeType() {
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SAFETY_TYPE", "010334210001");
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SAFETY_TYPE", "010332080001");
        }
    }

    private void writeSafeType() {
        if (DeviceTypeUtil.isStoreH2(false)) {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SEND_SAFETY", "01103421000102"+safetyParam);
        } else {
            WifiDataController.getInstance().sendWifiInstructions("STORE_STORE_SEND_SAFETY", "01103208000102"+safetyParam);
        }
    }

    /**
     * A reply starting with "0110" counts as success; a reply shorter than four characters throws
     * and goes to the caller's catch. On success the new safety payload is stored in the
     * controller before navigating.
     */
    private void setSuccess(String result) {
        if ("0110".equals(result.substring(0,4))) {
            WifiDataController.getInstance().setSafeType(safetyParam);
            AppLog.d("安规设置完成，是否初始化进入：" + isInitParam);
            if (isInitParam) {
                gotoBleInit();
            } else {
                hideProgress();
                // The dialog cannot be dismissed, so the only way on is its finished callback,
                // which opens the main screen.
                CountdownAlertDialog dialog = new CountdownAlertDialog(mContext).builder().setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                dialog.setFinishedConfirmListener(() -> {
                    gotoBleMain();
                });
                dialog.show();
            }
        } else {
            hideProgress();
            ToastUtils.showShort(R.string.local_set_failed);
        }
    }

    /**
     * Waits ten seconds with the progress indicator still shown, then moves the host activity to
     * page 1. If showData was never called, the page does not change.
     */
    private void gotoBleInit() {
        AppLog.d("安规设置完成，等待...");
        HandlerUtil.getHandler().postDelayed(() -> {
            AppLog.d("进入配置下一页...");
            hideProgress();
            if (wifiStoreInitActivity != null) {
                wifiStoreInitActivity.changePage(1);
            }
        }, 10 * 1000);
    }

    /**
     * Host activity passed in by showData; null in edit mode.
     */
    private WifiStoreInitActivity wifiStoreInitActivity;

    private void gotoBleMain() {
        mContext.startActivity(new Intent(mContext, WifiMainActivity.class));
        mContext.finish();
    }

    /**
     * Puts the fragment into init mode; must be called before initView.
     */
    public void showData(WifiStoreInitActivity activity) {
        wifiStoreInitActivity = activity;
        isInitParam = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops replies that arrive after the view is destroyed from reaching
        // released views.
        EventBus.getDefault().unregister(this);
    }
}
