/*
 * Parses the address list reply with Gson into a status code, a message and a list of InvoiceAddr
 * records.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.InvoiceAddr;

import java.util.List;

/**
 * The invoice mailing addresses of the user.
 */
public class GetAddrListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Each element is deserialized into an InvoiceAddr. The list is null when the key is missing.
     */
    @SerializedName("data")
    private List<InvoiceAddr> data;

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

    public List<InvoiceAddr> getData() {
        return data;
    }

    public void setData(List<InvoiceAddr> data) {
        this.data = data;
    }
}
