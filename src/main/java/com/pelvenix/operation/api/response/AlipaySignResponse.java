/*
 * Returns the signed order string under "data", read into sign as one opaque String.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The signed order string handed to the Alipay SDK.
 */
public class AlipaySignResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Pass it on unchanged, since trimming, re-encoding or rebuilding it alters the signed
     * content. Null when "data" is missing.
     */
    @SerializedName("data")
    private String sign;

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
