/*
 * Holds an on/off flag parsed from a frame string, where characters 6 to 9 go through
 * LocalUtils.unit16TO10_int and a result equal to "0" means off.
 */
package com.norverio.connection.ble.bean.GridDataBean;

import com.norverio.connection.utils.LocalUtils;

/**
 * true 为开机
 */

public class BleGridDeviceOnOrOffBean {

    private boolean deviceState;
    public BleGridDeviceOnOrOffBean(String str){

        // A string shorter than ten characters throws here, so deviceState keeps its default
        // false.
        try {
            if (("0").equals(LocalUtils.unit16TO10_int(str.substring(6,10)))){
                deviceState = false;
            }else {
                deviceState = true;
            }


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public boolean isDeviceState() {
        return deviceState;
    }

    public void setDeviceState(boolean deviceState) {
        this.deviceState = deviceState;
    }
}
