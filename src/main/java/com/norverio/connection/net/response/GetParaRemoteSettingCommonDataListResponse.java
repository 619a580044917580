/*
 * Gson reads the common-data reply into error_code, error_msg and a list of DataList entries taken
 * from data, keeping the JSON array order.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;
import com.norverio.connection.net.bean.DataList;

import java.util.List;

/**
 * Answer of getParaRemoteSettingCommonDataList: the options of a choice item.
 */
public class GetParaRemoteSettingCommonDataListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This is null when data is absent and an empty list when the server sends []. Each entry's
     * fields are defined by DataList.
     */
    @SerializedName("data")
    private List<DataList> data;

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

    public List<DataList> getData() {
        return data;
    }

    public void setData(List<DataList> data) {
        this.data = data;
    }
}
