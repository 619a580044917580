/*
 * Lists the devices reachable over the current BluFi link and opens the upgrade screen for the one
 * the user picks. On start and on each pull-to-refresh, getData sends an AT query, parses the JSON
 * reply into MainInfo, and setData turns it into header and content rows for the adapter. Picking
 * a module opens UpgradeActivity at once. Picking an inverter first reads its version block over
 * Modbus, then, for some device types, its BMS block, and then opens UpgradeActivity. The
 * versionInfo field carries the inverter details from the first read into the second. The activity
 * listens on EventBus from initViews until onDestroy.
 */
package com.norverio.connection.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.ble.BleManager;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.message.MessageUtils;
import com.norverio.connection.message.cmd.AtStringCmd;
import com.norverio.connection.message.cmdfactory.ModBusCmdFactory;
import com.norverio.connection.message.core.DataPacket;
import com.norverio.connection.message.core.EmitterEnum;
import com.norverio.connection.message.core.IReceive;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙升级设备列表页面
 */
public class BluFiUpgradeDeviceListActivity extends BaseActivity {

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private UpgradeDeviceListAdapter listAdapter;
    /**
     * Filled by getInverterInfo and extended by readBmsInfo, so it is shared by the two chained
     * requests for one inverter.
     */
    private UpgradeVersionInfo versionInfo;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BluFiUpgradeDeviceListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upgrade_device_list_lib;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Paired with the unregister in onDestroy; without it onExitBleEvent never receives
        // events.
        EventBus.getDefault().register(this);

        tvTitle.setText(R.string.local_firmware_upgade);
        ivAction1.setImageResource(R.drawable.ic_back);

        // A user swipe starts a fresh query; the indicator stays on until the query's completion
        // callback clears it.
        swipeRefreshLayout.setOnRefreshListener(this::getData);

        listAdapter = new UpgradeDeviceListAdapter(recyclerView);

