/*
 * Generic reply envelope that Gson fills from the JSON keys named in @SerializedName. Only those
 * key strings matter for parsing, not the Java field names.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the cloud API: error_code "0" means success, error_msg carries the server
 * message and data the payload, whose type each call names.
 */
public class BaseResponse<T> {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
