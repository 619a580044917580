/*
 * Maps a reply whose data key is an array of CountryStore objects. The field and its getter are
 * named countryList, while the JSON key stays data.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.CountryStore;

import java.util.List;

/**
 * The countries the backend serves.
 */
public class GetCountryStoreListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null, not an empty list, when data is missing from the reply, so check before iterating.
     */
    @SerializedName("data")
    private List<CountryStore> countryList;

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

    public List<CountryStore> getCountryList() {
        return countryList;
    }

    public void setCountryList(List<CountryStore> countryList) {
        this.countryList = countryList;
    }
}
