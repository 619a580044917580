/*
 * Gson reads the non-leaf menu reply into error_code, error_msg and a list of NetListBean entries
 * taken from data, in JSON array order.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.common.bean.NetListBean;

import java.util.List;

/**
 * Answer of getNonLeafMenu: the entries of a server-driven menu level.
 */
public class GetNonLeafMenuResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null when data is absent and empty when the array is empty. A loop over it needs a
     * null check first.
     */
    @SerializedName("data")
    private List<NetListBean> data;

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

    public List<NetListBean> getData() {
        return data;
    }

    public void setData(List<NetListBean> data) {
        this.data = data;
    }
}
