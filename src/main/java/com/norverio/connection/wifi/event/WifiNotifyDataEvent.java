/*
 * Carries one Wi-Fi reply as two strings from the controller to EventBus subscribers. Screens
 * compare getDataType() with their own tag to pick out replies to their requests and ignore the
 * rest.
 */
package com.norverio.connection.wifi.event;

/**
 * A reply from the device over the Wi-Fi (UDP) link, posted on the EventBus by WifiDataController.
 * dataType is the tag the request was sent with (or WifiDataController.TIME_OUT when the request
 * failed), data is the reply as a hex string.
 */
public class WifiNotifyDataEvent {
    private String data;
    private String dataType;

    public WifiNotifyDataEvent(String data, String dataType) {
        this.data = data;
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
