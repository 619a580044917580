/*
 * Maps the invoice-title reply onto a code, a message and a list of InvoiceTitle objects that Gson
 * builds one per array element, in server order.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.InvoiceTitle;

import java.util.List;

/**
 * The invoice titles of the user.
 */
public class GetTitleListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the data key is absent, while an empty array gives an empty list, so check for
     * both.
     */
    @SerializedName("data")
    private List<InvoiceTitle> data;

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

    public List<InvoiceTitle> getData() {
        return data;
    }

    public void setData(List<InvoiceTitle> data) {
        this.data = data;
    }
}
