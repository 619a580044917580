/*
 * Maps a JSON reply of error_code, error_msg and a data array of plain strings onto fields. Gson
 * writes the fields directly by reflection, so decoding does not depend on the setters.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Names of the banks a business account can be at.
 */
public class GetBankListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("data")
    private List<String> bankList;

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

    public List<String> getBankList() {
        return bankList;
    }

    public void setBankList(List<String> bankList) {
        this.bankList = bankList;
    }
}
