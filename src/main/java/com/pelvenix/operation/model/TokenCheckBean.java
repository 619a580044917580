/*
 * Gson reads only these two head keys and skips every other key by default, so any reply parses
 * into this class whatever its body. Both fields stay null when a key is absent.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The common head of every backend answer, read by the HTTP client to spot an expired token
 * (error_code "10004").
 */
public class TokenCheckBean {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;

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
}
