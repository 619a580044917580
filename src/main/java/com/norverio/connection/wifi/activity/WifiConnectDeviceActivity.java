/*
 * Lets the user check that the phone is on the inverter's hotspot and then asks the device which
 * type it is. initViews registers for bus events and network changes, and onDestroy removes both.
 * Every network change and every resume refreshes the shown SSID and whether the connect button is
 * enabled. A click on connect resets the shared WifiDataController and sends one read. The reply
 * comes back as a WifiNotifyDataEvent on the main thread, and openDevice stores the type code and
 * type on the controller before the matching main screen opens.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.NetWorkReceiver;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.event.NetworkStateEvent;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Entry of the Wi-Fi (device access point) connection, opened from ConnectTypeActivity with the
 * entry type gotoScanType (1 account, 2 administrator, 3 dealer). The phone joins the inverter's
 * hotspot ("DTU:..." SSID) in the system settings; "connect" then reads the device type code over
 * UDP and opens WifiMainActivity for grid inverters or WifiStoreMainActivity for AC-coupled and
 * storage inverters.
 */
public class WifiConnectDeviceActivity extends BaseActivity {

    /** Device type code register (0x8F00, one register). */
    static final String READ_DEVICE_TYPE = "UDP_CONNECT_DEVICE_TYPE";

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_connect_notice)
    TextView tvConnectNotice;
    @BindView(R2.id.tv_current_wifi)
    TextView tvCurrentWifi;
    @BindView(R2.id.bnt_wifi_setting)
    Button bntWifiSetting;
    @BindView(R2.id.bnt_connect_device)
    Button bntConnectDevice;

    /**
     * Entry type from the launching intent. It is handed to WifiDataController on connect, so
     * later screens see it.
     */
    private int gotoType;
    private NetWorkReceiver netWorkReceiver;
    /**
     * True only while this screen's own type read is pending. Replies that arrive at other times
     * are ignored.
     */
    private boolean isReading;

    public static void launch(Activity activity, int gotoType) {
        Intent intent = new Intent(activity, WifiConnectDeviceActivity.class);
        intent.putExtra("gotoScanType", gotoType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_connect_device_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation the saved state holds the entry type. Reading only the intent would
        // also work, but the saved value is the one this screen last kept.
        if (savedInstanceState == null) {
            gotoType = getIntent().getIntExtra("gotoScanType", 0);
        } else {
            gotoType = savedInstanceState.getInt("gotoScanType", 0);
        }
        AppLog.d("wifi gotoType:" + gotoType);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_wifi_connection);
        tvConnectNotice.setText(R.string.local_remote_control_wifi_connet_notice_local);
        EventBus.getDefault().register(this);
        netWorkReceiver = WiFiManager.registerNetWorkReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user returns here from the system Wi-Fi settings, so the SSID and the button state
        // are read again on every resume.
        refreshWifiState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("gotoScanType", gotoType);
    }

    private void refreshWifiState() {
        String ssid = WiFiManager.getWifiSSID();
        // A null or empty SSID shows as "N/A".
        tvCurrentWifi.setText(getString(R.string.local_current_wifi, TextUtils.isEmpty(ssid) ? "N/A" : ssid));
        // Connect is enabled only while the phone is on a device hotspot.
        bntConnectDevice.setEnabled(WiFiManager.isMyWifiMode());
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.bnt_wifi_setting)
    public void onBind2Click(View view) {
        WiFiManager.gotoWifiSettings(this);
    }

    @OnClick(R2.id.bnt_connect_device)
    public void onBind3Click(View view) {
        connectDevice();
    }

    /**
     * Only on the inverter's hotspot: resets what a previous device left in WifiDataController,
     * keeps the entry type and hotspot name, and asks the device for its type code.
     */
    private void connectDevice() {
        // Checked again because the network can change between the last refresh and the click.
        if (!WiFiManager.isMyWifiMode()) {
            ToastUtils.showShort(R.string.local_the_current_wifi_is_not_available);
            return;
        }
        WifiDataController controller = WifiDataController.getInstance();
        // Both clears run before the new entry type and SSID are set, so nothing from an earlier
        // device survives into this session.
        controller.clearGrid();
        controller.clear();
        controller.setGotoType(gotoType);
        controller.setWifiSSID(WiFiManager.getConnectedDeveceTypeName());
        // The flag is set before the request is sent, so a fast reply is not dropped by the guard
        // in onWifiNotifyDataEvent.
        isReading = true;
        showProgress();
        controller.sendWifiInstructions(READ_DEVICE_TYPE, "01038F000001");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // Events of other data types, and any reply after a timeout, end here without effect.
        if (!isReading) {
            return;
        }
        if (READ_DEVICE_TYPE.equals(event.getDataType())) {
            isReading = false;
            hideProgress();
            try {
                // The reply is hex text, and characters 6 to 9 hold the register value. For
                // example "0103020011..." gives "0011". Data that is too short or null throws, and
                // the catch shows a data-error toast.
                openDevice(event.getData().substring(6, 10).toUpperCase());
            } catch (Exception e) {
                AppLog.e(e.toString());
                ToastUtils.showShort(R.string.local_data_error);
            }
        } else if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
            isReading = false;
            hideProgress();
        }
    }

    /**
     * typeCode is the 4-digit hex device type code, e.g. "0011" (grid) or "0050" (storage).
     */
    void openDevice(String typeCode) {
        // The code and the mapped type are stored even when the type turns out to be unsupported.
        int deviceType = DeviceTypeUtil.getDeviceType(typeCode);
        AppLog.d("wifi device typeCode:" + typeCode + ",deviceType:" + deviceType);
        WifiDataController.getInstance().setDeviceTypeCode(typeCode);
        WifiDataController.getInstance().setDeviceType(deviceType);
        // Types 2, 3 and 6 open the grid main screen, and 4 and 5 open the storage main screen.
        // Any other value, e.g. 0, only shows a toast and leaves the user here.
        if (deviceType == 2 || deviceType == 3 || deviceType == 6) {
            WifiMainActivity.launch(this);
        } else if (deviceType == 4 || deviceType == 5) {
            WifiStoreMainActivity.launch(this);
        } else {
            ToastUtils.showShort(R.string.local_device_not_supported);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkStateEvent event) {
        refreshWifiState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the two registrations made in initViews.
        EventBus.getDefault().unregister(this);
        WiFiManager.unRegisterNetWork(this, netWorkReceiver);
    }
}
