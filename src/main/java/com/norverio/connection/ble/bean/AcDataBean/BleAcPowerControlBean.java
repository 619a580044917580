/*
 * Parses a reactive-power control reply into a mode and a value. The value is kept both as
 * LocalUtils.unit16TO10_int returned it and after it passes through LocalUtils.set3PointData.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

public class BleAcPowerControlBean {

    private String ReactiveMode;
    private String ReactiveValue;
    /**
     * Holds the value before set3PointData is applied, while ReactiveValue holds it after.
     */
    private String ReactiveValueNormal;

    /**
     * Reads characters 6 to 10 for the mode and 10 to 14 for the value, so data needs at least 14
     * characters. Nothing is caught here, so a shorter string throws out of substring after the
     * earlier fields are already set.
     */
    public void parseData(String data) {
        String mode = data.substring(6, 10);
        ReactiveMode = LocalUtils.unit16TO10_int(mode);
        AppLog.d("ReactiveMode:" + ReactiveMode);
        String vlue = data.substring(10, 14);
        ReactiveValueNormal = LocalUtils.unit16TO10_int(vlue);
        AppLog.d("ReactiveValueNormal:" + ReactiveValueNormal);
        ReactiveValue = LocalUtils.set3PointData(ReactiveValueNormal);
        AppLog.d("ReactiveValue:" + ReactiveValue);
    }

    public String getReactiveMode() {
        return ReactiveMode;
    }

    public void setReactiveMode(String ReactiveMode) {
        this.ReactiveMode = ReactiveMode;
    }

    public String getReactiveValue() {
        return ReactiveValue;
    }

    public void setReactiveValue(String ReactiveValue) {
        this.ReactiveValue = ReactiveValue;
    }

    public String getReactiveValueNormal() {
        return ReactiveValueNormal;
    }

    public void setReactiveValueNormal(String reactiveValueNormal) {
        ReactiveValueNormal = reactiveValueNormal;
    }
}
