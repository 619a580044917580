/*
 * Holds one page of operation records decoded by Gson, with the error code and message and the
 * page total from the "totalPage" key.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.OpRecord;

import java.util.List;

/**
 * A page of the operation records of the user who launched an order.
 */
public class GetlaunchUserOpRecordResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the answer has no "data" key. An empty page is an empty list only when the answer
     * sends an empty array.
     */
    @SerializedName("data")
    private List<OpRecord> data;
    /**
     * A primitive, so a missing key reads as 0, the same value as zero pages.
     */
    @SerializedName("totalPage")
    private int totalPage;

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

    public List<OpRecord> getData() {
        return data;
    }

    public void setData(List<OpRecord> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
