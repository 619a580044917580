/*
 * Tracks connectivity changes for screens that talk to a Wi-Fi device. Each broadcast is reduced
 * by getNetState to "wifi", "mobile" or "none". The receiver keeps the previous result in
 * lastState and posts a NetworkStateEvent on the default EventBus only when that result changes,
 * or on any Wi-Fi broadcast. Subscribers therefore see transitions, not every broadcast.
 */
package com.norverio.connection.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norverio.connection.wifi.event.NetworkStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the phone's connectivity while a Wi-Fi device screen is open and posts a
 * NetworkStateEvent whenever the active network changes ("wifi", "mobile" or "none"). The sticky
 * broadcast delivered on registration only records the starting state.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public static final String STATE_WIFI = "wifi";
    public static final String STATE_MOBILE = "mobile";
    public static final String STATE_NONE = "none";

    private String lastState;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = getNetState(context);
        // On the first broadcast that is not sticky, lastState is seeded with the current state.
        // An immediate repeat then drops out below unless the state is "wifi", so a first Wi-Fi
        // broadcast is always posted.
        if (isInitialStickyBroadcast() || lastState == null) {
            lastState = state;
            if (isInitialStickyBroadcast()) {
                return;
            }
        }
        // Example: after "mobile" comes "mobile", so nothing is posted; "mobile" then "none" posts
        // "none".
        if (state.equals(lastState) && !STATE_WIFI.equals(state)) {
            return;
        }
        // A Wi-Fi to Wi-Fi change (another access point) is posted too, since the device AP may be
        // the one that was left.
        lastState = state;
        NetworkStateEvent event = new NetworkStateEvent();
        event.setNetState(state);
        EventBus.getDefault().post(event);
    }

    public static String getNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        // Any connected type other than TYPE_WIFI counts as "mobile", so a connected non-Wi-Fi,
        // non-cellular network is reported as mobile too.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }
}
