/*
 * Runs a timed scan, lists the matching devices and connects to the one tapped, allowing one
 * attempt at a time through waitConnect and nowMode. A successful ConnectEvent clears
 * BleDataManager and starts it again with the tapped device. For an inverter, two reads follow in
 * a fixed order, device type then safety standard, and each reply arrives as a NotifyDataEvent
 * matched by nowMode. The identity bean and the standard reach BleDataManager only after the
 * second reply; then the next screen opens. Any failed reply, error code or exception ends the
 * identification, clears the shared state and disconnects.
 */
package com.norverio.connection.ble.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norverio.connection.R;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.adapter.BleDeviceAdapter;
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.ble.data.BleDevice;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.ui.activity.BluFIDeviceMainActivity;
import com.norverio.connection.blufi.ui.activity.BluFiConfigActivity;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ConnectEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.BluFiConfigNoticeAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Entry of the local BLE connection: scans for the company's devices (DeviceTypeUtil
 * .checkSAJDevice), lists them and connects to the one tapped.
 * An inverter is connected straight (BleManager.connect); then its type and safety standard are
 * read and it opens in BleMainActivity, or in the init screen of its kind when no safety
 * standard is set yet. A BluFi communication module (DeviceTypeUtil.checkBluFiDevice) is
 * connected through BluFiManager; then the user chooses between configuring its Wi-Fi
 * (BluFiConfigActivity) and going straight to the devices behind it (BluFIDeviceMainActivity).
 */
public class BleScanActivity extends BaseActivity {

    /**
     * Length passed to every scan; when the scan ends, onScanFinished calls showScanResult.
     */
    private static final long SCAN_TIME = 10 * 1000;
    /**
     * Request code that onRequestPermissionsResult matches; results for other codes are ignored
     * there.
     */
    private static final int REQUEST_PERMISSIONS = 101;

    ImageView ivAction1;
    TextView tvTitle;
    TextView tvDeviceNotice;
    ImageView ivSearch;
    RecyclerView rv_scan_list;
    SmartRefreshLayout refreshLayout;
    TextView tv_no_device;
    TextView right_menu;

    private BleDeviceAdapter bleDeviceAdapter;
    /**
     * Holds only the devices that passed the name check; after each scan it decides whether the
     * "no device" text shows, while the adapter receives the same devices one by one.
     */
    private final List<BleDevice> devices = new ArrayList<>();
    /**
     * The device tapped, while its connection or identification is running.
     */
    private BleDevice connectingDevice;
    /**
     * True from the tap until the next ConnectEvent; while it is set, further taps and scans
     * started from onRestart are ignored.
     */
    private boolean waitConnect;
    /**
     * The read waiting for its reply while a straight-connected inverter is identified:
     * "readDeviceType", then "readSafetyType"; "" otherwise.
     */
    private String nowMode = "";
    /**
     * Kind taken from the type reply; the safety reply uses it to choose which bean to store and
     * which screen to open.
     */
    private int deviceType;
    /**
     * Built from the type reply and handed to BleDataManager only after the safety reply, so the
     * shared state never holds a bean without its standard.
     */
    private BleGridDeviceInfoBean gridDeviceInfoBean;
    private BleAcDeviceInfoBean acDeviceInfoBean;
    private BleStoreDeviceInfoBean storeDeviceInfoBean;
    private BluFiConfigNoticeAlertDialog bluFiNoticeDialog;

