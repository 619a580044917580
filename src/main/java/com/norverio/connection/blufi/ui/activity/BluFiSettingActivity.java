/*
 * Lists the settings a connected local communication module offers and lets the user restart or
 * factory-reset it over the BluFi link. On start and on each pull-to-refresh, when connected, it
 * shows a loading dialog and sends an AT query; the reply arrives as a NotifyDataEvent whose JSON
 * decides which list items the adapter gets. Restart and reset go through a confirmation dialog,
 * then, once the module's reply arrives, a countdown dialog that ends with a reconnect. Every
 * event handler runs on the main thread, and the subscription lasts from initViews to onDestroy.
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
import com.norverio.connection.ble.activity.BleDataManager;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.BluFiUtils;
import com.norverio.connection.blufi.model.MainInfo;
import com.norverio.connection.blufi.ui.adapter.BluFiSettingAdapter;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.bean.LocalListBean;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.NotifyDataEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.CountdownAlertDialog;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiSettingActivity extends BaseActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R2.id.recyclerView_list)
    RecyclerView recyclerViewList;

    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.tv_title_exit)
    TextView tvTitleExit;

    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R2.id.iv_action_3)
    ImageView ivAction3;
    @BindView(R2.id.right_menu)
    TextView rightMenu;
    @BindView(R2.id.view_title_bar)
    RelativeLayout viewTitleBar;
    private BluFiSettingAdapter bluFiSettingAdapter;

    /**
     * Reused for every reply; it is cleared before each rebuild so a refresh does not append
     * duplicate rows.
     */
    private List<LocalListBean> listBeen = new ArrayList<>();

    /**
     * Created on first use and then reused; builder() is called on it each time a dialog is shown.
     */
    private GoodAlertDialog goodAlertDialog;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BluFiSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_setting_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_communication_module);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        bluFiSettingAdapter = new BluFiSettingAdapter(recyclerViewList);
        recyclerViewList.setAdapter(bluFiSettingAdapter);
        initData();
    }

    private void initData() {
        // When not connected nothing is sent and no loading dialog appears, so the list keeps
        // whatever it showed before.
        if (BluFiManager.getInstance().isConnected()) {
            showLoadingProgress(R.string.local_is_loading);
            BluFiManager.getInstance().postATData("0AT+SINFO?");
        }
    }

    private void reStartModule() {
        showLoadingProgress(R.string.local_is_loading);
        // The module's reply is matched by its "0+MRESET" prefix in notifyDataEvent.
        BluFiManager.getInstance().postATData("0AT+MRESET");
    }


    private void factoryResetModule() {
        showLoadingProgress(R.string.local_is_loading);
        // The reply is matched by its "0+MFACTORY" prefix in notifyDataEvent.
        BluFiManager.getInstance().postATData("0AT+MFACTORY");
    }

    @Override
    public void setListeners() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once; progress is shown by the loading dialog that
            // initData opens instead.
            swipeRefreshLayout.setRefreshing(false);
            initData();
        });
        // The adapter's two callbacks map to codes 1 and 2, which showConfirmDialog uses to choose
        // the command.
        bluFiSettingAdapter.setOnItemClickListener(new BluFiSettingAdapter.OnItemClickListener() {
            @Override
            public void reStart() {
                showConfirmDialog(1, getString(R.string.local_hint), getString(R.string.local_confirm_restart_moudle));
            }

            @Override
            public void factoryReset() {
                showConfirmDialog(2, getString(R.string.local_hint), getString(R.string.local_device_maintenance_factory_set));
            }
        });
    }

    @OnClick({R2.id.iv_action_1})
    public void onBind1Click(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataEvent(NotifyDataEvent event) {
        if (!event.isException()) {
            try {
                // Data matching none of the three prefixes is ignored and any loading dialog stays
                // open.
                if (event.getData().startsWith("0JSON=")) {
                    // Hidden before parsing, so even if parsing throws below, the loading dialog
                    // does not stay on screen.
                    hideLoadingProgress();
                    // Strips the prefix so only the JSON text is handed to Gson.
                    String jsonString = BluFiUtils.parseNormalJsonData("0JSON=", event.getData());
                    AppLog.d("设置列表:" + jsonString);
                    Gson gson = new Gson();
                    MainInfo mainInfo = gson.fromJson(jsonString, new TypeToken<MainInfo>() {
                    }.getType());
                    listBeen.clear();
                    // Ids 0 and 3 are always added, and 6 and 7 come last. Id 1 needs "wifi" in
                    // the support mode, 4 needs "modem" (both case-insensitive), 2 needs a goto
                    // type other than 3, and 5 needs "SEC" in the model. Example: support mode
                    // "Modem", goto type 3 and no "SEC" gives ids 0, 3, 4, 6, 7.
                    listBeen.add(new LocalListBean(0, R.drawable.ic_module, getString(R.string.local_module_mode_set)));
                    if (mainInfo.getModuleinformation().getSupportmode().toLowerCase().contains("wifi")) {
                        listBeen.add(new LocalListBean(1, R.drawable.communication_wifi_icon, getString(R.string.local_wifi_config)));
                    }

                    if (BleDataManager.getInstance().getGotoType() != 3) {
                        listBeen.add(new LocalListBean(2, R.drawable.communication_system_configuration_icon, getString(R.string.local_Communication_system_config)));
                    }
                    listBeen.add(new LocalListBean(3, R.drawable.network_diagnosis, getString(R.string.local_network_dingosis)));
                    if (mainInfo.getModuleinformation().getSupportmode().toLowerCase().contains("modem")) {
                        listBeen.add(new LocalListBean(4, R.drawable.ic_apn, getString(R.string.local_apn_set)));
                    }
                    if (mainInfo.getModuleinformation().getModel().toUpperCase().contains("SEC")) {
                        listBeen.add(new LocalListBean(5, R.drawable.remotely_electric_meter, getString(R.string.local_remote_control_electric_meter)));
                    }
                    listBeen.add(new LocalListBean(6, R.drawable.ic_restore, getString(R.string.local_factory_data_reset)));
                    listBeen.add(new LocalListBean(7, R.drawable.ic_restart, getString(R.string.local_module_mode_restart)));
                    bluFiSettingAdapter.setData(listBeen);
                } else if (event.getData().startsWith("0+MRESET")) {
                    hideLoadingProgress();
                    showTimeDialog();
                } else if (event.getData().startsWith("0+MFACTORY")) {
                    hideLoadingProgress();
                    showTimeDialog();
                }
            } catch (Exception e) {
                AppLog.e(e.toString());
            }
        } else {
            // Any notification flagged as an exception only closes the loading dialog.
            hideLoadingProgress();
        }
    }

    /**
     * position is the command code: 1 restarts the module, 2 factory-resets it, and any other
     * value makes the confirm button do nothing.
     */
    private void showConfirmDialog(int position, String title, String msg) {
        if (null == goodAlertDialog) {
            goodAlertDialog = new GoodAlertDialog(this);
        }
        goodAlertDialog.builder()
                .setTitle(title)
                .setMsg(msg)
                .setMsgColor(R.color.color_red_num)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 1) {
                            reStartModule();
                        } else if (position == 2) {
                            factoryResetModule();
                        }
                    }
                }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void showTimeDialog() {
        // Flagged before the countdown starts; the reconnect itself is requested only when the
        // countdown finishes.
        BleManager.getInstance().needReConnect(true);
        // Not cancelable by the back key or by an outside touch, so the user waits out the full
        // count of 30 * 1000.
        CountdownAlertDialog dialog = new CountdownAlertDialog(mContext).builder()
                .setCancelable(false)
                .setMsg(getString(R.string.local_is_setting) + "\n" + getString(R.string.local_please_be_patient))
                .setCanceledOnTouchOutside(false)
                .setCountTime(30 * 1000)
                .setCanceShowFinishNotice(false);
        dialog.setFinishedConfirmListener(() -> {
            ToastUtils.showShort(R.string.local_set_success);
            BluFiManager.getInstance().reConnect();
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only a failed post is handled; on success the module's answer arrives separately as a
        // NotifyDataEvent.
        if (!event.isResult()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        // Any error closes the loading dialog whatever the command was, so the screen never stays
        // blocked.
        hideLoadingProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Mode 2 closes this screen, the same rule BluFiSetDetailActivity follows.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
