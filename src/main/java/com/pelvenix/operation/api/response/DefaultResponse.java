/*
 * Holds the code as an int, the same type ApiException takes, so it needs no parsing. A missing
 * "error_code" key leaves it at 0, the same as an explicit 0.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * An answer that carries only the error code and message; NetUtils.filterStatus turns a
 * non-zero code into an ApiException.
 */
public class DefaultResponse {

    @SerializedName("error_code")
    private int error_code;
    @SerializedName("error_msg")
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
