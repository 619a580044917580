/*
 * Reads the status pair with an int code, and reads the audit duration from "data" into day.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a real-name audit application; day is the number of days the audit takes.
 */
public class AuditResponse {

    @SerializedName("error_code")
    private int error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * An int, so a missing or null "data" leaves it at 0 rather than null, and that 0 cannot be
     * told apart from a real zero-day answer.
     */
    @SerializedName("data")
    private int day;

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

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
