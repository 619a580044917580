/*
 * Maps a reply whose data key is a bare number, held in the double field deposit.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The operation deposit of the user's wallet.
 */
public class GetDepositResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * A primitive double, so a missing data key reads as 0.0 and cannot be told apart from a zero
     * deposit. Being binary floating point, it can also carry small rounding in cents.
     */
    @SerializedName("data")
    private double deposit;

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

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }
}
