/*
 * Gson reads the plan-price reply into the error pair and one PriceInfo object under data.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.PriceInfo;

/**
 * The data-card recharge plans and fees.
 */
public class GetPriceAndYearResponse {

    /**
     * The error code is text, so compare it as a string.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the data key is missing; PriceInfo's own fields decide what is read from it.
     */
    @SerializedName("data")
    private PriceInfo data;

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

    public PriceInfo getData() {
        return data;
    }

    public void setData(PriceInfo data) {
        this.data = data;
    }
}
