/*
 * Builds the device menu from the shared BleDataManager state. It rebuilds the menu on every
 * onResume, after a successful pull-to-refresh read and on the fifth tap on the title. The header
 * shows the serial number and connection type from whichever identity bean matches the device
 * kind. Pull to refresh writes one read of the safety standard and waits for a NotifyDataEvent,
 * using nowMode to ignore replies it did not ask for. Leaving by the back key or the action button
 * asks for confirmation first, then disconnects and clears BleDataManager. A link loss nobody
 * asked for posts ExitBleEvent(2), which closes every BLE screen.
 */
package com.norverio.connection.ble.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.adapter.BleMainListAdapter;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.common.event.ConnectEvent;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Menu of the inverter connected over BLE (or through a BluFi module). The entries depend on
 * the device kind (grid 2/3/6, storage 5, AC coupled 4), on how the connection was entered
 * (BleDataManager gotoType: 1 the account's cloud menu, 2 everything, 3 all but the
 * characteristic parameters) and on the safety standard (Australia adds DRM and V-Watt/V-Var, Italy the self
 * test). Tapping the title five times adds the register test entry. BleMainListAdapter opens the
 * entries; ids 1 and 12 (grid) or 1, 6 and 10 (storage, AC coupled) ask for the password first.
 */
public class BleMainActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_jump)
    ImageView ivJump;
    @BindView(R2.id.rl_config_wifi)
    RelativeLayout rlConfigWifi;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BleMainListAdapter bleMainListAdapter;
    /**
     * Reused for every rebuild: initMenu clears it first, refills it, then hands it to the
     * adapter.
     */
    private final List<LocalListBean> listBeen = new ArrayList<>();
    private GoodAlertDialog exitDialog;
    /**
     * "readSafetyType" while a refresh reads the safety standard, "" otherwise.
     */
    private String nowMode = "";
    /**
     * Counts every tap for the life of the activity; the test entry appears on the fifth tap and
     * stays until the activity ends.
     */
    private int titleClicks;
    private boolean showTestEntry;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BleMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_main_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_remote_control_local_connection);
        ivAction1.setVisibility(View.GONE);
        ivAction2.setImageResource(R.drawable.drop_out);
        ivJump.setVisibility(View.INVISIBLE);
        rlConfigWifi.setVisibility(View.GONE);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        bleMainListAdapter = new BleMainListAdapter(recyclerViewList);
        recyclerViewList.setAdapter(bleMainListAdapter);
        initHeader();
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; while the read runs, the progress dialog from
            // readSafetyType shows the wait instead.
            swipeRefreshLayout.setRefreshing(false);
            readSafetyType();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The safety standard may have been changed on a settings screen.
        initMenu();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent instead of being created again. The
        // header is reread from the current beans here, and the menu follows in onResume.
        initHeader();
    }

    private void initHeader() {
        // Both stay null if no bean fits or reading one throws; the header then shows "SN:N/A" and
        // an empty connection type after the colon.
        String sn = null;
        String connectType = null;
        try {
            // Kinds 4 and 5 use their own beans. Any other kind, or a 4 or 5 whose bean is null,
            // falls through to the grid bean if one is set.
            int type = DeviceTypeUtil.getDeviceType(true);
            if (type == 4 && BleDataManager.getInstance().getAcDeviceBean() != null) {
                sn = BleDataManager.getInstance().getAcDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getAcDeviceBean().getConnectType();
            } else if (type == 5 && BleDataManager.getInstance().getStoreDeviceBean() != null) {
                sn = BleDataManager.getInstance().getStoreDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getStoreDeviceBean().getConnectType();
            } else if (BleDataManager.getInstance().getGridDeviceBean() != null) {
                sn = BleDataManager.getInstance().getGridDeviceBean().getSN();
                connectType = BleDataManager.getInstance().getGridDeviceBean().getConnectType();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        tvSnCode.setText(String.format("SN:%s", sn == null ? "N/A" : sn));
        tvConnectType.setText(String.format("%s:%s", getString(R.string.ble_connection), connectType == null ? "" : connectType));
    }

    /**
     * Group 0: grid inverters (2, 3, 6); 1: storage (5); 2: AC coupled (4). Other kinds get no
     * menu.
     */
    public void initMenu() {
        listBeen.clear();
        int deviceType = DeviceTypeUtil.getDeviceType(true);
        int gotoType = BleDataManager.getInstance().getGotoType();
        // The cloud menu is fetched only for gotoType 1; for 2 and 3 it stays null and setList
        // builds its fixed lists instead.
        List<List<Integer>> cloudMenu = gotoType == 1 ? LocalAuthManager.getInstance().getLocalUser().getControlMenu() : null;
        try {
            // Kinds other than 2 to 6, such as 0, add nothing; the test entry is then skipped too,
            // and the adapter receives an empty list.
            if (deviceType == 2 || deviceType == 3 || deviceType == 6) {
                setList(cloudMenu, 0, gotoType);
            } else if (deviceType == 5) {
                setList(cloudMenu, 1, gotoType);
            } else if (deviceType == 4) {
                setList(cloudMenu, 2, gotoType);
            }
        } catch (Exception e) {
            // A cloud menu row shorter than ten flags.
            AppLog.e(e.toString());
        }
        // The test entry always goes last and is never added to an otherwise empty menu.
        if (showTestEntry && !listBeen.isEmpty()) {
            listBeen.add(new LocalListBean(LocalConstants.TYPE88_test, R.drawable.device_information, getString(R.string.ble_register_test)));
        }
        bleMainListAdapter.setData(listBeen);
    }

    /**
     * The entries of one group. With the account's cloud menu (gotoType 1) row type of it holds
     * one flag (1 = shown) for each of the entries 0 to 9; otherwise gotoType 2 shows all of them
     * and gotoType 3 all but the characteristic parameters. The group's own entries and those of
     * the safety standard follow.
     */
    private void setList(List<List<Integer>> data, int type, int gotoType) {
        // Each flag is unboxed and compared with 1, so any other value hides its entry. An
        // exception here, from a short row or a null flag, ends the list at that point; the
        // entries added so far stay, and initMenu logs the error.
        if (data != null && gotoType == 1) {
            // The group number doubles as the row index: row 0 is grid, row 1 storage, row 2 AC
            // coupled.
            List<Integer> flags = data.get(type);
            if (flags.get(0) == 1) addInfo();
            if (flags.get(1) == 1) addMaintenance();
            if (flags.get(2) == 1) addInit();
            // Flag 3 counts only for grid and flag 4 only for the other two groups, so one
            // ten-flag row layout serves all three.
            if (flags.get(3) == 1 && type == 0) addGridParameter();
            if (flags.get(4) == 1 && type != 0) addBattery();
            if (flags.get(5) == 1) addProtection();
            if (flags.get(6) == 1) addCharacteristic();
            if (flags.get(7) == 1) addPower();
            if (flags.get(8) == 1 && type != 0) addWorkMode(type);
            if (flags.get(9) == 1) addCommunication();
        } else if (gotoType == 2 || gotoType == 3) {
            addInfo();
            addMaintenance();
            addInit();
            if (type == 0) {
                addGridParameter();
            } else {
                addBattery();
            }
            addProtection();
            if (gotoType == 2) {
                addCharacteristic();
            }
            addPower();
            if (type != 0) {
                addWorkMode(type);
            }
            addCommunication();
        }
        // These entries are added for every gotoType, even when gotoType 1 has no cloud menu and
        // none of entries 0 to 9 were added. Example: a storage inverter (group 1) with an Italian
        // standard, not H2, ends with 11, 12, no Australia entries, then 13.
        if (type == 0) {
            add(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, R.string.local_remote_control_electric_meter);
            addAustraliaFunction();
        } else if (type == 1) {
            add(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device, R.string.local_check_device);
            add(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, R.string.local_remote_control_electric_meter);
            addAustraliaFunction();
            addSelfCheck();
        } else {
            // Group 2, AC coupled, gets no export limit entry; its list ends with 11, then the
            // Australia entries and the self test.
            add(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device, R.string.local_check_device);
            addAustraliaFunction();
            addSelfCheck();
        }
    }

    private void add(int id, int icon, int name) {
        // getString resolves the label when the list is built, so a language change shows only
        // after the next rebuild.
        listBeen.add(new LocalListBean(id, icon, getString(name)));
    }

    private void addInfo() {
        add(LocalConstants.TYPE0_Device_information, R.drawable.device_information, R.string.local_romote_control_equipment_information);
    }

    private void addMaintenance() {
        add(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, R.string.local_remote_control_equipment_maintenance);
    }

    private void addInit() {
        add(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, R.string.local_remote_control_grid_parameters);
    }

    private void addGridParameter() {
        add(LocalConstants.TYPE3_Over_volrage_Derating, R.drawable.grid_parameters, R.string.local_grid_parameter);
    }

    private void addBattery() {
        add(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters, R.string.local_cloud_expert_battery_set);
    }

    private void addProtection() {
        add(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters, R.string.local_protect_parameters);
    }

    private void addCharacteristic() {
        add(LocalConstants.TYPE6_Feature_data, R.drawable.characteristic_parameters, R.string.local_characteristic_parameters);
    }

    private void addPower() {
        add(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, R.string.local_power_regulation);
    }

    private void addWorkMode(int type) {
        // Group 2 (AC coupled) gets the work mode label, and group 1 (storage) the energy mode
        // label.
        add(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings, type == 2 ? R.string.local_work_mode : R.string.local_energy_mode_set);
    }

    private void addCommunication() {
        add(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, R.string.local_remote_control_communication_config);
    }

    /**
     * Returns "" instead of null, so the SafeTypeUtil checks can run before the standard has been
     * read.
     */
    private String safeType() {
        String safeType = BleDataManager.getInstance().getBleDeviceInfo().getSafeType();
        return safeType == null ? "" : safeType;
    }

    /**
     * The self test only with the Italian safety standard, and not on H2 storage inverters.
     */
    private void addSelfCheck() {
        if (SafeTypeUtil.isItalySafeType(safeType()) && !DeviceTypeUtil.isStoreH2(true)) {
            add(LocalConstants.TYPE13_Self_test, R.drawable.ic_self_test, R.string.local_self_test);
        }
    }

    /**
     * Australian safety standards: DRM on AC-coupled and storage (not H2) inverters, V-Watt/V-Var
     * on all but R6 grid and H2 storage inverters.
     */
    private void addAustraliaFunction() {
        if (!SafeTypeUtil.isAustraliaSafeType(safeType())) {
            return;
        }
        int deviceType = DeviceTypeUtil.getDeviceType(true);
        // Example with an Australian standard: AC coupled (4) gets DRM and V-Watt/V-Var; grid kind
        // 2 gets only V-Watt/V-Var; R6 grid (6) gets neither.
        if (deviceType == 4 || (deviceType == 5 && !DeviceTypeUtil.isStoreH2(true))) {
            add(LocalConstants.TYPE10_DRM_Setting, R.drawable.remotely_drm_settings, R.string.local_energy_drm_set);
        }
        if (deviceType != 6 && !DeviceTypeUtil.isStoreH2(true)) {
            add(LocalConstants.TYPE14_v_watt_v_var, R.drawable.remotely_v_watt_v_var, R.string.local_v_watt_v_var);
        }
    }

    /**
     * Reads the safety standard again (pull to refresh) and rebuilds the menu with it.
     */
    private void readSafetyType() {
        // Picks the same command per kind that BleScanActivity sends when it first identifies the
        // device, so the reply is cut at the same characters 6 to 9.
        String command;
        int deviceType = DeviceTypeUtil.getDeviceType(true);
        if (deviceType == 4) {
            command = "010333080001";
        } else if (deviceType == 5) {
            command = DeviceTypeUtil.isStoreH2(true) ? "010334210001" : "010332080001";
        } else {
            command = "010310080001";
        }
        showProgress();
        // Set before the write, so the handler already expects the reply whenever it is delivered.
        nowMode = "readSafetyType";
        BleManager.getInstance().writeBleData(LocalUtils.sendData(command));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDataEvent(NotifyDataEvent event) {
        // Any reply received while no refresh is waiting is ignored here.
        if (!"readSafetyType".equals(nowMode)) {
            return;
        }
        // Cleared before the reply is checked, so an error or malformed reply also ends the wait;
        // the next unrelated reply is then ignored.
        nowMode = "";
        hideProgress();
        try {
            if (!event.isException() && event.getData() != null && !LocalUtils.isErrorCode(event.getData())) {
                // Takes characters 6 to 9 of the reply and upper-cases them with a fixed locale,
                // the same cut BleScanActivity makes. A reply shorter than ten characters throws
                // and is only logged, so the old standard and menu stay.
                BleDataManager.getInstance().getBleDeviceInfo().setSafeType(event.getData().substring(6, 10).toUpperCase(Locale.US));
                initMenu();
            } else if (event.isTimeout()) {
                // Other failures keep the old standard and menu without a message; only a timeout
                // shows a toast.
                ToastUtils.showShort(R.string.local_data_error);
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @OnClick(R2.id.tv_title)
    public void onTitleClick(View view) {
        titleClicks++;
        // Example: taps 1 to 4 do nothing, tap 5 shows the entry, and tap 10 finds it already
        // shown, so nothing happens.
        if (titleClicks % 5 == 0 && !showTestEntry) {
            showTestEntry = true;
            initMenu();
        }
    }

    @OnClick(R2.id.iv_action_2)
    public void onExitClick(View view) {
        showExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key opens the dialog; repeats of a held key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // The dialog is created on first use and reused for later shows.
        if (exitDialog == null) {
            exitDialog = new GoodAlertDialog(this);
        }
        exitDialog.builder()
                .setMsg(R.string.local_device_info_exit_the_connection)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.local_confirm, v -> exit())
                .setNegativeButton(R.string.local_cancel, v -> {
                })
                .show();
    }

    /**
     * Leaves the inverter: the straight BLE link is dropped; through a BluFi module the module's
     * device list (below this screen) stays connected.
     */
    private void exit() {
        // Removes the device callbacks first, then the links, then the shared device state. The
        // entry type set by the scan screen survives logout.
        BleManager.getInstance().clearCharacterCallback(BleDataManager.getInstance().getBleDeviceInfo().getBleDevice());
        BleManager.getInstance().disconnectAllDevice();
        BleDataManager.getInstance().logout();
        finish();
    }

    /**
     * A link that drops without being asked to closes every BLE screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // Disconnects marked as active are left to the code that started them, so this screen's
        // own exit does not post ExitBleEvent.
        if (event.isDisconnected() && !event.isActiveDisConnected()) {
            ToastUtils.showShort(R.string.ble_connection_lost);
            BleDataManager.getInstance().logout();
            // Every screen subscribed to mode 2 closes, including BleDeviceSetActivity and
            // BleGridInitActivity; this screen also finishes itself right after.
            EventBus.getDefault().post(new ExitBleEvent(2));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed so that it does not outlive the activity's window.
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }
}
