/*
 * Lets the user pick a Wi-Fi network and password, sends them to a BluFi device as station
 * settings through the shared BluFiManager, then keeps asking until the device reports it has
 * joined. On start it registers with EventBus and asks for the device status, and while isConfig
 * is false the reply fills the form. saveConfig sets isConfig and calls configure. A successful
 * configure result schedules a status request three seconds later, and each status reply either
 * finishes through finishedConfig or goes to reGetBluFiStatus, which asks again every second and
 * gives up with a dialog after ten retries. initType, taken from the launch intent or from saved
 * state, decides where finishedConfig goes and whether Back drops the GATT link.
 */
package com.norverio.connection.blufi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.blufi.BluFiManager;
import com.norverio.connection.blufi.lib.params.BlufiConfigureParams;
import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.bean.WifiBean;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.common.event.OnConfigureResultEvent;
import com.norverio.connection.common.event.OnDeviceStatusResponseEvent;
import com.norverio.connection.common.event.OnErrorEvent;
import com.norverio.connection.common.event.OnPostCustomDataResultEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.HandlerUtil;
import com.norverio.connection.widget.GoodAlertDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WiFiManager;
import com.norverio.connection.wifi.activity.WifiListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluFiConfigActivity extends BaseActivity {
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
    @BindView(R2.id.img_head)
    ImageView imgHead;
    @BindView(R2.id.tv_route_name)
    TextView tvRouteName;
    @BindView(R2.id.et_wifi_pwd)
    EditText etWifiPwd;
    @BindView(R2.id.bnt_save)
    Button bntSave;
    @BindView(R2.id.pll_route_param)
    LinearLayout pllRouteParam;
    @BindView(R2.id.iv_psd)
    ImageView ivPsd;


    /**
     * Caller's mode from launch(): 2 only closes this screen when done, while 1 and any other
     * value open the device main screen first; 1 also disconnects on Back.
     */
    private int initType;
    private WifiBean wifiBean;
    /**
     * Security code taken from the chosen network's capabilities, "1", "2" or "0"; it stays empty
     * until a network is picked.
     */
    private String method = "";
    /**
     * Counts consecutive status retries made by reGetBluFiStatus; it goes back to 0 only when the
     * retry limit is passed.
     */
    private int time;
    /**
     * Decides how onDeviceStatusResponseEvent reads a status reply: true after a configure is
     * sent, and back to false once the device reports a connection.
     */
    private boolean isConfig;//是否正在配网

    /**
     * Passes initType under the same extra key that initViews and onSaveInstanceState use.
     */
    public static void launch(Activity activity, int initType) {
        Intent intent = new Intent(activity, BluFiConfigActivity.class);
        intent.putExtra("BLUFI_GOTO_CONFIG_WIFI_TYPE", initType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blufi_config_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registering before the status request ensures the reply event is not missed; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText(R.string.local_wifi_config);
        ivAction1.setImageResource(R.drawable.ic_back);
        // After recreation the intent value is ignored and the value saved in onSaveInstanceState
        // is used instead.
        if (savedInstanceState == null) {
            initType = getIntent().getIntExtra("BLUFI_GOTO_CONFIG_WIFI_TYPE", 0);
        } else {
            initType = savedInstanceState.getInt("BLUFI_GOTO_CONFIG_WIFI_TYPE", 0);
        }
        AppLog.d("initType:" + initType);
        // Because isConfig is still false, the reply fills the SSID and password fields with what
        // the device holds now.
        BluFiManager.getInstance().requestDeviceStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("BLUFI_GOTO_CONFIG_WIFI_TYPE", initType);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick({R2.id.tv_route_name, R2.id.iv_wifi})
    public void onBind2Click(View view) {
        // onActivityResult matches request code 666 to read the chosen network.
        WifiListActivity.launchForResult(this, 666);
    }

    @OnClick(R2.id.iv_psd)
    public void onBind3Click(View view) {
        passwordType();
    }

    @OnClick(R2.id.bnt_save)
    public void onBind4Click(View view) {
        saveConfig();
    }

    /**
     * 再次请求刷新设备状态
     */
    private void reGetBluFiStatus() {
        // time is read when the delayed task runs, one second later. Calls 1 to 10 each ask for
        // the status again. The 11th consecutive call makes time 11, so the task resets it, hides
        // the progress and shows posNotice instead.
        time++;
        AppLog.d("请求配置状态次数：" + time);
        HandlerUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time > 10) {
                    time = 0;
                    hideLoadingProgress();
                    posNotice();
                } else {
                    BluFiManager.getInstance().requestDeviceStatus();
                }
            }
        }, 1000);
    }

    /**
     * Shown after the retry limit: the cancel button ends the flow through finishedConfig, while
     * the continue button only closes the dialog.
     */
    private void posNotice() {
        new GoodAlertDialog(BluFiConfigActivity.this).builder().setTitle(R.string.local_module_connect_wifi_failed_if_continue)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.local_continues, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton(R.string.local_dialog_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishedConfig();
                    }
                }).show();
    }

    private void passwordType() {
        // 144 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, the exact value the first
        // branch sets, so this test flips between shown and masked text. Setting the selection
        // afterwards keeps the cursor at the end after the input type changes.
        if (etWifiPwd.getInputType() != 144) {
            ivPsd.setImageResource(R.drawable.psd_show);
            etWifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etWifiPwd.setSelection(etWifiPwd.getText().length());
        } else {
            ivPsd.setImageResource(R.drawable.ic_psd_hide);
            etWifiPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etWifiPwd.setSelection(etWifiPwd.getText().length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and empty results.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK && data != null) {
            wifiBean = (WifiBean) data.getSerializableExtra("result");
            if (wifiBean != null) {
                tvRouteName.setText(wifiBean.getSsid());
                // The old password belonged to the previously shown network, so it is cleared.
                etWifiPwd.setText("");
                final String mode = wifiBean.getCapabilities();// 获取加密方式 如：WPA2
                // The substring tests run in this order: "WPA2" also contains "WPA" and so yields
                // "1", "WEP" yields "2", and capabilities with neither yield "0".
                if (mode.contains("WPA")) {
                    method = "1";
                } else if (mode.contains("WEP")) {
                    method = "2";
                } else if (mode.contains("WPA2")) {
                    method = "2";
                } else {
                    method = "0";
                }
            }
        }
    }

    public void saveConfig() {
        String ssid = tvRouteName.getText().toString().trim();
        String password = etWifiPwd.getText().toString().trim();
        // Only the SSID is required; an empty password is sent as an empty string.
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showShort(R.string.local_wifi_set_ssid_tips);
            return;
        }

        BlufiConfigureParams params = new BlufiConfigureParams();

        // Op mode 1 with every soft-AP field zeroed or null, so only the station fields carry the
        // chosen network.
        params.setOpMode(1);
        // wifiBean is null when the SSID came from the device status rather than from the picker,
        // and the BSSID is then sent empty.
        params.setStaBSSID(wifiBean == null ? "" : wifiBean.getBssid());
        params.setStaSSIDBytes(ssid.getBytes());
        params.setStaPassword(TextUtils.isEmpty(password) ? "" : password);
        params.setSoftAPSecurity(0);
        params.setSoftAPSSID(null);
        params.setSoftAPPAssword(null);
        params.setSoftAPChannel(0);
        params.setSoftAPMaxConnection(0);

        // The band can only be read for the network the phone is on now. For any other SSID,
        // frequency stays -1, which is5GHz rejects, so no warning is shown.
        int frequency = -1;
        if (ssid.equals(WiFiManager.getWifiSSID())) {//当前手机连接的wifi就是设置的wifi
            frequency = getConnectionFrequncy();
        }
        if (is5GHz(frequency)) {
            tvRouteName.setError(getString(R.string.local_configure_station_wifi_5g_error));
            // Continue repeats the three steps of the normal path below with the same params;
            // cancel leaves the field error shown and sends nothing.
            new GoodAlertDialog(BluFiConfigActivity.this)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setMsg(R.string.local_configure_station_wifi_5g_dialog_message)
                    .setPositiveButton(R.string.local_continues, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isConfig = true;
                            showLoadingProgress(R.string.local_is_loading);
                            BluFiManager.getInstance().configure(params);
                        }
                    }).setNegativeButton(R.string.local_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return;
        }
        isConfig = true;
        showLoadingProgress(R.string.local_is_loading);
        BluFiManager.getInstance().configure(params);
    }

    private boolean is5GHz(int frequency) {
        // Frequencies are in MHz: 5180 gives true, 2437 gives false, and -1 (unknown) gives false.
        return frequency > 4900 && frequency < 5900;
    }

    /**
     * Returns -1 when Wi-Fi is off, when the manager or connection info is missing, or on
     * platforms older than Lollipop, where WifiInfo.getFrequency is not available.
     */
    private int getConnectionFrequncy() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return -1;
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return -1;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return wifiInfo.getFrequency();
        } else {
            return -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigureResultEvent(OnConfigureResultEvent event) {
        // The device accepted the settings. The first status check is made 3 s later, and with
        // isConfig true its reply decides between finishing and retrying.
        if (event.isResult()) {
            showLoadingProgress(R.string.local_config_success_and_check_zhe_wifi_status);
            HandlerUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BluFiManager.getInstance().requestDeviceStatus();
                }
            }, 3000);

        } else {
            // A rejected configure hides the progress but leaves isConfig true.
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_config_failed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStatusResponseEvent(OnDeviceStatusResponseEvent event) {
        // Any exception thrown while handling the reply is logged and the event is dropped.
        try {
            if (isConfig) {//配网
                if (event.isResult()) {
                    // When the device is connected, isConfig is cleared first so later replies are
                    // read as plain status, then the screen is left through finishedConfig. A
                    // reply showing no connection, or a failed reply, retries through
                    // reGetBluFiStatus.
                    if (event.getBlufiStatusResponse().isStaConnectWifi()) {
                        isConfig = false;
                        hideLoadingProgress();
                        ToastUtils.showShort(R.string.local_config_success);
                        finishedConfig();
                    } else {
                        reGetBluFiStatus();
                    }
                } else {
                    reGetBluFiStatus();
                }
            } else {//读取设备当前的wifi信息
                // Outside configuration, a good reply only fills the form, while a failed one
                // enters the same retry loop, whose limit dialog can close the screen.
                if (event.isResult()) {
                    BlufiStatusResponse response = event.getBlufiStatusResponse();
                    tvRouteName.setText(response.getStaSSID());
                    etWifiPwd.setText(response.getStaPassword());
                } else {
                    reGetBluFiStatus();
                }
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCustomDataResultEvent(OnPostCustomDataResultEvent event) {
        // Only failures are handled; a successful custom-data result does nothing here.
        if (!event.isResult()) {
            hideLoadingProgress();
            ToastUtils.showShort(R.string.local_data_error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(OnErrorEvent event) {
        // Only hides the progress; isConfig and any scheduled status request stay as they are.
        hideLoadingProgress();
    }

    private void finishedConfig() {
        AppLog.d("finishedConfig,initType:" + initType);
        // Mode 2 just closes back to the caller, while 1 and every other value open
        // BluFIDeviceMainActivity first.
        if (initType == 1) {
            BluFIDeviceMainActivity.launch(mContext);
            finish();
        } else if (initType == 2) {
            finish();
        } else {
            BluFIDeviceMainActivity.launch(mContext);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen; other modes are ignored here.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held key acts. For initType 1 the
        // GATT link is dropped before the default Back handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (initType == 1) {
                BluFiManager.getInstance().disconnectGatt(3);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
