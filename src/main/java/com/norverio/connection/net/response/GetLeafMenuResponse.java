/*
 * Gson reads the leaf-menu reply into error_code, error_msg and a list of NetDeviceDataBean items
 * taken from data, kept in the order of the JSON array.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.net.bean.NetDeviceDataBean;

import java.util.List;

/**
 * Answer of getLeafMenu: the setting items of a server-driven menu.
 */
public class GetLeafMenuResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null when data is missing and an empty list when data is []. What each item holds is
     * decided by NetDeviceDataBean's own fields.
     */
    @SerializedName("data")
    private List<NetDeviceDataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<NetDeviceDataBean> getData() {
        return data;
    }

    public void setData(List<NetDeviceDataBean> data) {
        this.data = data;
    }
}
