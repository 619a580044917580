/*
 * Gson-mapped record of one device alarm, each field bound to the JSON key of the same name.
 * Serializable lets the whole object travel between screens. Every value is kept as received, and
 * the getters and setters only read and write fields, without checks or conversions.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One alarm of a plant's device, as listed and passed to the alarm detail screen.
 */
public class AlarmEvent implements Serializable {

    @SerializedName("alarmId")
    private String alarmId;
    @SerializedName("alarmCode")
    private String alarmCode;
    @SerializedName("alarmName")
    private String alarmName;
    /**
     * Level and state are plain text; nothing here maps them to fixed values.
     */
    @SerializedName("alarmLevel")
    private String alarmLevel;
    @SerializedName("alarmState")
    private String alarmState;
    /**
     * The time stays in whatever text form the JSON gives; nothing here parses it.
     */
    @SerializedName("alarmTime")
    private String alarmTime;
    @SerializedName("deviceSn")
    private String deviceSn;
    @SerializedName("plantName")
    private String plantName;
    @SerializedName("plantUid")
    private String plantUid;
    /**
     * A primitive, so it reads false when the JSON omits the key.
     */
    @SerializedName("sharePlant")
    private boolean sharePlant;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getPlantUid() {
        return plantUid;
    }

    public void setPlantUid(String plantUid) {
        this.plantUid = plantUid;
    }

    public boolean isSharePlant() {
        return sharePlant;
    }

    public void setSharePlant(boolean sharePlant) {
        this.sharePlant = sharePlant;
    }
}
