/*
 * Reads the status pair and the remaining tries, which sit beside them at the top level rather
 * than under "data".
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of checking the wallet pay password; passwordErrorTimes is how many tries are left.
 */
public class CheckPasswordResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Text, so it must be parsed before counting down or comparing with zero; it is null when the
     * key is absent.
     */
    @SerializedName("passwordErrorTimes")
    private String passwordErrorTimes;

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

    public String getPasswordErrorTimes() {
        return passwordErrorTimes;
    }

    public void setPasswordErrorTimes(String passwordErrorTimes) {
        this.passwordErrorTimes = passwordErrorTimes;
    }
}
