/*
 * Holds one battery parameter as Gson reads it from JSON, each field matched by its serialized
 * name, with every value kept as text, including the value and its bounds. Setters return the same
 * instance, so several can be chained in one expression. Serializable lets the whole object be
 * passed between components.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BatteryParam implements Serializable {
    @SerializedName("paraName")
    String paraName;
    @SerializedName("paraCode")
    String paraCode;
    @SerializedName("paraValue")
    String paraValue;
    @SerializedName("paraAddr")
    String paraAddr;
    @SerializedName("paraUnits")
    String paraUnits;
    @SerializedName("openScope")
    String openScope;
    /**
     * The bounds are strings, so any range check on paraValue has to parse them first; a null here
     * means the key was absent from the JSON.
     */
    @SerializedName("minValue")
    String minValue;
    @SerializedName("maxValue")
    String maxValue;

    public String getMinValue() {
        return minValue;
    }

    /**
     * Returns this so calls chain, for example new BatteryParam().setMinValue(a).setMaxValue(b).
     */
    public BatteryParam setMinValue(String minValue) {
        this.minValue = minValue;
        return this;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public BatteryParam setMaxValue(String maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public String getParaName() {
        return paraName;
    }

    public BatteryParam setParaName(String paraName) {
        this.paraName = paraName;
        return this;
    }

    public String getParaCode() {
        return paraCode;
    }

    public BatteryParam setParaCode(String paraCode) {
        this.paraCode = paraCode;
        return this;
    }

    public String getParaValue() {
        return paraValue;
    }

    public BatteryParam setParaValue(String paraValue) {
        this.paraValue = paraValue;
        return this;
    }

    public String getParaAddr() {
        return paraAddr;
    }

    public BatteryParam setParaAddr(String paraAddr) {
        this.paraAddr = paraAddr;
        return this;
    }

    public String getOpenScope() {
        return openScope;
    }

    public BatteryParam setOpenScope(String openScope) {
        this.openScope = openScope;
        return this;
    }

    public String getParaUnits() {
        return paraUnits;
    }

    public BatteryParam setParaUnits(String paraUnits) {
        this.paraUnits = paraUnits;
        return this;
    }


    /**
     * Lists all eight fields in declaration order, each wrapped in single quotes, so a null field
     * prints as 'null', the same as the text null.
     */
    @Override
    public String toString() {
        return "InverterDevice{" +
                "paraName='" + paraName + '\'' +
                ", paraCode='" + paraCode + '\'' +
                ", paraValue='" + paraValue + '\'' +
                ", paraAddr='" + paraAddr + '\'' +
                ", paraUnits='" + paraUnits + '\'' +
                ", openScope='" + openScope + '\'' +
                ", minValue='" + minValue + '\'' +
                ", maxValue='" + maxValue + '\'' +
                '}';
    }
}
