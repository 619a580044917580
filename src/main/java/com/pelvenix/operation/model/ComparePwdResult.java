/*
 * Response shape read by Gson: a data string plus an error code and message taken from the keys
 * Respone_error_code and Respone_error_msg. Setters return this for chaining, and toString prints
 * all three fields.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class ComparePwdResult {
    @SerializedName("data")
    String data;
    /**
     * The JSON key must keep exactly this spelling, or Gson leaves the field null.
     */
    @SerializedName("Respone_error_code")
    String error_code;
    @SerializedName("Respone_error_msg")
    String error_msg;

    public String getError_code() {
        return error_code;
    }

    public ComparePwdResult setError_code(String error_code) {
        this.error_code = error_code;
        return this;
    }

    public String getError_msg() {
        return error_msg;
    }

    public ComparePwdResult setError_msg(String error_msg) {
        this.error_msg = error_msg;
        return this;
    }

    public String getData() {
        return data;
    }

    public ComparePwdResult setData(String data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "ComparePwdResult{" +
                "data='" + data + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
