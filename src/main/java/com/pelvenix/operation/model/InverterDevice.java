/*
 * Gson ties each field to the JSON key named in its @SerializedName, so renaming a Java field
 * leaves the wire format unchanged as long as the annotation value stays the same.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * One editable parameter of an inverter: its name, unit, allowed range and value, all as text.
 */
public class InverterDevice {

    @SerializedName("paraName")
    private String paraName;
    @SerializedName("paraUnits")
    private String paraUnits;
    /**
     * The bounds are text, so a range check of paraValue has to parse minValue, maxValue and the
     * value first; nothing here compares them or rejects a value outside them.
     */
    @SerializedName("minValue")
    private String minValue;
    @SerializedName("maxValue")
    private String maxValue;
    @SerializedName("paraValue")
    private String paraValue;

    public String getParaName() {
        return paraName;
    }

    public void setParaName(String paraName) {
        this.paraName = paraName;
    }

    public String getParaUnits() {
        return paraUnits;
    }

    public void setParaUnits(String paraUnits) {
        this.paraUnits = paraUnits;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String paraValue) {
        this.paraValue = paraValue;
    }
}
