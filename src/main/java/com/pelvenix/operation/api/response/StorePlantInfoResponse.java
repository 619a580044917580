/*
 * Gson reads the status pair and the data array of StorePlant into an ArrayList; the list stays
 * null when data is missing.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.api.bean.StorePlant;

import java.util.ArrayList;

/**
 * The storage plants of the user; error_code "1" means there are none.
 */
public class StorePlantInfoResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Bound to the JSON key data; with no plants it may be missing, giving null, or an empty
     * array, so callers should test for both.
     */
    @SerializedName("data")
    private ArrayList<StorePlant> sorePlantList;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public ArrayList<StorePlant> getSorePlantList() {
        return sorePlantList;
    }

    public void setSorePlantList(ArrayList<StorePlant> sorePlantList) {
        this.sorePlantList = sorePlantList;
    }
}
