package com.norverio.connection.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norverio.connection.R;
import com.norverio.connection.R2;
import com.norverio.connection.common.base.BaseActivity;
import com.norverio.connection.common.event.ExitBleEvent;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.ViewUtils;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.widget.wheelpiker.picker.OptionPicker;
import com.norverio.connection.wifi.WifiDataController;
import com.norverio.connection.wifi.bean.WifiHotspotBean;
import com.norverio.connection.wifi.event.WifiNotifyDataEvent;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Wi-Fi module's own hotspot (the access point the phone joins): name, encryption and
 * password, with its address and subnet mask shown. Registers from 0x8178: SSID 32 bytes,
 * encryption 1 register, password 20 bytes (written together, 27 registers), then IP and subnet
 * mask 4 bytes each (read only).
 */
public class WifiParamSetActivity extends BaseActivity {

    /** Encryption modes in register order (0 = open). */
    static final String[] ENCRYPTION_MODES = {"OPEN", "WEP", "WPA-PSK", "WPA2-PSK", "WPA/WPA2-PSK"};
    static final int SSID_BYTES = 32;
    static final int PASSWORD_BYTES = 20;

    @BindView(R2.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_action_2)
    TextView tvAction2;
    @BindView(R2.id.tv_ssid_head)
    TextView tv_ssid_head;
    @BindView(R2.id.et_wifi_ssid)
    EditText et_wifi_ssid;
    @BindView(R2.id.tv_encryption_method)
    TextView tv_encryption_method;
    @BindView(R2.id.et_wifi_pwd)
    EditText et_wifi_pwd;
    @BindView(R2.id.tv_wifi_gateway)
    TextView tv_wifi_gateway;
    @BindView(R2.id.tv_subnet_mask)
    TextView tv_subnet_mask;

    private int encryptionMode;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WifiParamSetActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_param_set_lib;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ivAction1.setImageResource(R.drawable.ic_back);
        tvTitle.setText(R.string.local_wifi_hotspot_set);
        tvAction2.setText(R.string.local_save);
        tvAction2.setVisibility(View.VISIBLE);
        readData();
    }

    private void readData() {
        showProgress();
        WifiDataController.getInstance().sendWifiInstructions("UDP_AC_GET_WIFI", "01038178001F");
    }

    @OnClick(R2.id.iv_action_1)
    public void onBind1Click(View view) {
        finish();
    }

    @OnClick(R2.id.tv_action_2)
    public void onBind2Click(View view) {
        saveData();
    }

    @OnClick(R2.id.tv_encryption_method)
    public void onBind3Click(View view) {
        ViewUtils.showOptionPicker(this, ENCRYPTION_MODES, new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                encryptionMode = index;
                tv_encryption_method.setText(item);
            }
        }).show();
    }

    /**
     * Checks the form: a name of 1 to 32 bytes, and for an encrypted hotspot a password of 8 to
     * 20 bytes. Returns the frame data to write, or null after a toast.
     */
    String buildHotspotData(String ssid, int mode, String password) {
        int ssidLength = ssid.getBytes(StandardCharsets.UTF_8).length;
        if (ssidLength == 0 || ssidLength > SSID_BYTES) {
            ToastUtils.showShort(R.string.local_wifi_set_ssid_tips);
            return null;
        }
        int pwdLength = password.getBytes(StandardCharsets.UTF_8).length;
        if (mode != 0 && (pwdLength < 8 || pwdLength > PASSWORD_BYTES)) {
            ToastUtils.showShort(R.string.local_wifi_password_length);
            return null;
        }
        return textToHex(ssid, SSID_BYTES) + intToHex(mode, 2) + textToHex(mode == 0 ? "" : password, PASSWORD_BYTES);
    }

    private void saveData() {
        String data = buildHotspotData(et_wifi_ssid.getText().toString().trim(), encryptionMode,
                et_wifi_pwd.getText().toString().trim());
        if (data == null) {
            return;
        }
        showProgress();
        WifiDataController.getInstance().writeWifiInfo(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiNotifyDataEvent(WifiNotifyDataEvent event) {
        try {
            if ("UDP_AC_GET_WIFI".equals(event.getDataType())) {
                hideProgress();
                WifiHotspotBean bean = WifiHotspotBean.getInstance();
                et_wifi_ssid.setText(cleanText(bean.getWiFi_SSID()));
                et_wifi_pwd.setText(cleanText(bean.getWiFi_Password()));
                try {
                    encryptionMode = Integer.parseInt(bean.getWiFi_EncryMode());
                } catch (NumberFormatException e) {
                    encryptionMode = 0;
                }
                tv_encryption_method.setText(encryptionMode >= 0 && encryptionMode < ENCRYPTION_MODES.length
                        ? ENCRYPTION_MODES[encryptionMode] : "N/A");
                tv_wifi_gateway.setText(hexToIp(bean.getWiFi_IP()));
                tv_subnet_mask.setText(hexToIp(bean.getWiFi_Subnet_Mask()));
            } else if ("UDP_AC_WRITE_WIFI".equals(event.getDataType())) {
                hideProgress();
                // The module restarts its hotspot with the new settings, so the phone drops off it.
                ToastUtils.showShort(R.string.local_set_success);
            } else if (WifiDataController.TIME_OUT.equals(event.getDataType())) {
                hideProgress();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            hideProgress();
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
    }

    // ---- register text helpers, shared with WifiConfigActivity ----

    /** UTF-8 bytes of text as hex, cut or zero-padded to bytes bytes. */
    static String textToHex(String text, int bytes) {
        byte[] src = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format(Locale.US, "%02X", i < src.length ? src[i] & 0xFF : 0));
        }
        return sb.toString();
    }

    /** value as big-endian hex of bytes bytes, e.g. (3, 2) gives "0003". */
    static String intToHex(int value, int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = bytes - 1; i >= 0; i--) {
            sb.append(String.format(Locale.US, "%02X", (value >> (8 * i)) & 0xFF));
        }
        return sb.toString();
    }

    /** "C0A80101" gives "192.168.1.1"; anything not 8 hex digits gives "N/A". */
    static String hexToIp(String hex) {
        if (hex == null || hex.length() != 8) {
            return "N/A";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                if (i > 0) {
                    sb.append('.');
                }
                sb.append(Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
            }
            return sb.toString();
        } catch (NumberFormatException e) {
            return "N/A";
        }
    }

    /** "192.168.1.1" gives "C0A80101"; null when it is not a dotted IPv4 address. */
    static String ipToHex(String ip) {
        if (ip == null) {
            return null;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (String part : parts) {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return null;
                }
                sb.append(String.format(Locale.US, "%02X", value));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return sb.toString();
    }

    /** Text of a fixed-size register field without its zero padding. */
    static String cleanText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int end = text.indexOf('\u0000');
        return (end >= 0 ? text.substring(0, end) : text).trim();
    }
}
