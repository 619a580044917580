/*
 * Carries one network-state string, which is set and read through its two accessors.
 */
package com.norverio.connection.wifi.event;

public class NetworkStateEvent {

    private String netState;

    public String getNetState() {
        return netState;
    }

    public void setNetState(String netState) {
        this.netState = netState;
    }
}
