/*
 * Unlike most answers here, error_code is read as an int, so Gson needs a JSON number or numeric
 * string and fails on other text.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of checking the wallet pay password; passwordErrorTimes is how many tries are left.
 */
public class WalletCheckPasswordResponse {

    /**
     * A primitive, so a missing error_code and an explicit 0 look the same.
     */
    @SerializedName("error_code")
    private int error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Also 0 when the key is missing, which reads the same as a sent 0.
     */
    @SerializedName("passwordErrorTimes")
    private int passwordErrorTimes;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getPasswordErrorTimes() {
        return passwordErrorTimes;
    }

    public void setPasswordErrorTimes(int passwordErrorTimes) {
        this.passwordErrorTimes = passwordErrorTimes;
    }
}
