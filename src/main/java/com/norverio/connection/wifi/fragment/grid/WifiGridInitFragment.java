/*
 * Reads an inverter's grid time and its country/safety-standard setting over Wi-Fi, shows them,
 * and lets the user pick a new standard and write it back. initView registers with EventBus and
 * calls readData, which requests the time. The time reply creates gridDataBean and requests the
 * safety setting, and that reply fills countryCode, safeTypeCode and the labels. Saving validates
 * the codes, encodes them together with the time text, and calls setGridSafetyType. A
 * UDP_SET_GRID_TIME reply then triggers setComplete, which ends the screen through a dialog.
 * Replies arrive only while the fragment is registered, between initView and onDestroy.
 */
package com.norverio.connection.wifi.fragment.grid;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDataBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseFragment;
import com.norverio.connection.common.bean.SafeTypeBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.SinglePicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiGridInitFragment extends BaseFragment {
    @BindView(R2.id.bnt_complete)
    Button bntComplete;
    /**
     * Created by the first UDP_GRID_TIME reply. The safety reply uses it unchecked, which works
     * because the safety request is only sent from the time reply handler.
     */
    private BleGridDataBean gridDataBean;
    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_country)
    TextView tvCountry;
    @BindView(R2.id.tv_standardCode)
    TextView tvStandardCode;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Zero in both codes means nothing has been chosen, and setSafeTypeData refuses to write in
     * that state. The codes are set from the device's safety reply or from the picker.
     */
    private int countryCode = 0;
    private int safeTypeCode = 0;
    /**
     * Rebuilt on every call to getSafeTypeDataList, and passed to the picker as its item list.
     */
    private List<SafeTypeBean> safeTypeData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi_grid_conparam_lib;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must come before readData, because the reply to its request is delivered as
        // an event to this object.
        EventBus.getDefault().register(this);
        this.ivAction1.setImageResource(R.drawable.ic_back);
        this.tvAction2.setVisibility(View.VISIBLE);
        this.tvAction2.setText(R.string.local_save);
        this.tvTitle.setText(R.string.local_remote_control_grid_parameters);
        readData();
    }

    private void readData() {
        // The progress indicator shown here is hidden by the safety reply or by a TIME_OUT event,
        // not by the time reply.
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_TIME", "010301370004");
    }

    @Override
    public void setListener() {
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is stopped at once, and the progress shown by readData takes
                // its place while the reads repeat.
                WifiGridInitFragment.this.swipeRefreshLayout.setRefreshing(false);
                WifiGridInitFragment.this.readData();
            }
        });
    }

    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        this.mContext.finish();
    }

    /**
     * The tvAction2 action and bntComplete both save through setSafeTypeData.
     */
    @OnClick({R2.id.tv_action_2})
    public void onBind2Click(View view) {
        setSafeTypeData();
    }

    @OnClick({2385})
    public void onBind3Click(View view) {
        // Whatever text this puts in tvTime is what writeData later splits and encodes.
        this.tvTime.setText(Utils.getCurrentTimeNoMin());
    }

    @OnClick({R2.id.bnt_complete})
    public void onBind4Click(View view) {
        setSafeTypeData();
    }

    @OnClick({R2.id.tv_country})
    public void onBind5Click(View view) {
        showPicker();
    }

    /**
     * onBind6Click and onBind8Click open the same picker as the country and standard fields.
     */
    @OnClick({2719})
    public void onBind6Click(View view) {
        showPicker();
    }

    @OnClick({R2.id.tv_standardCode})
    public void onBind7Click(View view) {
        showPicker();
    }

    @OnClick({2720})
    public void onBind8Click(View view) {
        showPicker();
    }

    public void showPicker() {
        // The returned list is the safeTypeData field itself, so data and the list handed to the
        // picker are the same object.
        List<SafeTypeBean> data = getSafeTypeDataList();
        if (data != null && !data.isEmpty()) {
            // the last entry matching the current codes is preselected
            int selectedIndex = 0;
            // Without a break, the last matching entry wins, and no match leaves index 0. For
            // example, with countryCode 1 and safeTypeCode 2, an entry whose country code is "1"
            // and safe code is "2" is preselected.
            for (int i = 0; i < data.size(); i++) {
                if (String.valueOf(this.safeTypeCode).equals(data.get(i).getSafeCode()) && String.valueOf(this.countryCode).equals(data.get(i).getCountryCode())) {
                    selectedIndex = i;
                }
            }
            ViewUtils.showSafeTypePicker(this.mContext, this.safeTypeData, selectedIndex, new SinglePicker.OnItemPickListener<SafeTypeBean>() {
                @Override
                public void onItemPicked(int index, SafeTypeBean item) {
                    WifiGridInitFragment.this.tvCountry.setText(item.getCountry());
                    WifiGridInitFragment.this.tvStandardCode.setText(item.getSafeTypeName());
                    // Integer.parseInt throws NumberFormatException if an entry's code text is not
                    // a decimal integer.
                    WifiGridInitFragment.this.safeTypeCode = Integer.parseInt(item.getSafeCode());
                    WifiGridInitFragment.this.countryCode = Integer.parseInt(item.getCountryCode());
                }
            }).show();
            return;
        }
        // Reached when the list is null or empty, so no picker opens.
        ToastUtils.showShort(R.string.local_safety_parameters_not_currently_supported);
    }

    private void setSafeTypeData() {
        // The write is refused only when both codes are zero; one zero code is allowed through.
        if (this.countryCode == 0 && this.safeTypeCode == 0) {
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
        } else {
            writeData();
        }
    }

    private void writeData() {
        showProgress();
        // The country code comes first and the safety code second, each converted by
        // LocalUtils.tenTo16Two.
        String code = LocalUtils.tenTo16Two(String.valueOf(this.countryCode)) + LocalUtils.tenTo16Two(String.valueOf(this.safeTypeCode));
        // The time text must read "YYYY-MM-DD HH:MM", with the date and time split by one space;
        // a text without the space is refused, and other malformed shapes make the indexing below throw.
        String[] temp = this.tvTime.getText().toString().trim().split(" ");
        if (temp.length < 2) {
            // The progress indicator was shown at the top of this method, so it must be hidden
            // before returning early.
            hideProgress();
            ToastUtils.showShort(R.string.local_my_home_total_power_error);
            return;
        }
        String[] tempYMD = temp[0].split("\\-");
        String[] tempHM = temp[1].split(":");
        // The payload is year (via tenTo16Add0AddRatio with 0), month, day, hour and minute (each
        // via tenTo16Two), followed by a fixed "0000".
        String time = LocalUtils.tenTo16Add0AddRatio(tempYMD[0], 0) + LocalUtils.tenTo16Two(tempYMD[1]) + LocalUtils.tenTo16Two(tempYMD[2]) + LocalUtils.tenTo16Two(tempHM[0]) + LocalUtils.tenTo16Two(tempHM[1]) + "0000";
        // Completion is signalled later by a UDP_SET_GRID_TIME event, which calls setComplete.
        WifiDataController.getInstance().setGridSafetyType(code, time);
    }

    private List<SafeTypeBean> getSafeTypeDataList() {
        // Whatever list SafeTypeUtil returns replaces the field, so callers must use the returned
        // list, not an older reference.
        this.safeTypeData.clear();
        this.safeTypeData = SafeTypeUtil.getSafeTypeList(this.mContext, this.safeTypeData);
        return this.safeTypeData;
    }

    /**
     * Updates only the labels for the current codes. With several matches the last one is shown,
     * and with no match the previous text stays.
     */
    private void setSafeType() {
        List<SafeTypeBean> data = getSafeTypeDataList();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (String.valueOf(this.safeTypeCode).equals(data.get(i).getSafeCode()) && String.valueOf(this.countryCode).equals(data.get(i).getCountryCode())) {
                    this.tvCountry.setText(data.get(i).getCountry());
                    this.tvStandardCode.setText(data.get(i).getSafeTypeName());
                }
            }
        }
    }

    /**
     * Runs on the main thread so the view updates are allowed. Any exception in the branches is
     * caught and only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_GRID_TIME")) {
                // The first reply builds the bean from the raw data; later replies, such as after
                // a refresh, only replace its time.
                if (this.gridDataBean == null) {
                    this.gridDataBean = new BleGridDataBean(event.getData());
                } else {
                    this.gridDataBean.setTime(event.getData());
                }
                this.tvTime.setText(this.gridDataBean.getTime());
                // Requests the safety setting only after the time has arrived, which guarantees
                // gridDataBean exists for the next branch.
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010310080002");
            } else if (event.getDataType().equals("UDP_GRID_SAFETY")) {
                hideProgress();
                this.gridDataBean.setSafeTypeData(this.mContext, event.getData());
                this.tvTime.setText(this.gridDataBean.getTime());
                // The codes are copied from the bean only after setSafeTypeData has parsed the
                // reply.
                this.countryCode = this.gridDataBean.getCountryCode();
                this.safeTypeCode = this.gridDataBean.getSafeTypeCode();
                setSafeType();
            } else if (event.getDataType().equals("UDP_SET_GRID_TIME")) {
                setComplete();
            } else if (event.getDataType().equals("UDP_SET_GRID_SAFETY")) {
                // the safety write is followed by the time write, which completes the flow
            } else {
                // A timeout hides the progress for whichever request was pending. Event types not
                // listed here are ignored.
                if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                    hideProgress();
                }
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
    }

    private void setComplete() {
        hideProgress();
        // Device type 3 gets a countdown dialog on the current activity. Every other type gets a
        // restart prompt.
        int type = DeviceTypeUtil.getDeviceType(WifiDataController.getInstance().getDeviceInfoBean().getDeviceType());
        if (type == 3) {
            CountdownAlertDialog countdownAlertDialog = new CountdownAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(false);
            countdownAlertDialog.setFinishedConfirmListener(new CountdownAlertDialog.OnFinishedConfirmListener() {
                @Override
                public void finishedConfirm() {
                    WifiGridInitFragment.this.mContext.finish();
                }
            });
            countdownAlertDialog.show();
            return;
        }
        new GoodAlertDialog(this.mContext).builder().setAutoDissmiss(true).setCanceledOnTouchOutside(false).setTitle(R.string.local_device_maintenance_restart).setMsg(R.string.local_inverter_restart_takes_effect).setMsgColor(R.color.color_red_text).setPositiveButton(R.string.local_restart_now, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restart command is sent and the activity finishes without waiting for a
                // reply.
                WifiDataController.getInstance().sendWifiInstructions("UDP_INVERTER_RESTART", "0110801A0001020001");
                ToastUtils.showShort(R.string.local_wifi_device_restart);
                WifiGridInitFragment.this.mContext.finish();
            }
        }).setNegativeButton(R.string.local_later_to_say_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing later also closes the screen, leaving the new setting to take effect on
                // a later restart.
                WifiGridInitFragment.this.mContext.finish();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed fragment and touching its released
        // views.
        EventBus.getDefault().unregister(this);
    }
}
