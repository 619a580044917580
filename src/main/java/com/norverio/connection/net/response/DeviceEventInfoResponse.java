/*
 * Gson target for a page of device events. The JSON data array maps straight onto a list of
 * BleErrorDataList, the item type the Bluetooth beans use. The list is null when data is absent
 * and empty for an empty array.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;

import java.util.List;

/**
 * Answer of device/getDeviceEventInfo: one page of device events.
 */
public class DeviceEventInfoResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private List<BleErrorDataList> list;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<BleErrorDataList> getList() {
        return list;
    }

    public void setList(List<BleErrorDataList> list) {
        this.list = list;
    }
}
