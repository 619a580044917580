/*
 * Holds the home-page answer as Gson fills it from the SerializedName keys: error_code and
 * error_msg as text, and one IndexPlantElec object that carries the figures.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.IndexPlantElec;

/**
 * Energy and income totals for the home page.
 */
public class GetIndexPlantElecResponse {

    /**
     * Gson also reads a JSON number into this String field, so a numeric code arrives here as
     * text.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Stays null when the answer has no data key, so check it before reading any total.
     */
    @SerializedName("data")
    private IndexPlantElec data;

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

    public IndexPlantElec getData() {
        return data;
    }

    public void setData(IndexPlantElec data) {
        this.data = data;
    }
}