        listAdapter.setClickCallback(new UpgradeDeviceListAdapter.IDeviceItemClickCallback() {
            @Override
            public void onModuleClick(MainInfo.ModuleinformationBean module) {
                // Taps are ignored while a refresh is running, because the list is about to be
                // replaced.
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // A module needs no extra device read: its serial number gives both the identity
                // and the device type, and the bean itself is the version info.
                UpgradeVersionInfo versionInfo = new UpgradeVersionInfo(true, module.getSerialnumber());
                versionInfo.setDeviceType(UpgradeInfoConstants.getModuleType(module.getSerialnumber()));
                versionInfo.setVersionInfo(module);
                UpgradeActivity.launch(BluFiUpgradeDeviceListActivity.this, versionInfo, 1);
            }

            @Override
            public void onInverterClick(MainInfo.InverterlistBean inverter) {
                if (swipeRefreshLayout.isRefreshing()) {
                    return;
                }
                // Inverter version data is not in the list reply, so a Modbus read must finish
                // before the upgrade screen can open.
                getInverterInfo(inverter);
            }
        });

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);

        // The spinner is set by hand because setRefreshing(true) does not call the refresh
        // listener; getData is then called directly for the first load.
        swipeRefreshLayout.setRefreshing(true);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only an exit event with mode 2 closes this screen; other modes are ignored.
        if (event.getMode() == 2) {
            finish();
        }
    }

    /**
     * Queries device info only while BluFi is connected; otherwise nothing is sent. The reply is
     * matched by its "0JSON=" prefix, so other traffic on the same emitter is not taken for it.
     */
    private void getData() {
        if (BluFiManager.getInstance().isConnected()) {
            MessageUtils.message(this).onCompletion(() -> {
                        swipeRefreshLayout.setRefreshing(false);
                    })
                    .cmd(AtStringCmd.create("0AT+SINFO?"))
                    .matchingRule((data, cmd) -> data.getData().startsWith("0JSON="))
                    .emitter(EmitterEnum.BLU_FI_EMITTER)
                    .receiver(new IReceive.IResult<MainInfo>() {
                        @Override
                        public MainInfo map(ResponseMsg responseMsg) {
                            // The prefix is stripped by BluFiUtils before Gson maps the rest onto
                            // MainInfo.
                            String json = BluFiUtils.parseNormalJsonData("0JSON=", responseMsg.getData());
                            return new Gson().fromJson(json, MainInfo.class);
                        }

                        @Override
                        public void onReceive(MainInfo data) {
                            setData(data);
                        }

                        @Override
                        public void onOvertime(DataPacket dataPacket) {
                            // A timeout empties the list rather than keeping stale rows.
                            setData(null);
                        }
                    }).enqueue();
        }
    }

    @OnClick({R2.id.iv_action_1, R2.id.tv_title})
    public void onClick(View view) {
        int id = view.getId();
        // The title is bound to this handler too, but only the back icon acts.
        if (id == R.id.iv_action_1) {
            finish();
        }
    }

    /**
     * Builds the rows in this order: module header, module row, then inverter header and one row
     * per inverter. A null reply gives an empty list. When moduleinformation is null, no rows are
     * added even if inverters are present.
     */
    private void setData(MainInfo data) {
        if (data == null) {
            listAdapter.setData(new ArrayList<>());
            return;
        }
        List<UpgradeDeviceListAdapter.DeviceItem> deviceItemList = new ArrayList<>();
        if (data.getModuleinformation() != null) {
            deviceItemList.add(UpgradeDeviceListAdapter.DeviceItem.moduleHead(null));
            deviceItemList.add(UpgradeDeviceListAdapter.DeviceItem.moduleContent(data.getModuleinformation()));

            // The inverter section is added only when the module type is not limited to module
            // upgrades and the inverter list is non-empty. Its header carries the inverter count,
            // for example 3.
            if (!UpgradeInfoConstants.isOnlySupportUpgradeModule(UpgradeInfoConstants.getModuleType(data.getModuleinformation().getSerialnumber()))
                    && data.getInverterlist() != null && !data.getInverterlist().isEmpty()) {
                deviceItemList.add(UpgradeDeviceListAdapter.DeviceItem.inverterHead(data.getInverterlist().size()));
                for (MainInfo.InverterlistBean inverter : data.getInverterlist()) {
                    deviceItemList.add(UpgradeDeviceListAdapter.DeviceItem.inverterContent(inverter));
                }
            }
        }
        listAdapter.setData(deviceItemList);
    }

    private void getInverterInfo(MainInfo.InverterlistBean inverter) {
        // The inverter's address is set on BleManager before the read command for that address is
        // queued.
        BleManager.getInstance().setDeviceAddress(inverter.getAddr());

        // The loading dialog shown at start has no completion hook, so each branch below hides it
        // or hands off to readBmsInfo. A reply matches when its first 4 characters equal, ignoring
        // case, characters 2 to 5 of the command string. For example, command "01AB12…" expects a
        // reply starting with "ab12".
        MessageUtils.message(this).cmd(ModBusCmdFactory.readVersionInfo(inverter.getAddr()))
                .onStart(() -> showLoadingProgress(R.string.local_is_loading))
                .matchingRule((data, cmd) -> data.getData().substring(0, 4).equalsIgnoreCase(cmd.getCmd().stringData().substring(2, 6)))
                .emitter(EmitterEnum.BLU_FI_EMITTER)
                .receiver(new IReceive.ResponseMsgResult() {
                    @Override
                    public void onReceive(ResponseMsg responseMsg) {
                        InverterCommonInfo info = InverterCommonInfo.parse(responseMsg.getData());
                        versionInfo = new UpgradeVersionInfo(false, inverter.getSn());
                        // Leading zeros are stripped from the raw four-character type, so "0054"
                        // becomes "0x54".
                        versionInfo.setDeviceType("0x" + info.getDeviceType().replaceAll("^(0+)", ""));
                        versionInfo.setSubType(info.getSubType());
                        versionInfo.setVersionInfo(info);

                        //如果设备类型有电池信息，则要读取电池升级信息
                        boolean needBatNum = "0x54".equals(versionInfo.getDeviceType()) || "0x52".equals(versionInfo.getDeviceType());
                        // The BMS read runs only for those two types and only when the battery
                        // count is above zero. Otherwise the upgrade screen opens with the
                        // inverter data alone.
                        if (needBatNum && Integer.parseInt(info.getBatNum()) > 0) {
                            readBmsInfo(inverter.getAddr(), Integer.parseInt(info.getBatNum()));
                        } else {
                            hideLoadingProgress();
                            UpgradeActivity.launch(BluFiUpgradeDeviceListActivity.this, versionInfo, 1);
                        }
                    }

                    @Override
                    public void onOvertime(DataPacket dataPacket) {
                        // On a timeout no screen opens; the user sees an error toast.
                        hideLoadingProgress();
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                }).enqueue();

    }

    /**
     * Second step of the inverter path: reads the BMS block for the battery count and adds it to
     * versionInfo before opening the upgrade screen. It shows its own loading dialog and hides it
     * on completion.
     */
    private void readBmsInfo(int addr, int batNum) {
        MessageUtils.message(this).cmd(ModBusCmdFactory.readBmsInfo(addr, batNum))
                .onStart(() -> showLoadingProgress(R.string.local_is_loading))
                .onCompletion(() -> hideLoadingProgress())
                .matchingRule((data, cmd) -> data.getData().substring(0, 4).equalsIgnoreCase(cmd.getCmd().stringData().substring(2, 6)))
                .emitter(EmitterEnum.BLU_FI_EMITTER)
                .receiver(new IReceive.IResult<BmsInfo>() {
                    @Override
                    public BmsInfo map(ResponseMsg responseMsg) {
                        BmsInfo bmsInfo = null;
                        if (batNum > 0) {
                            // Skips the 6-character reply header and takes 80 hex characters, the
                            // 40 bytes that BmsInfo.parse reads.
                            String bmsText = responseMsg.getData().substring(6, 6 + 40 * 2);
                            bmsInfo = BmsInfo.parse(bmsText);
                        }
                        return bmsInfo;
                    }

                    @Override
                    public void onReceive(BmsInfo data) {
                        // A null result leaves versionInfo with only the inverter data.
                        if (data != null) {
                            versionInfo.setVersionInfo(data);
                        }
                        UpgradeActivity.launch(BluFiUpgradeDeviceListActivity.this, versionInfo, 1);
                    }

                    @Override
                    public void onOvertime(DataPacket dataPacket) {
                        hideLoadingProgress();
                        ToastUtils.showShort(R.string.local_data_error);
                    }
                }).enqueue();
    }
}
