/*
 * Gson reads the status pair and parses data as a double, accepting a JSON number or a numeric
 * string.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a withdrawal: the wallet balance after it.
 */
public class WithdrawResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * A primitive, so a missing data key leaves 0.0, which cannot be told apart from a zero
     * balance.
     */
    @SerializedName("data")
    private double balance;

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

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
