/*
 * Gson maps one device asset record onto this bean. Every field is text, so callers compare onOff
 * against "1" and "0" and parse shutdownMinute themselves. The keys in @SerializedName must stay
 * as the server names them, while the Java field names can change.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Data of deviceAssert/findAssertInfo: the asset record of a device. onOff is "1" while the device
 * is switched on and "0" while it is switched off; shutdownMinute is the timed shutdown in minutes.
 */
public class InverterConfigBean {

    @SerializedName("deviceSn")
    private String deviceSn;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("onOff")
    private String onOff;
    /**
     * Kept as text; a missing key leaves it null rather than zero.
     */
    @SerializedName("shutdownMinute")
    private String shutdownMinute;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOnOff() {
        return onOff;
    }

    public void setOnOff(String onOff) {
        this.onOff = onOff;
    }

    public String getShutdownMinute() {
        return shutdownMinute;
    }

    public void setShutdownMinute(String shutdownMinute) {
        this.shutdownMinute = shutdownMinute;
    }
}
