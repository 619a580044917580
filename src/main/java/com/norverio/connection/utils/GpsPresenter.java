/*
 * Watches the location-provider change broadcast and reports whether GPS is enabled to a
 * GpsInterface listener. The constructor registers a receiver on the given context immediately, so
 * onDestroy is needed to unregister it. gpsIsOpen asks LocationManager about the GPS provider, and
 * openGpsSetting sends the user to the location settings screen.
 */
package com.norverio.connection.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsPresenter {

    /**
     * This is the same string as LocationManager.PROVIDERS_CHANGED_ACTION. It is used both for the
     * intent filter and for the check in Receiver.
     */
    private String GPS_ACTION = "android.location.PROVIDERS_CHANGED";
    private Receiver receiver;
    private Context mContext;
    private GpsInterface mInterface;

    public GpsPresenter(Context context, GpsInterface paramInterface) {
        mContext = context;
        mInterface = paramInterface;
        observeWifiSwitch();

    }

    private void observeWifiSwitch() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GPS_ACTION);
        receiver = new Receiver();
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * Unregisters the receiver registered in the constructor and drops the stored context.
     */
    public void onDestroy() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        if (mContext != null) {
            mContext = null;
        }
    }


    /**
     * 获取gps开关状态
     */
    public boolean gpsIsOpen(Context context) {
//		判断gps是否正常启动
        LocationManager myLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Stays false when no LocationManager is available. Otherwise it reflects only the GPS
        // provider, not network location.
        boolean isOpen = false;
        if (myLocationManager != null) {
            isOpen = myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        AppLog.d("gps=" + isOpen);
        return isOpen;
    }

    /**
     * 打开gps设置，失败时打开系统设置
     */
    public void openGpsSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. If the location
        // settings screen cannot start, the same intent is retried with the general settings
        // action, and a second failure is only logged.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e2) {
                AppLog.d(e2.toString());
            }
        }
    }


    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().matches(GPS_ACTION)) {
                    if (mInterface != null) {
                        mInterface.gpsSwitchState(gpsIsOpen(context));
                    }
                }
            } catch (Exception e) {
                AppLog.d(e.toString());
            }

        }
    }
}
