/*
 * Maps a reply whose data array becomes BrandBean items, each with an id and a name. Unlike most
 * replies here, its error fields keep the snake-case names in Java too, so the getters are
 * getError_code and getError_msg.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device brands a repair order can name.
 */
public class GetDeviceBrandResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null rather than an empty list when data is missing.
     */
    @SerializedName("data")
    private List<BrandBean> deviceBrandList;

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

    public List<BrandBean> getDeviceBrandList() {
        return deviceBrandList;
    }

    public void setDeviceBrandList(List<BrandBean> deviceBrandList) {
        this.deviceBrandList = deviceBrandList;
    }

    /**
     * The id is a String, so a quoted numeric id keeps its exact text, and comparisons need equals
     * rather than ==.
     */
    public static class BrandBean {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
