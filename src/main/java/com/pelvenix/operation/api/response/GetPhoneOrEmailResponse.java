/*
 * Gson fills the error pair and a single data string from the contact lookup JSON.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The customer-service phone number or e-mail for the user's account.
 */
public class GetPhoneOrEmailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * One plain string with no flag saying whether it is a phone number or an e-mail address, so a
     * caller has to tell them apart by content.
     */
    @SerializedName("data")
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
