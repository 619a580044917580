/*
 * Maps the warranty reply onto a string status pair and one WarrantyListData page, which Gson
 * builds from the data object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.WarrantyListData;

/**
 * A page of device warranties.
 */
public class GetWarrantyListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The field is named page while the wire key is data. It stays null when that key is missing.
     */
    @SerializedName("data")
    private WarrantyListData page;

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

    public WarrantyListData getPage() {
        return page;
    }

    public void setPage(WarrantyListData page) {
        this.page = page;
    }
}
