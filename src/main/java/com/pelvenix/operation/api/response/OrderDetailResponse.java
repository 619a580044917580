/*
 * Holds the decoded answer for one order detail: an error code and message and a MyOrderDetail
 * built from the "data" object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.MyOrderDetail;

/**
 * One data-card recharge order.
 */
public class OrderDetailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The JSON key is "data" though the field and accessors are named date. It is null when that
     * key is missing.
     */
    @SerializedName("data")
    private MyOrderDetail date;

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

    public MyOrderDetail getDate() {
        return date;
    }

    public void setDate(MyOrderDetail date) {
        this.date = date;
    }
}
