/*
 * Holds two reactive settings read from one text frame. parseData takes the four-character slices
 * 6-10 and 10-14, storing the first as ReactiveMode. It stores the second twice: as
 * ReactiveValueNormal straight from LocalUtils.unit16TO10_int, and as ReactiveValue after
 * LocalUtils.set3PointData.
 */
package com.norverio.connection.ble.bean.StoreDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

/**
 * 功率控制
 */

public class BleStorePowerControlBean {

    /**
     * All three fields are null until parseData or a setter runs.
     */
    private String ReactiveMode;
    private String ReactiveValue;
    private String ReactiveValueNormal;

    /**
     * The value needs at least 14 characters; one of 10 to 13 characters updates ReactiveMode and
     * then throws StringIndexOutOfBoundsException.
     */
    public void parseData(String value) {
        //无功开关
        ReactiveMode = LocalUtils.unit16TO10_int(value.substring(6, 10));
        AppLog.d("ReactiveMode:" + ReactiveMode);

        ReactiveValueNormal = LocalUtils.unit16TO10_int(value.substring(10, 14));
        AppLog.d("ReactiveValueNormal:" + ReactiveValueNormal);
        // ReactiveValue is derived from ReactiveValueNormal only here, so the setters can leave
        // the two out of step.
        ReactiveValue = LocalUtils.set3PointData(ReactiveValueNormal);
        AppLog.d("ReactiveValue:" + ReactiveValue);
    }

    public String getReactiveMode() {
        return ReactiveMode;
    }

    public void setReactiveMode(String reactiveMode) {
        ReactiveMode = reactiveMode;
    }

    public String getReactiveValue() {
        return ReactiveValue;
    }

    public void setReactiveValue(String reactiveValue) {
        ReactiveValue = reactiveValue;
    }

    public String getReactiveValueNormal() {
        return ReactiveValueNormal;
    }

    public void setReactiveValueNormal(String reactiveValueNormal) {
        ReactiveValueNormal = reactiveValueNormal;
    }
}
