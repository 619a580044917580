/*
 * Looks up the SSID of the Wi-Fi network the phone is joined to and uses it to decide whether the
 * phone is on a device hotspot, whose SSID contains "DTU", and to pull a device type name out of
 * an SSID shaped like "DTU:name". All SSID work goes through getWifiSSID, which reads the system
 * Wi-Fi and connectivity services through the application context from LocalAppContext and returns
 * an empty string on any error, so callers simply see no match. It also opens the system Wi-Fi
 * settings screen and registers or unregisters a NetWorkReceiver for connectivity and Wi-Fi state
 * broadcasts.
 */
package com.norverio.connection.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.NetWorkReceiver;

import java.util.List;

public class WiFiManager {

    public static void gotoWifiSettings(Context context) {
        Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(wifiSettingsIntent);
    }

    /**
     * Returns the text after the first colon when the SSID contains "DTU:", for example "DTU:X1"
     * gives "X1"; any other SSID gives an empty string, and "DTU:" with nothing after the colon
     * also gives one, because split drops the trailing empty piece and reading s[1] throws into
     * the empty catch.
     */
    public static String getConnectedDeveceTypeName() {
        String deviceTypeName = "";
        String wifiSSID = "";
        try {
            wifiSSID = WiFiManager.getWifiSSID();
            if (wifiSSID.contains("DTU:")) {
                String[] s = wifiSSID.split(":");
                deviceTypeName = s[1];
            }
        } catch (Exception e) {

        }

        return deviceTypeName;
    }

    /**
     * 判断当前是否为MY Wi-Fi模式
     */
    public static boolean isMyWifiMode() {
        try {
            String wifiSSID = getWifiSSID();
            // Matches "DTU" anywhere in the SSID, case-sensitively; an unreadable SSID comes back
            // as an empty string and so yields false.
            return wifiSSID.contains("DTU");
        } catch (Exception e) {
            return false;
        }
    }

    public static NetWorkReceiver registerNetWorkReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        NetWorkReceiver netWorkReceiver = new NetWorkReceiver();
        // The receiver is returned so the caller can later pass this same instance to
        // unRegisterNetWork.
        context.registerReceiver(netWorkReceiver, intentFilter);
        return netWorkReceiver;
    }

    public static void unRegisterNetWork(Context context, NetWorkReceiver netWorkReceiver) {
        if (netWorkReceiver != null) {
            try {
                // Unregistering a receiver that is not currently registered throws, for example on
                // a second call with the same instance; the exception is only logged.
                context.unregisterReceiver(netWorkReceiver);
            } catch (Exception e) {
                AppLog.d(e.toString());
            }
        }
    }

    /**
     * 获取现在连接的wifi的SSID
     */
    public static String getWifiSSID() {
        String wifiSSID = "";
        try {
            // Together these bounds admit only API level 27 (O_MR1), where the SSID is taken from
            // the active network's extra info or, failing that, by matching the current network id
            // against the configured networks.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager conManager = (ConnectivityManager) LocalAppContext
                            .getAppContext()
                            .getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

                    if (networkInfo.isConnected()
                            && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (networkInfo.getExtraInfo() != null) {
                            return networkInfo.getExtraInfo().replace("\"", "");
                        }
                    }
                }
                WifiManager wifiManager = (WifiManager) LocalAppContext.getAppContext()
                        .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The loop keeps the first configured network whose id equals the connected one;
                // with no match wifiSSID stays empty.
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                int networkId = wifiInfo.getNetworkId();
                for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                    if (wifiConfiguration.networkId == networkId) {
                        wifiSSID = wifiConfiguration.SSID;
                        break;
                    }
                }
                if (wifiSSID.contains("\"")) {
                    wifiSSID = wifiSSID.replace("\"", "");
                }
            } else {
                WifiManager wifiManager = (WifiManager) LocalAppContext
                        .getAppContext()
                        .getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // Below KitKat the SSID is returned as the system gives it, without removing
                    // quotes.
                    return wifiInfo.getSSID();
                } else {
                    return wifiInfo.getSSID().replace("\"", "");
                }
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
            return "";
        }
        return wifiSSID;
    }
}
