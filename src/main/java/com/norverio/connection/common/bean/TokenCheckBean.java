package com.norverio.connection.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The common head of every backend answer, read to spot an expired token (error_code "10004").
 */
public class TokenCheckBean {
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
