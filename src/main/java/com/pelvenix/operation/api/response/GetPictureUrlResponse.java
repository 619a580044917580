/*
 * Gson fills this bean from a reply whose keys carry the Respone_ prefix, unlike the error_code
 * style of most other replies here.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Login or start pictures: data holds the picture addresses as "<a:string>url</a:string>"
 * items.
 */
public class GetPictureUrlResponse {

    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;
    /**
     * Only the raw text is held and nothing here splits it into separate addresses, so a caller
     * must pull each item out itself.
     */
    @SerializedName("Respone_data")
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
