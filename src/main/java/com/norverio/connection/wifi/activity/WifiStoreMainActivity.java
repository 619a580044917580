/*
 * Runs the local Wi-Fi session screen for a connected device: it sends a chain of UDP reads and
 * builds a function menu from the replies. Startup sends a routing read. Its reply updates the
 * routing row and triggers a device-type read. That reply is parsed into the grid, AC or storage
 * info bean matching DeviceTypeUtil's type and triggers a safety-standard read, whose reply stores
 * safeType and calls initData. initData fills the SN header, then either asks CloudMenuPresenter
 * for a per-group flag matrix or uses a fixed list, and setList turns either one into
 * LocalListBean rows for the adapter. isFirst records whether a read is pending, and exiting
 * clears WifiDataController's connection state before finishing.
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
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.net.presenter.CloudMenuPresenter;
import com.norverio.connection.net.view.ICloudMenuView;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalConstants;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.NetWorkReceiver;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.WifiService;
import com.norverio.connection.wifi.adapter.WifiStoreMainListAdapter;
import com.norverio.connection.wifi.bean.WifiDeviceInfoBean;
import com.norverio.connection.wifi.event.NetworkStateEvent;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;
import com.norverio.connection.wifi.event.WifiRouterEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 储能设备常规
 */
public class WifiStoreMainActivity extends BaseActivity implements ICloudMenuView {
    /**
     * Views bound by ButterKnife from the R2 ids; initViews already writes to several of them, so
     * binding has to be done before it runs.
     */
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R2.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.tv_sn_code)
    TextView tvSnCode;
    @BindView(R2.id.iv_power_status)
    ImageView ivPowerStatus;
    @BindView(R2.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R2.id.iv_sn)
    ImageView ivSn;
    @BindView(R2.id.ll_status)
    LinearLayout llStatus;
    @BindView(R2.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Routing-status row, hidden in initViews and shown by refreshRuter once the first routing
     * reply arrives; tapping it opens the router configuration.
     */
    @BindView(R2.id.rl_config_wifi)
    RelativeLayout rl_config_wifi;
    @BindView(R2.id.ivJump)
    ImageView ivJump;
    @BindView(R2.id.configWifiStatus)
    TextView configWifiStatus;
    @BindView(R2.id.tvJumpConfig)
    TextView tvJumpConfig;
    @BindView(R2.id.ivAction1)
    ImageView ivAction1;
    /**
     * Right-hand title action; initViews gives it the exit icon, and tapping it shows the same
     * exit confirmation as the back key.
     */
    @BindView(R2.id.ivAction2)
    ImageView ivAction2;
    /**
     * Receives listBeen from setList each time the menu is rebuilt.
     */
    private WifiStoreMainListAdapter wifiMainListAdapter;
    /**
     * Grid-device info, taken from the BASIC_INFO extra when the screen was launched with one;
     * otherwise setR5Data creates it on the first device-type reply.
     */
    private WifiDeviceInfoBean deviceInfoBean;
    private GoodAlertDialog goodAlertDialog;
    /**
     * Four hex characters cut from the safety reply; null until that reply arrives, and read by
     * addSelfCheck and addAustraliaFunction whenever menu rows are added.
     */
    private String safeType;//安规类型
    /**
     * Reused across device-type replies for device type 4 and type 5 respectively; each reply is
     * parsed into the existing bean, which is then published to WifiDataController.
     */
    private BleAcDeviceInfoBean acDeviceInfoBean;
    private BleStoreDeviceInfoBean storeDeviceInfoBean;

    /**
     * Created anew for each cloud menu request in initData; results come back through the
     * ICloudMenuView callbacks at the end of this class.
     */
    private CloudMenuPresenter cloudMenuPresenter;
    /**
     * Menu rows, emptied by setDeviceTypeData and refilled by setList on each rebuild, then handed
     * to the adapter as a whole.
     */
    private List<LocalListBean> listBeen = new ArrayList<>();
    /**
     * True while a read chain started by readRuterData or readData is pending, false once a
     * routing or safety reply has been handled; onResume and the safety-settings launch both
     * depend on it.
     */
    private boolean isFirst = true;
    /**
     * Kept so onDestroy can unregister the same receiver instance that initViews registered.
     */
    private NetWorkReceiver mNetWorkReceiver;
    /**
     * Current wrong-network notice; closed and replaced on every network state event.
     */
    private GoodAlertDialog wifiNoticeDialog;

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
        // Registration comes before the first UDP command is sent, so reply events from
        // readRuterData reach this activity's subscribers.
        EventBus.getDefault().register(this);
        // A missing extra leaves this null; the parameterless launch overload never sets it.
        deviceInfoBean = (WifiDeviceInfoBean) getIntent().getSerializableExtra("BASIC_INFO");
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewList.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        wifiMainListAdapter = new WifiStoreMainListAdapter(recyclerViewList);
        recyclerViewList.setAdapter(wifiMainListAdapter);
        mNetWorkReceiver = WiFiManager.registerNetWorkReceiver(this);
        // Starts the read chain and sets isFirst, so the onResume that follows creation does not
        // send a second read.
        readRuterData();
    }


    /**
     * Runs after each routing or safety reply, so it can run several times per session; each call
     * rewrites the header and rebuilds the menu. Any exception thrown while doing so shows a
     * data-error toast and closes the screen.
     */
    private void initData() {
        try {
            initBaseInfoByWifi();
            // Goto type 1 takes the menu from the cloud, and the rows arrive later through
            // getCloudMenuSuccess; any other value builds the fixed list immediately with no flag
            // matrix.
            if (WifiDataController.getInstance().getGotoType() == 1) {
                //请求云端菜单
                cloudMenuPresenter = new CloudMenuPresenter(this);
                // Sends the logged-in user's UID and token, plus the literal "2", to the
                // presenter.
                cloudMenuPresenter.getCloudMenu(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), "2");
            } else {
                //全部功能列表
                listBeen.clear();
                setDeviceTypeData(null, WifiDataController.getInstance().getGotoType());
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            ToastUtils.showShort(R.string.local_data_error);
            finish();
        }
    }

    /**
     * Maps DeviceTypeUtil's type to a menu group: types 2, 3 and 6 use index 0, type 5 uses index
     * 1 and type 4 uses index 2. The same index selects the row of the flag matrix. For any other
     * type the list is emptied but setList is not called, so the adapter's data is not set again.
     */
    private void setDeviceTypeData(List<List<Integer>> data, int gotoType) throws Exception {
        listBeen.clear();
        if (DeviceTypeUtil.getDeviceType(false) == 2 || DeviceTypeUtil.getDeviceType(false) == 3 || DeviceTypeUtil.getDeviceType(false) == 6) {
            setList(data, 0, gotoType);
        } else if (DeviceTypeUtil.getDeviceType(false) == 5) {
            setList(data, 1, gotoType);
        } else if (DeviceTypeUtil.getDeviceType(false) == 4) {
            setList(data, 2, gotoType);
        }
    }

    /**
     * Fills listBeen for one group and passes it to the adapter. With a flag matrix and
     * cloudExpert 1, positions 0 to 9 of data[type] are checked, and each position equal to 1 adds
     * one function. For example, type 1 with row [1,1,0,0,1,0,0,0,1,1] gives information,
     * maintenance, battery, energy mode and communication, then the fixed device-check and
     * export-limit rows. A row shorter than ten entries throws IndexOutOfBoundsException to the
     * caller before the adapter is updated.
     */
    private void setList(List<List<Integer>> data, int type, int cloudExpert) throws Exception {
        if (data != null && cloudExpert == 1) {
            if (data.get(type).get(0) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString(R.string.local_romote_control_equipment_information)));
            }
            if (data.get(type).get(1) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString(R.string.local_remote_control_equipment_maintenance)));
            }
            if (data.get(type).get(2) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
            }
            if (data.get(type).get(3) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE3_Over_volrage_Derating, R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
            }
            if (data.get(type).get(4) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters,  getString(R.string.local_cloud_expert_battery_set)));
            }
            if (data.get(type).get(5) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
            }
            if (data.get(type).get(6) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE6_Feature_data, R.drawable.characteristic_parameters, getString(R.string.local_characteristic_parameters)));
            }
            if (data.get(type).get(7) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation,  getString(R.string.local_power_regulation)));
            }
            // Position 8 adds the same working-mode function under two labels: work mode for group
            // 2 (device type 4), and energy-mode setting for the other groups.
            if (data.get(type).get(8) == 1) {
                if (type == 2) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings,  getString(R.string.local_work_mode)));
                } else {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings,  getString(R.string.local_energy_mode_set)));
                }
            }
            if (data.get(type).get(9) == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString(R.string.local_remote_control_communication_config)));
            }
            // These rows are added whatever the flags say: export limiting for groups 0 and 1,
            // device checking for groups 1 and 2, then the extras that depend on the safety
            // standard.
            if (type == 0) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, getString(R.string.local_remote_control_electric_meter)));
                addAustraliaFunction();
            } else if (type == 1) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device, getString(R.string.local_check_device)));
                listBeen.add(new LocalListBean(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, getString(R.string.local_remote_control_electric_meter)));
                addAustraliaFunction();
                addSelfCheck();
            } else if (type == 2) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device, getString(R.string.local_check_device)));
                addAustraliaFunction();
                addSelfCheck();
            }
        } else {
            //根据设备类型添加功能列表
            if (type == 0) {
                // Without a flag matrix, cloudExpert 2 gives the full list for the group, and 3
                // gives the same list minus the characteristic-parameter row. Any other value,
                // including 1 with null data, adds only the trailing fixed rows. Group 0 never
                // offers battery or working-mode rows.
                if (cloudExpert == 2) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information,getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon,getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString(R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE3_Over_volrage_Derating, R.drawable.grid_parameters, getString(R.string.local_grid_parameter)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters, getString(R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE6_Feature_data, R.drawable.characteristic_parameters,getString( R.string.local_characteristic_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));
                } else if (cloudExpert == 3) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString( R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE3_Over_volrage_Derating, R.drawable.grid_parameters, getString( R.string.local_grid_parameter)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters, getString( R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));
                }

                // Added for group 0 whatever cloudExpert is, before the Australia-only rows.
                listBeen.add(new LocalListBean(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, getString( R.string.local_remote_control_electric_meter)));

                addAustraliaFunction();

            } else if (type == 1) {//储能类型
                // Group 1 uses the group-0 set plus battery and work-mode rows.
                if (cloudExpert == 2) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString( R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters, getString( R.string.local_cloud_expert_battery_set)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters,getString( R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE6_Feature_data, R.drawable.characteristic_parameters,getString( R.string.local_characteristic_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings, getString( R.string.local_work_mode)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));

                } else if (cloudExpert == 3) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString( R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters, getString( R.string.local_cloud_expert_battery_set)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters,getString( R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation,getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings, getString( R.string.local_work_mode)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));
                }

                // For group 1, device check and export limit follow the level rows in that order;
                // self-test, if any, comes last.
                listBeen.add(new LocalListBean(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device, getString( R.string.local_check_device)));
                listBeen.add(new LocalListBean(LocalConstants.TYPE12_Export_limitation_setting, R.drawable.remotely_electric_meter, getString( R.string.local_remote_control_electric_meter)));
                addAustraliaFunction();
                addSelfCheck();
            } else if (type == 2) {
                // Group 2 has the same level rows as group 1 but no export-limit row.
                if (cloudExpert == 2) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString( R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters,getString( R.string.local_cloud_expert_battery_set)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters,getString( R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE6_Feature_data, R.drawable.characteristic_parameters, getString( R.string.local_characteristic_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings, getString( R.string.local_work_mode)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));

                } else if (cloudExpert == 3) {
                    listBeen.add(new LocalListBean(LocalConstants.TYPE0_Device_information, R.drawable.device_information, getString( R.string.local_romote_control_equipment_information)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE1_Device_maintenance, R.drawable.remotely_equipment_icon, getString( R.string.local_remote_control_equipment_maintenance)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE2_Initial_Setting, R.drawable.remotely_grid_icon, getString( R.string.local_remote_control_grid_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE4_Battery, R.drawable.grid_parameters,getString( R.string.local_cloud_expert_battery_set)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE5_Protection_data, R.drawable.protection_parameters, getString( R.string.local_protect_parameters)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE7_Power_adjustment, R.drawable.power_regulation, getString( R.string.local_power_regulation)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE8_Working_Modes, R.drawable.remotely_mode_settings, getString( R.string.local_work_mode)));
                    listBeen.add(new LocalListBean(LocalConstants.TYPE9_Communication_setting, R.drawable.remotely_communication_icon, getString( R.string.local_remote_control_communication_config)));
                }
                listBeen.add(new LocalListBean(LocalConstants.TYPE11_Measuring_device, R.drawable.ic_check_device,getString( R.string.local_check_device)));
                addAustraliaFunction();
                addSelfCheck();
            }
        }
        // Reached only when every flag lookup above succeeded; an exception skips this call.
        wifiMainListAdapter.setData(listBeen);
    }


    /**
     * Self-test is offered only for an Italian safety standard, and not when isStoreH2 is true;
     * safeType comes from the latest safety reply.
     */
    private void addSelfCheck() {
        if (SafeTypeUtil.isItalySafeType(safeType)) {
            if (!DeviceTypeUtil.isStoreH2(false)) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE13_Self_test, R.drawable.ic_self_test, getString( R.string.local_self_test)));
            }
        }
    }

    //澳洲特有的功能添加
    private void addAustraliaFunction() {
        // DRM setting needs device type 4, or type 5 that is not an H2, so group 0 (types 2, 3 and
        // 6) never gets it. V-Watt/V-Var is added for any type except 6, unless isStoreH2 is true.
        if (SafeTypeUtil.isAustraliaSafeType(safeType)) {
            if (DeviceTypeUtil.getDeviceType(false) == 4 || (DeviceTypeUtil.getDeviceType(false) == 5 && !DeviceTypeUtil.isStoreH2(false))) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE10_DRM_Setting, R.drawable.remotely_drm_settings, getString( R.string.local_energy_drm_set)));
            }
            if (DeviceTypeUtil.getDeviceType(false) != 6 && !DeviceTypeUtil.isStoreH2(false)) {
                listBeen.add(new LocalListBean(LocalConstants.TYPE14_v_watt_v_var, R.drawable.remotely_v_watt_v_var, getString( R.string.local_v_watt_v_var)));
            }
        }
    }

    /**
     * Skipped while isFirst is true. That covers the resume right after creation, and a chain that
     * timed out or failed, until a swipe refresh completes. After a reply has been handled,
     * returning from another screen reads the routing value again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            readData();
        }
    }


    /**
     * Starts the full refresh chain: its UDP_GRID_ROUTE_REFRESH reply leads to the device-type and
     * safety reads. Progress is hidden by a routing event, the safety reply, a timeout or an
     * exception in the reply handler.
     */
    private void readRuterData() {
        isFirst = true;
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ROUTE_REFRESH", "010381CE0001");

    }

    /**
     * Sends the same request under the UDP_GRID_ROUTE label, which no branch of
     * onWifiNotifyDataEvent matches, so it does not restart the device-type and safety reads.
     */
    private void readData() {
        isFirst = true;
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_ROUTE", "010381CE0001");
    }

    /**
     * Picks which stored info bean supplies the SN, using the same type grouping as
     * setDeviceTypeData; other types leave the header unchanged.
     */
    private void initBaseInfoByWifi() {
        if (DeviceTypeUtil.getDeviceType(false) == 2 || DeviceTypeUtil.getDeviceType(false) == 3 || DeviceTypeUtil.getDeviceType(false) == 6) {
            setTitleInfo(WifiDataController.getInstance().getDeviceInfoBean().getSN(), R.string.local_wifi_connection);
        } else if (DeviceTypeUtil.getDeviceType(false) == 4) {
            setTitleInfo(WifiDataController.getInstance().getAcDeviceInfoBean().getSN(), R.string.local_wifi_connection);
        } else if (DeviceTypeUtil.getDeviceType(false) == 5) {
            setTitleInfo(WifiDataController.getInstance().getStoreDeviceInfoBean().getSN(), R.string.local_wifi_connection);
        }
    }

    /**
     * Example: SN ABC123 shows as "SN:ABC123"; the second line is the connection label, a colon,
     * and the connected device's Wi-Fi type name.
     */
    private void setTitleInfo(String sn, int connectType) {
        tvSnCode.setText(String.format("SN:%s", sn));
        tvConnectType.setText(String.format("%s:%s",
                getString(connectType),
                WiFiManager.getConnectedDeveceTypeName()));
    }

    @Override
    public void setListeners() {
        // The swipe spinner is stopped at once because readRuterData shows its own progress
        // indicator; the spinner is used again only by the cloud-menu callbacks.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            readRuterData();

        });
    }


    @OnClick(R2.id.ivAction2)
    public void onBind1Click(View view) {
        showConfirmDialog(1);
    }

    @OnClick(R2.id.rl_config_wifi)
    public void onBind2Click(View view) {
        // deviceInfoBean is only filled for grid types (setR5Data); AC and storage devices leave it
        // null, and the router settings then open without a type, which that screen only logs.
        WifiConfigActivity.launch(this, 1, deviceInfoBean == null ? null : deviceInfoBean.getDeviceType());
    }


    /**
     * Handles a routing reply sent as WifiRouterEvent: it ends the pending read, rebuilds the
     * header and menu with the current safeType, and passes the event data to refreshRuter without
     * the slicing the refresh path applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGridRouterEvent(WifiRouterEvent event) {
        hideProgress();
        isFirst = false;
        initData();
        refreshRuter(event.getData());
    }

    /**
     * Drives the startup chain in order: routing refresh reply, then device type, then safety
     * standard, with each step sending the next command. Any exception, such as a reply too short
     * for substring, is logged and hides progress, which ends the chain at that step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if (event.getDataType().equals("UDP_GRID_ROUTE_REFRESH")) {
                // Characters 6 to 9 are the four hex digits refreshRuter checks; for a reply
                // beginning 0103020001 the value passed is 0001.
                refreshRuter(event.getData().substring(6, 10));
                //读取设备类型
                WifiDataController.getInstance().sendWifiInstructions("readDeviceType", "01038F00000D");
            } else if (event.getDataType().equals("readDeviceType")) {
                // Parses the reply into the bean for the current device group; each setter then
                // sends that group's safety read.
                if (DeviceTypeUtil.getDeviceType(false) == 2 || DeviceTypeUtil.getDeviceType(false) == 3 || DeviceTypeUtil.getDeviceType(false) == 6) {
                    setR5Data(event.getDataType(), event.getData());
                } else if (DeviceTypeUtil.getDeviceType(false) == 4) {
                    setAcCouplingData(event.getDataType(), event.getData());
                } else if (DeviceTypeUtil.getDeviceType(false) == 5) {
                    setStoreData(event.getDataType(), event.getData());
                }
            } else if (event.getDataType().equals("UDP_GRID_SAFETY")) {
                hideProgress();
                // Same slicing as the routing reply: the four hex digits after the first six
                // characters.
                safeType = event.getData().substring(6, 10);
                AppLog.d("safeType=" + safeType);
                WifiDataController.getInstance().setSafeType(safeType);
                // Rebuilds the menu now that safeType is known, so the Australia and Italy rows
                // can appear.
                initData();
                // The safety-settings screen opens only while isFirst is still true, and isFirst
                // is cleared right after, so one chain opens it at most once.
                if (SafeTypeUtil.hasSafeType(safeType) && isFirst) {
                    WifiDeviceSetActivity.launch(this, 2);
                    ToastUtils.showShort(R.string.local_wifi_device_set_safety);
                }
                isFirst = false;
            } else if (event.getDataType().equals(WifiDataController.TIME_OUT)) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.d(e.toString());
            hideProgress();
        }
    }

    /**
     * Grid-device path: fills or creates deviceInfoBean from the raw reply and stores it in
     * WifiDataController. A parse error is only printed, and the safety read is still sent, so the
     * chain continues.
     */
    private void setR5Data(String dataType, String data) {
        if (dataType.equals("readDeviceType")) {
            try {
                if (deviceInfoBean == null) {
                    deviceInfoBean = new WifiDeviceInfoBean();
                }
                deviceInfoBean.setBasicInfo(data, true);
                WifiDataController.getInstance().setDeviceInfoBean(deviceInfoBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010310080002");
        }
    }

    /**
     * AC path: there is no try block, so a parse exception goes to the catch in
     * onWifiNotifyDataEvent, and the safety read is not sent.
     */
    private void setAcCouplingData(String dataType, String data) {
        if (dataType.equals("readDeviceType")) {
            if (acDeviceInfoBean == null) {
                acDeviceInfoBean = new BleAcDeviceInfoBean();
            }
            acDeviceInfoBean.setDeviceInfoBean(true, data);
            WifiDataController.getInstance().setAcDeviceInfoBean(acDeviceInfoBean);
            WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010333080001");
        }
    }

    /**
     * Storage path: the safety read command differs between H2 and other storage units. As on the
     * AC path, a parse exception ends the chain.
     */
    private void setStoreData(String dataType, String data) {
        if (dataType.equals("readDeviceType")) {
            if (storeDeviceInfoBean == null) {
                storeDeviceInfoBean = new BleStoreDeviceInfoBean();
            }
            storeDeviceInfoBean.setDeviceInfoBean(true, data);
            WifiDataController.getInstance().setStoreDeviceInfoBean(storeDeviceInfoBean);
            if (DeviceTypeUtil.isStoreH2(false)) {
                //H2
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010334210001");
            } else {
                WifiDataController.getInstance().sendWifiInstructions("UDP_GRID_SAFETY", "010332080001");
            }
        }
    }

    /**
     * Shows the routing row and sets its texts from the value LocalUtils.unit16TO10_int returns:
     * only a result equal to the string "0" counts as configured. Any other result shows the
     * not-configured text and the configure prompt.
     */
    private void refreshRuter(String ruterData) {
        rl_config_wifi.setVisibility(View.VISIBLE);
        if (!"0".equals(LocalUtils.unit16TO10_int(ruterData))) {
            configWifiStatus.setText(R.string.local_routing_not_currently_configured);
            tvJumpConfig.setText(R.string.local_to_configure);
        } else {
            configWifiStatus.setText(R.string.local_configured_routing);
            tvJumpConfig.setText(R.string.local_route_reconfiguration);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is intercepted; key repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showConfirmDialog(1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog object is created once and rebuilt through builder() on every call. Confirming
     * clears both the grid and the general state in WifiDataController before finishing; cancel
     * only dismisses.
     */
    private void showConfirmDialog(int type) {
        if (goodAlertDialog==null){
        goodAlertDialog = new GoodAlertDialog(this);
        }
        goodAlertDialog.builder().setMsg(R.string.local_device_info_exit_the_connection)
                .setCanceledOnTouchOutside(true).setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodAlertDialog.dismiss();
                WifiDataController.getInstance().clearGrid();
                WifiDataController.getInstance().clear();
                finish();
            }
        }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Passes the grid info bean as a Serializable extra under BASIC_INFO, which initViews reads
     * back.
     */
    public static void launch(Activity activity, WifiDeviceInfoBean deviceBasicInfo) {
        Intent intent = new Intent(activity, WifiStoreMainActivity.class);
        intent.putExtra("BASIC_INFO", deviceBasicInfo);
        activity.startActivity(intent);
    }

    /**
     * Leaves BASIC_INFO absent; deviceInfoBean is then created by setR5Data if the device is a
     * grid type.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WifiStoreMainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Undoes initViews: it stops EventBus delivery, stops the UDP session, closes the exit dialog
     * and unregisters the network receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WifiService.getInstance().stopUDP();
        if (goodAlertDialog!=null){
        goodAlertDialog.dismiss();}
        WiFiManager.unRegisterNetWork(this, mNetWorkReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStateEvent(NetworkStateEvent event) {
        if (wifiNoticeDialog != null) wifiNoticeDialog.dismiss();
        try {
            AppLog.d("getWifiSSID=" + WifiDataController.getInstance().getWifiSSID());
            AppLog.d("WiFiManager.getConnectedDeveceTypeName()=" + WiFiManager.getConnectedDeveceTypeName());
            if (WifiDataController.getInstance().getWifiSSID().equals(WiFiManager.getConnectedDeveceTypeName())) {
                return;
            }
            wifiNoticeDialog = new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity()).builder();
            wifiNoticeDialog.setMsg(R.string.local_the_current_wifi_is_not_available)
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
                            WiFiManager.gotoWifiSettings(WifiStoreMainActivity.this);
                        }
                    });
            wifiNoticeDialog.show();
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

    }

    /**
     * The cloud-menu callbacks use the swipe spinner as their loading indicator.
     */
    @Override
    public void getCloudMenuStarted() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void getCloudMenuFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showShort(R.string.local_data_error);
    }

    /**
     * A null or empty matrix is reported through the failure path. Otherwise the flags are used
     * only if the goto type is still 1, and any other value falls back to the fixed list.
     * Exceptions from short rows are only logged.
     */
    @Override
    public void getCloudMenuSuccess(List<List<Integer>> data) {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (data == null || data.isEmpty()) {
                getCloudMenuFailed("");
                return;
            }
            setDeviceTypeData(data, WifiDataController.getInstance().getGotoType());
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }
}
