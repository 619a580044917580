/*
 * Maps a reply whose data object is decoded straight into WarrantyDetail and exposed as bean. The
 * warranty fields themselves are defined by that class.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.WarrantyDetail;

/**
 * The warranty of one device.
 */
public class GetDeviceWarrantyResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the reply has no data key, so guard before reading the warranty.
     */
    @SerializedName("data")
    private WarrantyDetail bean;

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

    public WarrantyDetail getBean() {
        return bean;
    }

    public void setBean(WarrantyDetail bean) {
        this.bean = bean;
    }
}
