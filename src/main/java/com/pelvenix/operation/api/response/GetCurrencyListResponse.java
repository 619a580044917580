/*
 * Maps a reply whose data array Gson turns into Currency objects, exposed as currencyList. The
 * shape of each element is set by the Currency class, not here.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Currency;

import java.util.List;

/**
 * The currencies a plant's price can be given in.
 */
public class GetCurrencyListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null rather than an empty list when the reply has no data key, so check before iterating.
     */
    @SerializedName("data")
    private List<Currency> currencyList;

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

    public List<Currency> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<Currency> currencyList) {
        this.currencyList = currencyList;
    }
}
