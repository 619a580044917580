/*
 * Loads the router settings from the inverter's Wi-Fi module in a chain of reads, lets the user
 * edit them, and writes them back in one or two blocks. Every reply arrives as a
 * WifiNotifyDataEvent whose data type names the request, and onWifiNotifyDataEvent both fills the
 * form and sends the next read; the order is status, then the first route block, then the second.
 * The hex helpers and length limits come from WifiParamSetActivity. A remembered router BSSID goes
 * out only while the typed SSID still matches the router it came from.
 */
package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.bean.WifiBean;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.WifiCheckDialog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiRouteBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router the inverter's Wi-Fi module joins: router name (typed or picked from the phone's
 * scan), encryption, password and address mode (DHCP or static address), plus the network check
 * (gateway, server, login) of WifiDataController. Opened from the route row of the main screens
 * with the config type (1 = from the main screen) and the device type code.
 * Route registers from 0x8197: SSID 32 bytes, encryption 1 register, password 20 bytes, address
 * mode 1 register (0 DHCP, 1 static), then IP, mask, gateway, DNS 1, DNS 2 (4 bytes each) and
 * the router BSSID (6 bytes).
 */
public class WifiConfigActivity extends BaseActivity {

    /**
     * Request code for the router pick in WifiListActivity, checked again in onActivityResult.
     */
    private static final int REQUEST_ROUTER = 666;
    /**
     * Indexed by ipMode, so a picker index is also the address-mode value that gets written.
     */
    static final String[] IP_MODES = {"DHCP", "Static"};
    /**
     * Data type of the status read. The reply carries it back, which is how the event switch tells
     * this reply apart from the others.
     */
    private static final String ROUTE_STATUS = "UDP_AC_ROUTE_STATUS";

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_route_status)
    TextView tvRouteStatus;
    @BindView(R2.id.et_router_ssid)
    EditText etRouterSsid;
    @BindView(R2.id.tv_router_encryption)
    TextView tvRouterEncryption;
    @BindView(R2.id.et_router_pwd)
    EditText etRouterPwd;
    @BindView(R2.id.tv_ip_mode)
    TextView tvIpMode;
    @BindView(R2.id.ll_static_ip)
    LinearLayout llStaticIp;
    @BindView(R2.id.et_ip)
    EditText etIp;
    @BindView(R2.id.et_mask)
    EditText etMask;
    @BindView(R2.id.et_gateway)
    EditText etGateway;
    @BindView(R2.id.et_dns1)
    EditText etDns1;
    @BindView(R2.id.et_dns2)
    EditText etDns2;
    @BindView(R2.id.bnt_net_check)
    Button bntNetCheck;

    /**
     * From the launch intent (default 1) and kept over recreation; this screen only logs it.
     */
    private int configType;
    /**
     * Device type code as text; it is saved and logged, but nothing else in this screen reads it.
     */
    private String deviceType;
    /**
     * Index into WifiParamSetActivity.ENCRYPTION_MODES, and also the value written to the
     * encryption register.
     */
    private int encryptionMode;
    /** 0 = DHCP, 1 = static address. */
    private int ipMode;
    /** BSSID of the router picked from the scan, 12 hex digits, or empty. */
    private String routerBssid = "";
    /** Router name that routerBssid belongs to. */
    private String routerBssidSsid = "";
    /**
     * Created on the first check and reused afterwards; dismissed in onDestroy.
     */
    private WifiCheckDialog wifiCheckDialog;

    public static void launch(Activity activity, int type, String deviceType) {
        Intent intent = new Intent(activity, WifiConfigActivity.class);
        intent.putExtra("WIFI_CONFIG_TYPE", type);
        intent.putExtra("DEVICE_TYPE", deviceType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_config_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Intent extras are used only on first start; after recreation the saved values take over.
        if (savedInstanceState == null) {
            configType = getIntent().getIntExtra("WIFI_CONFIG_TYPE", 1);
            deviceType = getIntent().getStringExtra("DEVICE_TYPE");
        } else {
            configType = savedInstanceState.getInt("WIFI_CONFIG_TYPE", 1);
            deviceType = savedInstanceState.getString("DEVICE_TYPE");
        }
        AppLog.d("WifiConfigActivity type:" + configType + ",deviceType:" + deviceType);
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_wifi_config);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        // The form starts at DHCP with no encryption until the read chain replaces these values.
        setIpMode(0);
        setEncryption(0);
        // Starts the read chain. The progress shown there is hidden when the second route block
        // arrives, on a timeout, or on an error in the event handler.
        readRouteData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("WIFI_CONFIG_TYPE", configType);
        outState.putString("DEVICE_TYPE", deviceType);
    }

    /**
     * Status first, then the two route blocks. The status goes under a tag of its own: the route
     * tags of WifiDataController post a WifiRouterEvent, which the main screen below would answer.
     */
    private void readRouteData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions(ROUTE_STATUS, "010381CE0001");
    }

    private void setIpMode(int mode) {
        // Any value other than 1, such as a bad register value, falls back to DHCP.
        ipMode = mode == 1 ? 1 : 0;
        tvIpMode.setText(IP_MODES[ipMode]);
        llStaticIp.setVisibility(ipMode == 1 ? View.VISIBLE : View.GONE);
    }

    private void setEncryption(int mode) {
        // Out-of-range values, such as -1 or a code past the end of the table, show as mode 0.
        encryptionMode = mode >= 0 && mode < WifiParamSetActivity.ENCRYPTION_MODES.length ? mode : 0;
        tvRouterEncryption.setText(WifiParamSetActivity.ENCRYPTION_MODES[encryptionMode]);
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveRoute();
    }

    @OnClick(R2.id.iv_choose_router)
    public void onBind3Click(View view) {
        WifiListActivity.launchForResult(this, REQUEST_ROUTER);
    }

    @OnClick(R2.id.tv_router_encryption)
    public void onBind4Click(View view) {
        ViewUtils.showOptionPicker(this, WifiParamSetActivity.ENCRYPTION_MODES, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                setEncryption(index);
            }
        }).show();
    }

    @OnClick(R2.id.tv_ip_mode)
    public void onBind5Click(View view) {
        ViewUtils.showOptionPicker(this, IP_MODES, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                setIpMode(index);
            }
        }).show();
    }

    @OnClick(R2.id.bnt_net_check)
    public void onBind6Click(View view) {
        startNetCheck();
    }

    @OnClick(R2.id.tv_hotspot_set)
    public void onBind7Click(View view) {
        WifiParamSetActivity.launch(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick that carries data changes the form.
        if (requestCode == REQUEST_ROUTER && resultCode == Activity.RESULT_OK && data != null) {
            WifiBean wifiBean = (WifiBean) data.getSerializableExtra("result");
            if (wifiBean != null) {
                etRouterSsid.setText(wifiBean.getSsid());
                // The old password is cleared, since it belonged to the previous router.
                etRouterPwd.setText("");
                setEncryption(encryptionOf(wifiBean.getCapabilities()));
                // Colons are dropped and letters upper-cased, so "aa:bb:cc:dd:ee:ff" becomes
                // "AABBCCDDEEFF", the 12 digits that buildAddressData accepts.
                routerBssid = wifiBean.getBssid() == null ? "" : wifiBean.getBssid().replace(":", "").toUpperCase();
                // Ties the BSSID to this name; saveRoute sends it only while the SSID field holds
                // the same text.
                routerBssidSsid = etRouterSsid.getText().toString().trim();
            }
        }
    }

    /** Encryption register value for a scan result's capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" gives 3. */
    static int encryptionOf(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        // RSN counts as WPA2. WPA is searched for after every "WPA2" is removed, so
        // "[WPA2-PSK-CCMP]" alone gives 3, while "[WPA-PSK-TKIP][WPA2-PSK-CCMP]" has both and
        // gives 4.
        boolean wpa2 = capabilities.contains("WPA2") || capabilities.contains("RSN");
        boolean wpa = capabilities.replace("WPA2", "").contains("WPA");
        if (wpa && wpa2) {
            return 4;
        } else if (wpa2) {
            return 3;
        } else if (wpa) {
            return 2;
        } else if (capabilities.contains("WEP")) {
            return 1;
        }
        return 0;
    }

    /**
     * The first route block (SSID, encryption, password, address mode) as hex, or null after a
     * toast when the form is not valid.
     */
    String buildRouteData(String ssid, int encryption, String password, int addressMode) {
        // Length is counted in UTF-8 bytes, not characters: 8 ASCII letters plus 4 three-byte
        // characters count as 20.
        int ssidLength = ssid.getBytes(StandardCharsets.UTF_8).length;
        if (ssidLength == 0 || ssidLength > WifiParamSetActivity.SSID_BYTES) {
            ToastUtils.showShort(R.string.local_wifi_set_ssid_tips);
            return null;
        }
        int pwdLength = password.getBytes(StandardCharsets.UTF_8).length;
        // The password is checked only when encryption is on. It must be at least 8 bytes and no
        // more than PASSWORD_BYTES.
        if (encryption != 0 && (pwdLength < 8 || pwdLength > WifiParamSetActivity.PASSWORD_BYTES)) {
            ToastUtils.showShort(R.string.local_wifi_password_length);
            return null;
        }
        // Fields go in the order SSID, encryption, password, address mode. For an open network the
        // password is encoded as empty text, whatever the user typed.
        return WifiParamSetActivity.textToHex(ssid, WifiParamSetActivity.SSID_BYTES)
                + WifiParamSetActivity.intToHex(encryption, 2)
                + WifiParamSetActivity.textToHex(encryption == 0 ? "" : password, WifiParamSetActivity.PASSWORD_BYTES)
                + WifiParamSetActivity.intToHex(addressMode, 2);
    }

    /**
     * The second route block for a static address (IP, mask, gateway, DNS 1, DNS 2, BSSID), or
     * null after a toast when an address is not valid. An empty DNS 2 is sent as 0.0.0.0.
     */
    String buildAddressData(String ip, String mask, String gateway, String dns1, String dns2, String bssid) {
        // Addresses go in the order IP, mask, gateway, DNS 1, DNS 2. The first one that ipToHex
        // rejects stops the build, and nothing is written.
        String[] values = {ip, mask, gateway, dns1, TextUtils.isEmpty(dns2) ? "0.0.0.0" : dns2};
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            String hex = WifiParamSetActivity.ipToHex(value);
            if (hex == null) {
                ToastUtils.showShort(R.string.local_ip_address_error);
                return null;
            }
            sb.append(hex);
        }
        // Any BSSID that is not exactly 12 characters, such as the empty value saveRoute passes
        // after the SSID was changed, becomes twelve zeros.
        sb.append(bssid != null && bssid.length() == 12 ? bssid : "000000000000");
        return sb.toString();
    }

    private void saveRoute() {
        // SSID and password are trimmed, so leading or trailing spaces never reach the module.
        String route = buildRouteData(etRouterSsid.getText().toString().trim(), encryptionMode,
                etRouterPwd.getText().toString().trim(), ipMode);
        if (route == null) {
            return;
        }
        // Static mode also needs the address block; DHCP writes only the first block.
        if (ipMode == 1) {
            // The stored BSSID is passed only while the SSID field equals routerBssidSsid; a
            // renamed SSID gets an empty value and so twelve zeros.
            String address = buildAddressData(etIp.getText().toString(), etMask.getText().toString(),
                    etGateway.getText().toString(), etDns1.getText().toString(), etDns2.getText().toString(),
                    etRouterSsid.getText().toString().trim().equals(routerBssidSsid) ? routerBssid : "");
            if (address == null) {
                return;
            }
            showProgress();
            // The long write (41 registers) carries the address block as well.
            WifiDataController.getInstance().writeRouteParam(route, address, false);
        } else {
            showProgress();
            // The short write (28 registers): the module takes its address from the router.
            WifiDataController.getInstance().writeRouteParam(route, "", true);
        }
    }

    private void startNetCheck() {
        if (wifiCheckDialog == null) {
            wifiCheckDialog = new WifiCheckDialog(this).builder().setCanceledOnTouchOutside(false);
        }
        // Resets the dialog to checking with no result before each run, so a repeated check starts
        // from a clean state.
        wifiCheckDialog.setChecking(true).setResult(false).show();
        // Only the first request is sent here. The gateway, server and login results come back as
        // separate events handled below.
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_LINKTEST_GATEWAY", "011081E10001020001");
    }

    private int resultValue(String data) {
        try {
            // Takes the four hex digits at positions 6 to 9 of the reply as one 16-bit value; a
            // short or malformed reply gives 0.
            return Integer.parseInt(LocalUtils.unit16TO10_int(data.substring(6, 10)));
        } catch (Exception e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            // The data type names the request this reply answers. Unknown types are ignored, apart
            // from the timeout.
            switch (event.getDataType()) {
                case ROUTE_STATUS: {
                    // A status value of 0 counts as configured; any other value counts as not
                    // configured.
                    boolean configured = "0".equals(LocalUtils.unit16TO10_int(event.getData().substring(6, 10)));
                    tvRouteStatus.setText(configured ? R.string.local_configured_routing : R.string.local_routing_not_currently_configured);
                    // The next read in the chain, sent only once the status reply is in.
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_ROUTEINFO1", "01038197001C");
                    break;
                }
                case "UDP_AC_ROUTEINFO1": {
                    // Values come from the shared WifiRouteBean, not from the event data, so this
                    // relies on the bean already holding this reply.
                    WifiRouteBean bean = WifiRouteBean.getInstance();
                    etRouterSsid.setText(WifiParamSetActivity.cleanText(bean.getRouter_SSID()));
                    etRouterPwd.setText(WifiParamSetActivity.cleanText(bean.getRouter_Password()));
                    // A non-numeric value skips the remaining mode setters and is logged, but the
                    // second read is still sent.
                    try {
                        setEncryption(Integer.parseInt(bean.getRouter_EncryMode()));
                        setIpMode(Integer.parseInt(bean.getRouter_IP_Setmode()));
                    } catch (NumberFormatException e) {
                        AppLog.e(e.toString());
                    }
                    WifiDataController.getInstance().sendWifiInstructions("UDP_AC_ROUTEINFO2", "010381B30014");
                    break;
                }
                case "UDP_AC_ROUTEINFO2": {
                    // End of the read chain, so the progress from readRouteData is hidden here.
                    hideProgress();
                    WifiRouteBean bean = WifiRouteBean.getInstance();
                    etIp.setText(WifiParamSetActivity.hexToIp(bean.getRouter_IP_Address()));
                    etMask.setText(WifiParamSetActivity.hexToIp(bean.getRouter_Subnet_Mask()));
                    etGateway.setText(WifiParamSetActivity.hexToIp(bean.getRouter_GetewayIP()));
                    etDns1.setText(WifiParamSetActivity.hexToIp(bean.getPreferred_DNS()));
                    etDns2.setText(WifiParamSetActivity.hexToIp(bean.getAlternative_DNS()));
                    // A BSSID from the module is tied to the SSID just filled in, so saving
                    // without renaming sends it back unchanged.
                    if (!TextUtils.isEmpty(bean.getBSSID())) {
                        routerBssid = bean.getBSSID().toUpperCase();
                        routerBssidSsid = etRouterSsid.getText().toString().trim();
                    }
                    break;
                }
                // Both write variants end the same way; the route is shown as configured without a
                // fresh status read.
                case "UDP_AC_WRITE_ROUTECONNECT_NODHCP":
                case "UDP_AC_WRITE_ROUTECONNECT_ALL":
                    hideProgress();
                    ToastUtils.showShort(R.string.local_set_success);
                    tvRouteStatus.setText(R.string.local_configured_routing);
                    break;
                case "UDP_AC_READ_LINKTEST_GATEWAY":
                    if (wifiCheckDialog != null) {
                        wifiCheckDialog.setConnectStep1(resultValue(event.getData()));
                    }
                    break;
                case "UDP_AC_READ_LINKTEST_SERVER":
                    if (wifiCheckDialog != null) {
                        wifiCheckDialog.setConnectStep2(resultValue(event.getData()));
                    }
                    break;
                case "UDP_AC_READ_LINKTEST_LOGIN":
                    if (wifiCheckDialog != null) {
                        wifiCheckDialog.setResult(true);
                    }
                    break;
                default:
                    // On a timeout the progress closes, and an open check dialog shows a finished,
                    // failed check with both steps at 0.
                    if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
                        hideProgress();
                        if (wifiCheckDialog != null && wifiCheckDialog.getDialog().isShowing()) {
                            wifiCheckDialog.setChecking(false).setConnectStep1(0).setConnectStep2(0).setResult(true);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure while handling a reply, such as data too short for substring, is logged
            // and closes the progress so the screen is not left blocked.
            AppLog.e(e.toString());
            hideProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitBleEvent(ExitBleEvent event) {
        // Only mode 2 closes this screen.
        if (event.getMode() == 2) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissed so the check dialog does not outlive the activity.
        if (wifiCheckDialog != null) {
            wifiCheckDialog.dismiss();
        }
    }
}
