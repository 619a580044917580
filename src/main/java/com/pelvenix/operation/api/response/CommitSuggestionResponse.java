/*
 * Gson-mapped response holder in which each field binds to a JSON key named Respone_*. It exposes
 * a numeric data value, a numeric error code and an error message through plain getters and
 * setters.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

public class CommitSuggestionResponse {

    /**
     * The SerializedName keys must match the JSON exactly, including the spelling Respone;
     * renaming the Java field alone leaves the key unchanged.
     */
    @SerializedName("Respone_data")
    private int ResponeData;

    /**
     * Declared as an int, so when the key is absent the field keeps 0, which looks the same as an
     * explicit 0.
     */
    @SerializedName("Respone_error_code")
    private int ResponeErrorCode;

    /**
     * Stays null when the key is absent from the JSON.
     */
    @SerializedName("Respone_error_msg")
    private String ResponeErrorMsg;

    public int getResponeData() {
        return ResponeData;
    }

    public void setResponeData(int ResponeData) {
        this.ResponeData = ResponeData;
    }

    public int getResponeErrorCode() {
        return ResponeErrorCode;
    }

    public void setResponeErrorCode(int ResponeErrorCode) {
        this.ResponeErrorCode = ResponeErrorCode;
    }

    public String getResponeErrorMsg() {
        return ResponeErrorMsg;
    }

    public void setResponeErrorMsg(String ResponeErrorMsg) {
        this.ResponeErrorMsg = ResponeErrorMsg;
    }
}