    /**
     * gotoType is how the local connection was entered (ConnectTypeActivity: 1 account, 2 or 3
     * local); the device menu depends on it.
     */
    public static void launch(Context context, int gotoType) {
        Intent intent = new Intent(context, BleScanActivity.class);
        intent.putExtra(LocalConstants.gotoScanType, gotoType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_scan_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation the intent is not read; the value saved in onSaveInstanceState is used
        // instead, or 0 when it is absent.
        int gotoType = savedInstanceState == null
                ? getIntent().getIntExtra(LocalConstants.gotoScanType, 0)
                : savedInstanceState.getInt(LocalConstants.gotoScanType, 0);
        // Stored first so that the menu, opened much later, sees the entry type; logout never
        // clears it.
        BleDataManager.getInstance().setGotoType(gotoType);
        // BleManager is set up before the first scan, which starts at the end of this method.
        BleManager.getInstance().init(this);
        EventBus.getDefault().register(this);

        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.ble_scan_title);
        right_menu.setText(R.string.ble_scan_again);
        right_menu.setVisibility(View.VISIBLE);
        tvDeviceNotice.setText(R.string.ble_scan_notice);
        tv_no_device.setVisibility(View.GONE);

        rv_scan_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_scan_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        bleDeviceAdapter = new BleDeviceAdapter(rv_scan_list);
        rv_scan_list.setAdapter(bleDeviceAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setEnableLoadMore(false);
        startScan();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The entry type is saved from BleDataManager rather than from the intent, matching what
        // initViews restores.
        outState.putInt(LocalConstants.gotoScanType, BleDataManager.getInstance().getGotoType());
    }

    @Override
    public void setListeners() {
        refreshLayout.setOnRefreshListener(layout -> {
            // The pull spinner closes at once; during the scan, the search icon and notice text
            // show progress instead.
            layout.finishRefresh();
            startScan();
        });
        right_menu.setOnClickListener(v -> startScan());
        // Every tap goes through connect, which drops it while a connection or identification is
        // running.
        bleDeviceAdapter.setOnItemClickListner((view, position, bleDevice) -> connect(bleDevice));
    }

    public void onBind1Click(View view) {
        finish();
    }

    /**
     * Coming back from a device that is no longer connected lists the devices again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Scans again only when nothing is connecting, no reply is awaited and no link remains,
        // for example after BleMainActivity has exited the device.
        if (!waitConnect && nowMode.isEmpty() && !BleManager.getInstance().isConnected()) {
            startScan();
        }
    }

    // ============================== scan ==============================

    private void startScan() {
        // Checks permissions first, then Bluetooth. Each missing one is requested and the method
        // returns; the scan restarts from the matching result callback.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, permissions(), REQUEST_PERMISSIONS);
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), LocalConstants.ACTION_REQUEST_ENABLE);
            return;
        }
        // The old list is emptied first, so devices from the previous scan do not stay listed.
        devices.clear();
        bleDeviceAdapter.setData(devices);
        tv_no_device.setVisibility(View.GONE);
        BleManager.getInstance().scan(SCAN_TIME, new BleManager.BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (success) {
                    ivSearch.setVisibility(View.VISIBLE);
                    tvDeviceNotice.setText(R.string.ble_scanning);
                } else {
                    ToastUtils.showShort(R.string.ble_scan_failed);
                    showScanResult();
                }
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices whose names fail checkSAJDevice are dropped; the others go both to
                // devices and to the adapter.
                if (DeviceTypeUtil.checkSAJDevice(bleDevice.getName())) {
                    devices.add(bleDevice);
                    bleDeviceAdapter.addItem(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // scanResultList is not used; the list built in onScanning decides what is shown.
                showScanResult();
            }
        });
    }

    private void showScanResult() {
        ivSearch.setVisibility(View.GONE);
        tvDeviceNotice.setText(R.string.ble_scan_notice);
        // Example: a scan that found no matching device ends with the "no device" text visible.
        tv_no_device.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String[] permissions() {
        // Android 12 (S) and later use the Bluetooth scan and connect permissions; older versions
        // need fine location to scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private boolean hasPermissions() {
        for (String permission : permissions()) {
            // One missing permission is enough to request all of them again.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Checks the permissions again instead of reading grantResults, so a partial grant counts
        // as a refusal.
        if (hasPermissions()) {
            startScan();
        } else {
            ToastUtils.showShort(R.string.ble_permission_denied);
            showScanResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LocalConstants.ACTION_REQUEST_ENABLE) {
            // If the user refuses to turn Bluetooth on, a toast appears and the empty result
            // shows, with no scan run.
            if (resultCode == Activity.RESULT_OK) {
                startScan();
            } else {
                ToastUtils.showShort(R.string.ble_bluetooth_off);
                showScanResult();
            }
        }
    }

    // ============================== connect ==============================

    private void connect(BleDevice bleDevice) {
        // One connection at a time: a tap while connecting or identifying is dropped.
        if (waitConnect || !nowMode.isEmpty()) {
            return;
        }
        // The scan is cancelled first so that it does not run alongside the connection.
        BleManager.getInstance().cancelScan();
        connectingDevice = bleDevice;
        waitConnect = true;
        showLoadingProgress(R.string.ble_connecting);
        // The device name decides the path: a name that passes checkBluFiDevice goes through
        // connectBluFi, every other device through a direct connect.
        if (DeviceTypeUtil.checkBluFiDevice(bleDevice.getName())) {
            BleManager.getInstance().connectBluFi(this, bleDevice);
        } else {
            BleManager.getInstance().connect(bleDevice);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // Connect events this screen did not start, such as later disconnects, are ignored.
        if (!waitConnect) {
            return;
        }
        // Cleared before success is checked, so after a failure the next tap can try again.
        waitConnect = false;
        if (!event.isSuccess()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.ble_connect_failed);
            return;
        }
        // Clears any previous device before the new one is filled in; gotoType survives.
        BleDataManager.getInstance().logout();
        BleDataManager.BleDeviceInfo info = BleDataManager.getInstance().getBleDeviceInfo();
        info.setBleDevice(connectingDevice);
        String name = connectingDevice.getName();
        // Example: a name containing "4g" in any case sets if4G; a null name leaves it false.
        info.setIf4G(name != null && name.toUpperCase(Locale.US).contains("4G"));
        // Ble type 1 skips both inverter reads: the progress closes and the BluFi dialog opens
        // instead.
        if (BleManager.getInstance().getBleType() == 1) {
            hideLoadingProgress();
            showBluFiNotice();
        } else {
            readDeviceType();
        }
    }

    /**
     * A BluFi module is connected: configure its Wi-Fi first, or go to the devices behind it.
     */
    private void showBluFiNotice() {
        // The dialog is built once with its listener and reused; every show opens it through
        // showType(0).
        if (bluFiNoticeDialog == null) {
            bluFiNoticeDialog = new BluFiConfigNoticeAlertDialog(this).builder()
                    .setTitle(R.string.ble_blufi_connected)
                    .setMsg(R.string.ble_blufi_config_notice)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setOnItemClickListener(new BluFiConfigNoticeAlertDialog.OnItemClickListener() {
                        @Override
                        public void wifiConfig() {
                            // Only wifiConfig goes to Wi-Fi configuration; ethConfig, skip and
                            // resetEth all open the device list.
                            BluFiConfigActivity.launch(BleScanActivity.this, 1);
                        }

                        @Override
                        public void ethConfig() {
                            BluFIDeviceMainActivity.launch(BleScanActivity.this);
                        }

                        @Override
                        public void skip() {
                            BluFIDeviceMainActivity.launch(BleScanActivity.this);
                        }

                        @Override
                        public void backToPreview() {
                            // Drops the module link and scans again, so that another device can be
                            // chosen.
                            BluFiManager.getInstance().disconnectGatt(2);
                            startScan();
                        }

                        @Override
                        public void resetEth() {
                            BluFIDeviceMainActivity.launch(BleScanActivity.this);
                        }
                    });
        }
        bluFiNoticeDialog.showType(0).show();
    }

    // ============================== identify the inverter ==============================

    private String connectType() {
        String name = connectingDevice == null ? null : connectingDevice.getName();
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Example: "DTU:X|Y" gives "X", the part before the first "|" with "DTU:" removed. A name
        // with no "|" is kept whole apart from that removal; a null or empty name gives "".
        return name.split("\\|")[0].replace("DTU:", "");
    }

    private void readDeviceType() {
        showLoadingProgress(R.string.local_is_loading);
        // Set before the write, so the reply is handled as the type reply.
        nowMode = "readDeviceType";
        BleManager.getInstance().writeBleData(LocalUtils.sendData("01038F00000D"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        // Replies that arrive while no read is pending are ignored, for example after an
        // identification has ended.
        if (nowMode.isEmpty()) {
            return;
        }
        // An error on either read ends the identification the same way.
        if (event.isException() || event.getData() == null || LocalUtils.isErrorCode(event.getData())) {
            identifyFailed(R.string.local_data_error);
            return;
        }
        try {
            String data = event.getData();
            if ("readDeviceType".equals(nowMode)) {
                // The kind code is characters 6 to 9 of the reply, upper-cased with a fixed
                // locale; DeviceTypeUtil maps it to a kind, with 0 for an unknown code.
                String deviceTypeCode = data.substring(6, 10).toUpperCase(Locale.US);
                deviceType = DeviceTypeUtil.getDeviceType(deviceTypeCode);
                BleDataManager.BleDeviceInfo info = BleDataManager.getInstance().getBleDeviceInfo();
                info.setDeviceTypeCode(deviceTypeCode);
                info.setDeviceType(deviceType);
                AppLog.d("BLE device type " + deviceTypeCode + " -> " + deviceType);
                switch (deviceType) {
                    case 2:
                    case 3:
                    case 6:
                        // The whole reply is passed to the bean, which builds the device identity
                        // from it.
                        gridDeviceInfoBean = new BleGridDeviceInfoBean(true, data);
                        gridDeviceInfoBean.setBleDevice(connectingDevice);
                        gridDeviceInfoBean.setConnectType(connectType());
                        // subType is copied into the shared info now, while the bean itself waits
                        // for the safety reply.
                        info.setSubType(gridDeviceInfoBean.getSubType());
                        readSafetyType("010310080001");
                        break;
                    case 4:
                        acDeviceInfoBean = new BleAcDeviceInfoBean();
                        acDeviceInfoBean.setDeviceInfoBean(true, data);
                        acDeviceInfoBean.setConnectType(connectType());
                        info.setSubType(acDeviceInfoBean.getSubType());
                        readSafetyType("010333080001");
                        break;
                    case 5:
                        storeDeviceInfoBean = new BleStoreDeviceInfoBean();
                        storeDeviceInfoBean.setDeviceInfoBean(true, data);
                        storeDeviceInfoBean.setConnectType(connectType());
                        info.setSubType(storeDeviceInfoBean.getSubType());
                        // H2 storage inverters get a different read command from other storage
                        // inverters.
                        readSafetyType(DeviceTypeUtil.isStoreH2(true) ? "010334210001" : "010332080001");
                        break;
                    // Kinds outside 2 to 6, such as 0, end here: the link is dropped and no screen
                    // opens.
                    default:
                        identifyFailed(R.string.local_unsupported_devices);
                        break;
                }
            } else if ("readSafetyType".equals(nowMode)) {
                // Cleared first, so that no later reply is taken as part of this device's
                // identification.
                nowMode = "";
                hideLoadingProgress();
                String safeType = data.substring(6, 10).toUpperCase(Locale.US);
                BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safeType);
                // Only the bean of the identified kind is stored; kinds 2, 3 and 6 all use the
                // grid bean.
                if (deviceType == 4) {
                    BleDataManager.getInstance().setAcDeviceBean(acDeviceInfoBean);
                } else if (deviceType == 5) {
                    BleDataManager.getInstance().setStoreDeviceBean(storeDeviceInfoBean);
                } else {
                    BleDataManager.getInstance().setR5DeviceBean(gridDeviceInfoBean);
                }
                // The result of hasSafeType is passed as needInit: true opens the init screen of
                // the kind, false opens BleMainActivity.
                openDevice(SafeTypeUtil.hasSafeType(safeType));
            }
        } catch (Exception e) {
            // Any exception, such as a reply shorter than ten characters, is treated like an error
            // reply.
            AppLog.e(e.toString());
            identifyFailed(R.string.local_data_error);
        }
    }

    private void readSafetyType(String command) {
        // Reuses nowMode so the next reply is read as the safety standard; the progress from
        // readDeviceType stays up until that reply arrives.
        nowMode = "readSafetyType";
        BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
    }

    /**
     * Without a safety standard the inverter first goes through the init screen of its kind.
     */
    private void openDevice(boolean needInit) {
        if (!needInit) {
            BleMainActivity.launch(this);
            return;
        }
        ToastUtils.showShort(R.string.local_wifi_device_set_safety);
        // Only kinds 2, 3 and 6 reach the final branch, because other kinds stop at the default
        // case, so the grid init screen is the fallback.
        if (deviceType == 4) {
            BleAcInitActivity.launch(this);
        } else if (deviceType == 5) {
            BleStoreInitActivity.launch(this);
        } else {
            BleGridInitActivity.launch(this);
        }
    }

    private void identifyFailed(int message) {
        // Shared end of every failed read. It clears the wait, the shared state and the link, so
        // that onRestart may scan again and the next tap can connect.
        nowMode = "";
        hideLoadingProgress();
        ToastUtils.showShort(message);
        BleDataManager.getInstance().logout();
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any scan still running so that its callbacks do not reach the views of a destroyed
        // screen.
        BleManager.getInstance().cancelScan();
        if (bluFiNoticeDialog != null) {
            bluFiNoticeDialog.dismiss();
        }
    }
}
