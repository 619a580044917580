/*
 * Holds only the status of the real-time reply, an int code and a message under the Respone_ keys.
 * Gson drops every other key in the body because no field here maps it.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Real-time data of a storage plant.
 */
public class GetStoreRealTimeResponse {

    @SerializedName("Respone_error_code")
    private int Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;

    public int getRespone_error_code() {
        return Respone_error_code;
    }

    public void setRespone_error_code(int value) {
        this.Respone_error_code = value;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public void setRespone_error_msg(String value) {
        this.Respone_error_msg = value;
    }
}
