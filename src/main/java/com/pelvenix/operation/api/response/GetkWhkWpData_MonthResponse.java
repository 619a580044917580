/*
 * Binds a chart reply to a string status pair and keeps its payload as a raw JsonElement. Parsing
 * succeeds whatever the payload holds, and reading it is left to the caller.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Chart data of a storage or AC-coupled plant. No screen reads the payload yet, so it is kept
 * as raw JSON for the chart that will.
 */
public class GetkWhkWpData_MonthResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Check for null and isJsonNull() first, because a getAs call on the wrong kind of element
     * throws.
     */
    @SerializedName("data")
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
