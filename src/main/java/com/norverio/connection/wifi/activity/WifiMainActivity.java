/*
 * Drives the main screen of a local Wi-Fi connection to a device. It sends a chain of UDP
 * instructions through WifiDataController and reacts to the replies, which arrive over EventBus on
 * the main thread. A full read starts with a route request. Each reply handler updates the screen
 * or the controller's device data, then sends the next request, and the chain ends with a safety
 * read that hides progress and builds the function list. The fields deviceInfoBean, safeType and
 * isFirst carry results between these handlers, so the steps depend on that order. Leaving goes
 * through a confirm dialog, and onDestroy releases the bus, UDP and the network receiver.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.NetWorkReceiver;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.WifiService;
import com.norverio.connection.wifi.adapter.WifiMainListAdapter;
import com.norverio.connection.wifi.bean.WifiDeviceInfoBean;
import com.norverio.connection.wifi.event.NetworkStateEvent;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;
import com.norverio.connection.wifi.event.WifiRouterEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiMainActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R2.id.iv_sn)
    ImageView ivSn;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R2.id.ll_status)
    LinearLayout llStatus;
    @BindView(R2.id.iv_jump)
    ImageView ivJump;
    @BindView(R2.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R2.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.config_wifi_status)
    TextView configWifiStatus;
    @BindView(R2.id.tv_jump_config)
    TextView tvJumpConfig;
    @BindView(R2.id.rl_config_wifi)
    RelativeLayout rl_config_wifi;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private WifiMainListAdapter wifiMainListAdapter;
    /**
     * Backing list for the adapter; initMenu clears and refills it on every safety reply, then
     * hands it over with setData.
     */
    private List<LocalListBean> listBeen = new ArrayList<>();
    /**
     * Device data for the header and the menu. It comes from the launch extra when one is given;
     * otherwise the first device-info reply creates it and the second fills it further.
     */
    private WifiDeviceInfoBean deviceInfoBean;
    /**
     * Notice shown when the controller's SSID does not match the connected name; kept so a newer
     * network event can dismiss the old one first.
     */
    private GoodAlertDialog wifiNoticeDialog;
    private GoodAlertDialog goodAlertDialog;
    /**
     * Four characters taken from the safety reply (indices 6 to 9). addAustraliaFuction and
     * addSelfCheck read it, so it must be set before initMenu runs.
     */
    private String safeType;
    private NetWorkReceiver mNetWorkReceiver;
    /**
     * True until the first safety reply after readData is handled; it gates both the refresh on
     * resume and the automatic jump to the safety settings screen.
     */
    private boolean isFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_main_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(R.string.local_remote_control_local_connection);
        ivAction2.setImageResource(R.drawable.drop_out);
        ivJump.setVisibility(View.INVISIBLE);
        rl_config_wifi.setVisibility(View.GONE);
        // Registered before the first request is sent, so no reply event is missed; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Null when the screen was opened with the launch overload that passes no device info.
        deviceInfoBean = (WifiDeviceInfoBean) getIntent().getSerializableExtra("BASIC_INFO");
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        wifiMainListAdapter = new WifiMainListAdapter(recyclerViewList);
        recyclerViewList.setAdapter(wifiMainListAdapter);
        // The returned receiver is kept so onDestroy can unregister it.
        mNetWorkReceiver = WiFiManager.registerNetWorkReceiver(this);
        // Starts the request chain; nothing more is sent until a reply event arrives.
        readData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isFirst is still true and initViews has already called readData, so
        // no second read is sent. Once a safety reply has cleared isFirst, each return to this
        // screen rereads the route and the safety type.
        if (!isFirst) {
            readRuterData();
        }
    }

    private void readRuterData() {
        // isFirst stays false, so this safety reply does not open the settings screen again each
        // time the user comes back to this screen.
        showProgress();
        // Handled in the UDP_GRID_ROUTE_REFRESH branch, which goes straight to the safety read and
        // skips the device-info and realtime steps.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ROUTE_REFRESH", "010381CE0001");
    }

    private void readData() {
        // Resetting the flag means a pull-to-refresh can again open the safety settings screen
        // when the device reports a safety type.
        isFirst = true;
        showProgress();
        // First link of the chain; onGridRouterEvent then requests the first device-info block.
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ROUTE", "010381CE0001");
    }

    private void initBaseInfoByWifi(WifiDeviceInfoBean remoteInfoBean) {
        // Does nothing on null. Otherwise it shows "SN:" plus the serial, and the Wi-Fi label, a
        // colon and the name WiFiManager reports for the connected device.
        if (remoteInfoBean != null) {
            tvSnCode.setText(String.format("SN:%s", (remoteInfoBean.getSN())));
            tvConnectType.setText(String.format("%s:%s", getString(R.string.local_wifi_connection), WiFiManager.getConnectedDeveceTypeName()));
        }
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Stops the swipe spinner at once; readData shows its own progress until the safety
            // reply, a timeout or an exception hides it.
            swipeRefreshLayout.setRefreshing(false);
            readData();
        });
    }


    @OnClick(R2.id.iv_action_2)
    public void onBind1Click(View view) {
        // Same exit confirmation as the back key.
        showConfirmDialog(1);
    }

    @OnClick(R2.id.rl_config_wifi)
    public void onBind2Click(View view) {
        // The panel shows on the route reply, before the device info reply creates deviceInfoBean
        // (or without it, when that read times out); the router settings then open without a type.
        WifiConfigActivity.launch(this, 1, deviceInfoBean == null ? null : deviceInfoBean.getDeviceType());
    }

    /**
     * 路由是否已配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGridRouterEvent(WifiRouterEvent event) {
        // The whole data string goes to refreshRuter here, unlike the refresh branch, which cuts
        // out four characters first.
        refreshRuter(event.getData());
        // Next link; its reply is handled in the UDP_DEVICEINFO1 branch of onWifiNotifyDataEvent.
        WifiDataController.getInstance().sendWifiInstructions("UDP_DEVICEINFO1", "01038F00001D");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        // An exception in any step, such as a reply string that is too short, is logged and hides
        // progress. The chain then stops, because the next request is never sent.
        try {
            if (event.getDataType().equals("UDP_DEVICEINFO1")) {
                // Needed when no device info came with the launch intent.
                if (deviceInfoBean == null) {
                    deviceInfoBean = new WifiDeviceInfoBean();
                }
                // The true flag marks the first block of basic info; the UDP_DEVICEINFO2 branch
                // passes false for the second block.
                deviceInfoBean.setBasicInfo(event.getData(), true);
                initBaseInfoByWifi(deviceInfoBean);
                // Stores the mapped type code on the controller; addAustraliaFuction applies the
                // same mapping and compares the result with 2 or 3.
                WifiDataController.getInstance().setDeviceType(DeviceTypeUtil.getDeviceType(deviceInfoBean.getDeviceType()));
                WifiDataController.getInstance().sendWifiInstructions("UDP_DEVICEINFO2", "01038F1E0020");
            } else if (event.getDataType().equals("UDP_DEVICEINFO2")) {
                // Relies on the UDP_DEVICEINFO1 step having run first; if deviceInfoBean is still
                // null, the exception goes to the catch below.
                deviceInfoBean.setBasicInfo(event.getData(), false);
                // The bean is stored on the controller only once both blocks are in, and the
                // realtime step reads it back from there.
                WifiDataController.getInstance().setDeviceInfoBean(deviceInfoBean);
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_REALTIME1", "01030100003B");
            } else if (event.getDataType().equals("UDP_GRID_REALTIME1")) {
                WifiDataController.getInstance().getDeviceInfoBean().setRealtimeData(event.getData());
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010310080002");
            } else if (event.getDataType().equals("UDP_GRID_SAFETY")) {
                // Last step of both the full read and the refresh, so progress ends here.
                hideProgress();
                // Takes the characters at indices 6 to 9. For a reply "0103040001ABCD" this yields
                // "0001"; a reply shorter than ten characters throws and ends in the catch.
                safeType = (event.getData()).substring(6, 10);
                AppLog.d("safeType=" + safeType);
                // The menu depends on safeType, so it is rebuilt only after safeType is set.
                initMenu();
                if (SafeTypeUtil.hasSafeType(safeType)) {
                    // Only the first safety reply after readData leads to the settings screen.
                    if (isFirst) {
                        WifiDeviceSetActivity.launch(this, 2);
                        ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                    }
                }
                // Cleared even when no safety type is reported, which is what turns on the refresh
                // in onResume.
                isFirst = false;
            }else if(event.getDataType().equals("UDP_GRID_ROUTE_REFRESH")){//针对二次刷新后。再次读取安规
                // Unlike onGridRouterEvent, this path cuts out characters 6 to 9 before the route
                // check and does not reread device info.
                refreshRuter(event.getData().substring(6, 10));
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010310080002");
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                // A timeout only hides progress; isFirst and the menu stay as they were. A full
                // read that never reaches the safety reply therefore leaves onResume without
                // refreshes.
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    private void refreshRuter(String data) {
        // Reveals the route panel that initViews hid; it stays visible afterwards.
        rl_config_wifi.setVisibility(View.VISIBLE);
        // Only a converted value of exactly "0" counts as configured and shows the reconfigure
        // text; any other result shows the configure prompt.
        String ruterStatus = LocalUtils.unit16TO10_int(data);
        if (!"0".equals(ruterStatus)) {
            configWifiStatus.setText(R.string.local_routing_not_currently_configured);
            tvJumpConfig.setText(R.string.local_to_configure);
        } else {
            configWifiStatus.setText(R.string.local_configured_routing);
            tvJumpConfig.setText(R.string.local_route_reconfiguration);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is intercepted; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showConfirmDialog(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showConfirmDialog(int type) {
        // One dialog instance is reused, and builder() is called again on every show.
        if (goodAlertDialog == null) {
            goodAlertDialog = new GoodAlertDialog(this);
        }
        goodAlertDialog.builder()
                .setMsg(R.string.local_device_info_exit_the_connection)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodAlertDialog.dismiss();
                        // Both controller calls run before finish; onDestroy then stops UDP and
                        // unregisters the listeners.
                        WifiDataController.getInstance().clearGrid();
                        WifiDataController.getInstance().clear();

                        finish();
                    }
                })
                .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodAlertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Rebuilds the function list from scratch for the controller's goto type. Type 1 filters by
     * the local user's control menu, type 2 adds items 0 to 7, type 3 adds 0, 2, 3, 4, 6 and 7,
     * and any other value leaves the list empty. Device-type and safety items come last, so when
     * all apply their ids follow as 8, 11, 9, 10.
     */
    public void initMenu() {
        try {
            listBeen.clear();
            if (WifiDataController.getInstance().getGotoType() ==1) {
                // Only row 0 of the permission matrix is read; each entry equal to 1 enables one
                // item.
                List<List<Integer>> menu = LocalAuthManager.getInstance().getLocalUser().getControlMenu();
                if (menu.get(0).get(0) == 1)
                    listBeen.add(new LocalListBean(0, R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
                if (menu.get(0).get(1) == 1)
                    listBeen.add(new LocalListBean(1, R.drawable.remotely_equipment_icon, getString(R.string.local_remote_control_equipment_maintenance)));
                if (menu.get(0).get(2) == 1)
                    listBeen.add(new LocalListBean(2, R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
                if (menu.get(0).get(3) == 1)
                    listBeen.add(new LocalListBean(3, R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
                menu.get(0).get(4).intValue();//4没有
                // From here the item ids lag the menu positions: position 5 gives id 4, 6 gives 5,
                // 7 gives 6 and 9 gives 7.
                if (menu.get(0).get(5) == 1)
                    listBeen.add(new LocalListBean(4, R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
                if (menu.get(0).get(6) == 1)
                    listBeen.add(new LocalListBean(5, R.drawable.characteristic_parameters, getString(R.string.local_characteristic_parameters)));
                if (menu.get(0).get(7) == 1)
                    listBeen.add(new LocalListBean(6, R.drawable.power_regulation, getString(R.string.local_power_regulation)));
                menu.get(0).get(8).intValue();
                if (menu.get(0).get(9) == 1)
                    listBeen.add(new LocalListBean(7, R.drawable.remotely_communication_icon, getString(R.string.local_remote_control_communication_config)));
                addAustraliaFuction();
                addSelfCheck();

            } else if (WifiDataController.getInstance().getGotoType() == 2) {
                listBeen.add(new LocalListBean(0, R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
                listBeen.add(new LocalListBean(1, R.drawable.remotely_equipment_icon, getString(R.string.local_remote_control_equipment_maintenance)));
                listBeen.add(new LocalListBean(2, R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
                listBeen.add(new LocalListBean(3, R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
                listBeen.add(new LocalListBean(4, R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
                listBeen.add(new LocalListBean(5, R.drawable.characteristic_parameters, getString(R.string.local_characteristic_parameters)));
                listBeen.add(new LocalListBean(6, R.drawable.power_regulation, getString(R.string.local_power_regulation)));
                listBeen.add(new LocalListBean(7, R.drawable.remotely_communication_icon, getString(R.string.local_remote_control_communication_config)));

                addAustraliaFuction();
                addSelfCheck();

            } else if (WifiDataController.getInstance().getGotoType() == 3){
                listBeen.add(new LocalListBean(0, R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
                listBeen.add(new LocalListBean(2, R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
                listBeen.add(new LocalListBean(3, R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
                listBeen.add(new LocalListBean(4, R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
                listBeen.add(new LocalListBean(6, R.drawable.power_regulation, getString(R.string.local_power_regulation)));
                listBeen.add(new LocalListBean(7, R.drawable.remotely_communication_icon, getString(R.string.local_remote_control_communication_config)));
                addAustraliaFuction();
                addSelfCheck();
            }
            // Reached with an empty list for an unknown goto type; skipped when an exception
            // occurs above.
            wifiMainListAdapter.setData(listBeen);
        } catch (Exception e) {
            // A menu row with fewer than ten entries, a null local user, or a null deviceInfoBean
            // in addAustraliaFuction lands here, so the adapter is not updated.
            e.printStackTrace();
        }
    }

    private void addSelfCheck() {
        // Adds the self-test item (id 10) only when SafeTypeUtil.isItalySafeType accepts safeType.
        if (SafeTypeUtil.isItalySafeType(safeType))
            listBeen.add(new LocalListBean(10, R.drawable.ic_self_test, getString(R.string.local_self_test)));
    }

    private void addAustraliaFuction() {
        // Only mapped device types 2 and 3 get any of these items. The meter item (id 9) comes for
        // both; items 8 and 11 also need isAustraliaSafeType to accept safeType.
        if (DeviceTypeUtil.getDeviceType(deviceInfoBean.getDeviceType()) == 2 || DeviceTypeUtil.getDeviceType(deviceInfoBean.getDeviceType()) == 3) {
            if (SafeTypeUtil.isAustraliaSafeType(safeType)) {
                listBeen.add(new LocalListBean(8, R.drawable.remotely_mode_settings, getString(R.string.local_advanced_settings)));//其实也不是一直有。安规有才显示
                listBeen.add(new LocalListBean(11, R.drawable.remotely_v_watt_v_var, getString(R.string.local_v_watt_v_var)));
            }
            listBeen.add(new LocalListBean(9, R.drawable.remotely_electric_meter, getString(R.string.local_remote_control_electric_meter)));
        }
    }


    /**
     * Passes the device info under BASIC_INFO, which initViews reads back.
     */
    public static void launch(Activity activity, WifiDeviceInfoBean deviceInfoBean) {
        Intent intent = new Intent(activity, WifiMainActivity.class);
        intent.putExtra("BASIC_INFO", deviceInfoBean);
        activity.startActivity(intent);
    }

    /**
     * Without the extra, deviceInfoBean stays null until the first device-info reply creates it.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WifiMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops reply events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        WifiService.getInstance().stopUDP();

        // Null when the exit dialog was never opened.
        if (goodAlertDialog != null) {
            goodAlertDialog.dismiss();
        }
        // Releases the receiver registered in initViews.
        WiFiManager.unRegisterNetWork(this, mNetWorkReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkStateEvent event) {
        // Closes any earlier notice, so repeated network changes do not stack dialogs.
        if (wifiNoticeDialog != null) {
            wifiNoticeDialog.dismiss();
        }
        try {
            AppLog.d("getWifiSSID=" + WifiDataController.getInstance().getWifiSSID());
            AppLog.d("WiFiManager.getConnectedDeveceTypeName()=" + WiFiManager.getConnectedDeveceTypeName());
            // When the controller's SSID equals the name WiFiManager reports for the connected
            // device, no notice is shown. A null SSID throws and is logged in the catch.
            if (WifiDataController.getInstance().getWifiSSID().equals(WiFiManager.getConnectedDeveceTypeName())) {
                return;
            }
            // Built on ActivityManager's current activity, so the notice can appear over another
            // screen opened from here.
            wifiNoticeDialog = new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder()
                    .setMsg(R.string.local_the_current_wifi_is_not_available)
                    .setAutoDissmiss(true)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton(R.string.local_setting, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WiFiManager.gotoWifiSettings(WifiMainActivity.this);
                        }
                    });
            wifiNoticeDialog.show();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

}
