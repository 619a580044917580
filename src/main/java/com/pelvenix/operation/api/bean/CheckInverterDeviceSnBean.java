/*
 * Gson maps each field from the JSON key in its @SerializedName, and the setters store values
 * without checks. plantType goes through the enum constants' own @SerializedName codes, so any
 * other code in the reply leaves it null. deviceType and isBinded are ints and read 0 when their
 * key is missing.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What the backend knows about an inverter serial before it is bound to a plant: its device
 * type, the kind of plant it belongs in, whether it is bound already and its rated power. The
 * registration screens keep a list of these and edit the rated power the user types.
 */
public class CheckInverterDeviceSnBean {

    /**
     * Kind of plant a device goes into, sent by the backend as the plant type code: "0" grid,
     * "1" storage, "3" AC coupling.
     */
    public enum PLANTTYPE {
        @SerializedName("0")
        GRID,
        @SerializedName("1")
        STORAGE,
        @SerializedName("3")
        COUPLING
    }

    /**
     * The key is "deviceSn". Gson matches keys by exact case, and DeviceInfoBean uses "deviceSN".
     */
    @SerializedName("deviceSn")
    private String deviceSn;
    /**
     * 0 grid inverter, 1 storage inverter, 2 AC-coupled inverter.
     */
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("plantType")
    private PLANTTYPE plantType;
    /**
     * 1 when the device is already bound to a plant.
     */
    @SerializedName("isBinded")
    private int isBinded;
    /**
     * Rated power in kW as text; empty when unknown.
     */
    @SerializedName("ratedPower")
    private String ratedPower;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public PLANTTYPE getPlantType() {
        return plantType;
    }

    public void setPlantType(PLANTTYPE plantType) {
        this.plantType = plantType;
    }

    public int getIsBinded() {
        return isBinded;
    }

    public void setIsBinded(int isBinded) {
        this.isBinded = isBinded;
    }

    public String getRatedPower() {
        return ratedPower;
    }

    /**
     * Stores the typed text as given; nothing here parses or checks units.
     */
    public void setRatedPower(String ratedPower) {
        this.ratedPower = ratedPower;
    }
}
