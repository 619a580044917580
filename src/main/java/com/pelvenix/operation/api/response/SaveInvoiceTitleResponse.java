/*
 * Gson fills these fields from the error_code, error_msg and data keys of the JSON answer, keeping
 * all three as strings.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of saving an invoice title: its id.
 */
public class SaveInvoiceTitleResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The JSON key is data, not id, so renaming the field is harmless but changing the annotation
     * would stop Gson from filling it.
     */
    @SerializedName("data")
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
