/*
 * Lists the devices reported by a BluFi-connected module and takes the user from a tapped inverter
 * to the matching device screen. Each resume sends an AT query. The reply arrives as a
 * NotifyDataEvent whose "0JSON=" payload is parsed into a MainInfo and flattened into header and
 * content rows for the adapter. Tapping an inverter starts a two-step ModBus exchange driven by
 * the nowMode string: the first reply fixes the device type and fills a per-type bean, and the
 * second supplies the safety-type code. Both are stored in BleDataManager before
 * gotoDeviceController picks the next activity. Replies arrive through EventBus between initViews
 * and onDestroy, and onDestroy clears BleDataManager and drops the BluFi connection.
 */
package com.norverio.connection.blufi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.ble.activity.BleAcInitActivity;
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.ble.activity.BleGridInitActivity;
import com.norverio.connection.ble.activity.BleMainActivity;
import com.norverio.connection.ble.activity.BleStoreInitActivity;
import com.norverio.connection.ble.bean.AcDataBean.BleAcDeviceInfoBean;
import com.norverio.connection.ble.bean.GridDataBean.BleGridDeviceInfoBean;
import com.norverio.connection.ble.bean.StoreDataBean.BleStoreDeviceInfoBean;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.common.base.ActivityManager;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.message.MessageUtils;
import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.core.EmitterEnum;
import com.norverio.connection.upgrade.BluFiUpgradeDeviceListActivity;
import com.norverio.connection.upgrade.UpgradeDeviceListAdapter;
import com.norverio.connection.upgrade.UpgradeInfoConstants;
import com.norverio.connection.upgrade.UpgradeLocalTestActivity;
import com.norverio.connection.upgrade.UpgradeTipDialog;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.DeviceTypeUtil;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.utils.SafeTypeUtil;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFIDeviceMainActivity extends BaseActivity {
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BluFIDeviceMainActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * These beans are created on the first tap and then reused, so a later inverter tap refills
     * the same object instead of making a new one.
     */
    private BleStoreDeviceInfoBean storeDeviceInfoBean;
    private BleGridDeviceInfoBean getdeviceInfoBean;
    private BleAcDeviceInfoBean acCouplingDeviceInfoBean;

    /**
     * Four characters taken from the second ModBus reply; gotoDeviceController uses them to choose
     * between the init screen and BleMainActivity.
     */
    private String safeTypeCheck;
    /**
     * Set from the first reply and read again when the second reply arrives, so it must survive
     * between the two events.
     */
    private int deviceType;

    private UpgradeDeviceListAdapter deviceListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_device_main_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registration must come before any request is sent, since every reply comes back as an
        // EventBus event; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_device_list);
        ivAction1.setImageResource(R.drawable.ic_back);

        recyclerView.setLayoutManager(new LinearLayoutManager(this
                , RecyclerView.VERTICAL, false));
        deviceListAdapter = new UpgradeDeviceListAdapter(recyclerView);
        recyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setClickCallback(new UpgradeDeviceListAdapter.IDeviceItemClickCallback() {
            @Override
            public void onModuleClick(MainInfo.ModuleinformationBean moduleinformation) {
                BluFiModuleDetailActivity.launch(mContext);
            }

            @Override
            public void onInverterClick(MainInfo.InverterlistBean bean) {
                // The tapped address is kept for both ModBus requests of the exchange and given to
                // BleManager. nowMode is set before sending so that the reply reaches the
                // type-detection branch of checkBleRecData.
                addr = bean.getAddr();
                nowMode = "readDeviceType";
                showLoadingProgress(R.string.local_is_loading);
                BleManager.getInstance().setDeviceAddress(addr);
                // The request is wrapped for the chosen address by BluFiUtils; its reply comes
                // back through notifyDataEvent and then checkBleRecData.
                BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(addr, "01038F00000D"));
            }

            @Override
            public void onMeterClick(MainInfo.MeterlistBean bean, int position) {
                BluFiMeterDetailActivity.launch(mContext, position);
            }

            @Override
            public void onFirmwareUpgradeClick() {
                BluFiUpgradeDeviceListActivity.launch(BluFIDeviceMainActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the return from a device screen, so the
        // list is queried again each time.
        initData();
    }

    private void initData() {
        // When not connected, nothing is sent and the list keeps its previous rows.
        if (BluFiManager.getInstance().isConnected()) {
            showLoadingProgress(R.string.local_is_loading);
            BluFiManager.getInstance().postATData("0AT+SINFO?");
        }
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once; the loading dialog shown by initData signals
            // progress instead.
            swipeRefreshLayout.setRefreshing(false);
            initData();
        });
    }

    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        finish();
    }

    private int clickTime;

    @OnClick(R2.id.tv_title)
    public void onTitleClick(View view) {
        //连续点击5次进入本地蓝牙固件升级测试
        if (UpgradeInfoConstants.hasLocalBluFiFirmwareUpgradeFun()) {
            // The counter is never reset, so the 5th, 10th and 15th taps each open the test
            // screen. With the feature off, taps are not counted.
            ++clickTime;
            if (clickTime % 5 == 0) {
                UpgradeLocalTestActivity.launch(this, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        // Every non-exception notification hides the loading dialog first, even one that is then
        // ignored.
        if (!event.isException()) {
            try {
                hideLoadingProgress();
                Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
                // Replies that arrive while another activity is on top are dropped here.
                if (topActivity instanceof BluFIDeviceMainActivity) {
                    // This prefix tells the JSON device list apart from ModBus replies; any other
                    // data goes to the inverter read sequence.
                    if (event.getData().startsWith("0JSON=")) {
                        String json = BluFiUtils.parseNormalJsonData("0JSON=", event.getData());
                        AppLog.d("设备列表:" + json);
                        Gson gson = new Gson();
                        MainInfo mainInfoModel = gson.fromJson(json, new TypeToken<MainInfo>() {
                        }.getType());
                        // A null parse, for example from an empty JSON body, clears the list
                        // instead of keeping old rows.
                        if (mainInfoModel == null) {
                            deviceListAdapter.setData(new ArrayList<>());
                            return;
                        }
                        // Rows follow a fixed order: module head and content, an inverter head
                        // with its count and one row per inverter, a meter head with its count and
                        // one row per meter, then the optional firmware row. For example, two
                        // inverters and one meter give 2 + 3 + 2 = 7 rows, or 8 with the firmware
                        // row.
                        List<UpgradeDeviceListAdapter.DeviceItem> deviceItems = new ArrayList<>();
                        if (mainInfoModel.getModuleinformation() != null) {
                            deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.moduleHead(mainInfoModel.getModuleinformation()));
                            deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.moduleContent(mainInfoModel.getModuleinformation()));
                        }
                        if (mainInfoModel.getInverterlist() != null && !mainInfoModel.getInverterlist().isEmpty()) {
                            deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.inverterHead(mainInfoModel.getInverterlist().size()));
                            for (MainInfo.InverterlistBean bean : mainInfoModel.getInverterlist()) {
                                deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.inverterContent(bean));
                            }
                        }
                        if (mainInfoModel.getMeterlist() != null && !mainInfoModel.getMeterlist().isEmpty()) {
                            deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.meterHead(mainInfoModel.getMeterlist().size()));
                            for (int i = 0, size = mainInfoModel.getMeterlist().size(); i < size; i++) {
                                // The index passed here comes back as position in onMeterClick,
                                // which hands it to BluFiMeterDetailActivity.
                                deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.meterContent(mainInfoModel.getMeterlist().get(i), i));
                            }
                        }
                        /*这里添加蓝牙固件菜单在线升级*/
                        if (UpgradeInfoConstants.hasServerBluFiFirmwareUpgradeFun()) {
                            deviceItems.add(UpgradeDeviceListAdapter.DeviceItem.firmwareUpgrade());
                        }
                        //展示固件升级结果
                        if (UpgradeInfoConstants.hasServerBluFiFirmwareUpgradeFun()
                                || UpgradeInfoConstants.hasLocalBluFiFirmwareUpgradeFun()) {
                            if (mainInfoModel.getUpdaterInformation() != null) {
                                showUpgradeResult(mainInfoModel.getUpdaterInformation().getUpdaterResult());
                            }
                        }
                        deviceListAdapter.setData(deviceItems);
                    } else {
                        checkBleRecData(event.getData());
                    }
                }
            } catch (Exception e) {
                // JSON parse errors and ModBus replies too short for substring end up here and are
                // only logged; nowMode stays unchanged.
                AppLog.e(e.toString());
            }
        } else {
            // An exception event only hides the dialog and does not reset nowMode.
            hideLoadingProgress();
        }
    }

    /**
     * 数据发送结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only failed sends are reported. A failure leaves nowMode unchanged, so a later reply
        // still continues the sequence.
        if (!event.isResult()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        hideLoadingProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; other modes are ignored here.
        if (event.getMode() == 2) {
            finish();
        }
    }

    /**
     * addr is 1 until an inverter is tapped. nowMode moves from "readDeviceType" to
     * "readSafetyTypeCheck" to "receive_all", then back to empty.
     */
    private int addr = 1;
    private String nowMode = "";

    private void checkBleRecData(String recData) {
        // Error replies are dropped without changing nowMode; notifyDataEvent has already hidden
        // the loading dialog.
        if (LocalUtils.isErrorCode(recData)) {
            return;
        }

        if (nowMode.equals("readDeviceType")) {
            // Characters 6 to 9 of the reply are taken as the type code. A reply shorter than ten
            // characters throws, and notifyDataEvent catches it.
            String deviceTypeCode = recData.substring(6, 10);
            BleDataManager.getInstance().getBleDeviceInfo().setDeviceTypeCode(deviceTypeCode);
            deviceType = DeviceTypeUtil.getDeviceType(deviceTypeCode);
            BleDataManager.getInstance().getBleDeviceInfo().setDeviceType(deviceType);
            // Types 2, 3 and 6 share the grid bean path, 4 uses the AC bean and 5 the store bean.
            // Any other code shows a toast and leaves nowMode at "readDeviceType".
            switch (deviceType) {
                case 2:
                case 3:
                case 6:
                    setR5Data(recData);
                    break;

                case 4:
                    setAcCouplingData(recData);
                    break;

                case 5:
                    setStoreData(recData);
                    break;


                default:
                    ToastUtils.showShort(R.string.local_unsupported_devices);
                    break;
            }
        } else {
            // This branch runs with nowMode at "readSafetyTypeCheck" or empty. In the first case
            // the setter stores the data and sets "receive_all", so gotoDeviceController launches
            // at once. With an empty mode both calls do nothing, so stray replies after a launch
            // are ignored. An unknown deviceType does nothing.
            switch (deviceType) {
                case 2:
                case 3:
                case 6:
                    setR5Data(recData);
                    gotoDeviceController();
                    break;

                case 4:
                    setAcCouplingData(recData);
                    gotoDeviceController();
                    break;

                case 5:
                    setStoreData(recData);
                    gotoDeviceController();
                    break;
            }
        }
    }

    /*获取R5信息*/
    private void setR5Data(String notify) {

        // First step: fill the grid bean from the type reply, then send the safety read. If
        // building the bean throws, the trace is printed and the sequence still moves on.
        if (nowMode.equals("readDeviceType")) {
            try {
                if (getdeviceInfoBean == null) {
                    getdeviceInfoBean = new BleGridDeviceInfoBean(true, notify);
                } else {
                    getdeviceInfoBean.setDeviceInfoBean(true, notify);
                }
                getdeviceInfoBean.setBleDevice(BluFiManager.getInstance().getBleDevice());
                // The connection type is the BLE device name without its "DTU:" prefix; for
                // example "DTU:ABC" gives "ABC".
                getdeviceInfoBean.setConnectType(BluFiManager.getInstance().getBleDevice().getName().replace("DTU:", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            nowMode = "readSafetyTypeCheck";
            BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(addr, "010310080001"));
        } else if (nowMode.equals("readSafetyTypeCheck")) {
            // The safety code is read at the same offset as the type code. The bean and the codes
            // reach BleDataManager before the state becomes "receive_all".
            safeTypeCheck = notify.substring(6, 10);
            BleDataManager.getInstance().setR5DeviceBean(getdeviceInfoBean);
            BleDataManager.getInstance().getBleDeviceInfo().setDeviceType(deviceType);
            BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safeTypeCheck);
            BleDataManager.getInstance().getBleDeviceInfo().setSubType(getdeviceInfoBean.getSubType());
            nowMode = "receive_all";
        }
    }


    /*耦合器数据处理*/
    private void setAcCouplingData(String notify) {
        // Same two-step pattern as setR5Data, but with its own safety read and no exception guard
        // around bean setup.
        if (nowMode.equals("readDeviceType")) {
            if (acCouplingDeviceInfoBean == null) {
                acCouplingDeviceInfoBean = new BleAcDeviceInfoBean();
            }
            acCouplingDeviceInfoBean.setDeviceInfoBean(true, notify);
            nowMode = "readSafetyTypeCheck";
            acCouplingDeviceInfoBean.setConnectType(BluFiManager.getInstance().getBleDevice().getName().replace("DTU:", ""));
            BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(addr, "010333080001"));
        } else if (nowMode.equals("readSafetyTypeCheck")) {
            safeTypeCheck = notify.substring(6, 10);
            BleDataManager.getInstance().setAcDeviceBean(acCouplingDeviceInfoBean);
            BleDataManager.getInstance().getBleDeviceInfo().setDeviceType(deviceType);
            BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safeTypeCheck);
            BleDataManager.getInstance().getBleDeviceInfo().setSubType(acCouplingDeviceInfoBean.getSubType());
            nowMode = "receive_all";
        }
    }


    /*储能数据处理*/
    private void setStoreData(String notify) {
        if (nowMode.equals("readDeviceType")) {
            if (storeDeviceInfoBean == null) {
                storeDeviceInfoBean = new BleStoreDeviceInfoBean();
            }
            storeDeviceInfoBean.setDeviceInfoBean(true, notify);
            nowMode = "readSafetyTypeCheck";
            storeDeviceInfoBean.setConnectType(BluFiManager.getInstance().getBleDevice().getName().replace("DTU:", ""));
            // The store path sends one of two safety reads, depending on
            // DeviceTypeUtil.isStoreH2(true).
            if (DeviceTypeUtil.isStoreH2(true)) {
                BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(addr, "010334210001"));
            } else {
                BluFiManager.getInstance().postModBusCustomData(BluFiUtils.exchangeNoCrcModBusData(addr, "010332080001"));
            }
        } else if (nowMode.equals("readSafetyTypeCheck")) {
            safeTypeCheck = notify.substring(6, 10);
            BleDataManager.getInstance().setStoreDeviceBean(storeDeviceInfoBean);

            BleDataManager.getInstance().getBleDeviceInfo().setDeviceType(deviceType);
            BleDataManager.getInstance().getBleDeviceInfo().setSafeType(safeTypeCheck);
            BleDataManager.getInstance().getBleDeviceInfo().setSubType(storeDeviceInfoBean.getSubType());
            nowMode = "receive_all";
        }
    }


    private void gotoDeviceController() {
        // Acts only on the call made right after the safety reply. nowMode is cleared before
        // launching, so later replies cannot start a second launch.
        if (nowMode.equals("receive_all")) {
            showLoadingProgress(getString(R.string.local_data_success));
            nowMode = "";
            // A code accepted by SafeTypeUtil.hasSafeType opens the per-type init screen (value
            // 1); any other code opens BleMainActivity (value 0).
            if (SafeTypeUtil.hasSafeType(safeTypeCheck)) {
                gotoBleDeviceController(1);
            } else {
                gotoBleDeviceController(0);
            }
        }
    }

    private void gotoBleDeviceController(int value) {
        try {
            AppLog.d("deviceType=" + deviceType + ",value=" + value);
            // The dialog from gotoDeviceController is hidden just before each launch. A deviceType
            // other than 2 to 6 launches nothing and leaves the dialog showing.
            switch (deviceType) {
                case 2:
                case 3:
                case 6:
                    if (value == 1) {
                        hideLoadingProgress();
                        BleGridInitActivity.launch(this);
                    } else {
                        hideLoadingProgress();
                        BleMainActivity.launch(this);
                    }
                    break;

                case 4:
                    if (value == 1) {
                        hideLoadingProgress();
                        BleAcInitActivity.launch(mContext);
                    } else {
                        hideLoadingProgress();
                        BleMainActivity.launch(this);
                    }
                    break;

                case 5:
                    if (value == 1) {
                        hideLoadingProgress();
                        BleStoreInitActivity.launch(mContext);
                    } else {
                        hideLoadingProgress();
                        BleMainActivity.launch(this);
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops event delivery before the shared device data is cleared and
        // the connection is dropped.
        EventBus.getDefault().unregister(this);
        BleDataManager.getInstance().logout();
        BluFiManager.getInstance().disconnectGatt(4);
    }

    /*显示升级结果*/
    private void showUpgradeResult(int upgradeResult) {
        // A value of 0xFFFF returns at once, with no dialog and no clear command. 0 shows success;
        // any other value shows failure with that number as the error code, for example 3 gives
        // the error-code label followed by ":3". The clear command is queued in both cases.
        if (upgradeResult == 0xFFFF) {
            return;
        }

        UpgradeTipDialog dialog = new UpgradeTipDialog(this);
        if (upgradeResult == 0) {
            dialog.setTipImage(R.drawable.ic_upgrade_success)
                    .setTipText(getString(R.string.local_upgrade_success))
                    .setCancelIcon(R.drawable.ic_close);
        } else {
            dialog.setTipImage(R.drawable.ic_upgrade_fail)
                    .setTipText(getString(R.string.local_upgrade_fail))
                    .setSubTipText(getString(R.string.local_error_code) + ":" + upgradeResult)
                    .setCancelIcon(R.drawable.ic_close);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        //清除升级状态
        MessageUtils.message(this)
                .cmd(AtStringCmd.create("0AT+MUPDATESTATE"))
                .emitter(EmitterEnum.BLU_FI_EMITTER)
                .enqueue();
    }
}
