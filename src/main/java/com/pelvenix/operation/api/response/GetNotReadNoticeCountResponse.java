/*
 * Gson fills the count of unread notices behind the usual error_code and error_msg pair.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * How many notices the user has not read.
 */
public class GetNotReadNoticeCountResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The whole data value is the count itself, bound to a primitive int. For example, "data": 4
     * gives 4, and a missing or null data leaves 0.
     */
    @SerializedName("data")
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
