/*
 * Gson fills every field as a String from the key in its @SerializedName, and a missing key leaves
 * the field null. The getters and setters only read and write the fields.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Base information of a device read through the cloud: serial, model, type and firmware
 * versions.
 */
public class DeviceInfoBean {

    /**
     * The key "deviceSN" has a capital N, and CheckInverterDeviceSnBean uses "deviceSn"; Gson
     * matches case exactly.
     */
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("deviceModel")
    private String deviceModel;
    /**
     * A String here but an int in CheckInverterDeviceSnBean, so type codes from this reply are
     * compared as text.
     */
    @SerializedName("deviceType")
    private String deviceType;
    /**
     * The three firmware versions are kept as separate raw strings; nothing here parses or
     * compares them.
     */
    @SerializedName("displayFw")
    private String displayFw;
    @SerializedName("masterMcuFw")
    private String masterMcuFw;
    @SerializedName("slaveMcuFw")
    private String slaveMcuFw;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDisplayFw() {
        return displayFw;
    }

    public void setDisplayFw(String displayFw) {
        this.displayFw = displayFw;
    }

    public String getMasterMcuFw() {
        return masterMcuFw;
    }

    public void setMasterMcuFw(String masterMcuFw) {
        this.masterMcuFw = masterMcuFw;
    }

    public String getSlaveMcuFw() {
        return slaveMcuFw;
    }

    public void setSlaveMcuFw(String slaveMcuFw) {
        this.slaveMcuFw = slaveMcuFw;
    }
}
