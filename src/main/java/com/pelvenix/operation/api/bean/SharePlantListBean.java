/*
 * Carries one answer of the shared-plant list: the status pair and the plants, which Gson builds
 * as Plant_java objects from the "data" array.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Plant_java;

import java.util.List;

/**
 * A page of the plants shared with the user.
 */
public class SharePlantListBean {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when the "data" key is absent and an empty list for an empty array, so check both
     * before iterating.
     */
    @SerializedName("data")
    private List<Plant_java> data;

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

    public List<Plant_java> getData() {
        return data;
    }

    public void setData(List<Plant_java> data) {
        this.data = data;
    }
}
