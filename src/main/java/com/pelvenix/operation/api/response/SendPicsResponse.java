/*
 * Gson reads the status from keys spelled Respone_error_code and Respone_error_msg, unlike the
 * error_code keys of most answers here; the spelling must match the JSON exactly.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of uploading plant pictures (SendPics).
 */
public class SendPicsResponse {

    /**
     * Field and accessor names follow the JSON key spelling.
     */
    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;

    public String getRespone_error_code() {
        return Respone_error_code;
    }

    public void setRespone_error_code(String value) {
        this.Respone_error_code = value;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public void setRespone_error_msg(String value) {
        this.Respone_error_msg = value;
    }
}
