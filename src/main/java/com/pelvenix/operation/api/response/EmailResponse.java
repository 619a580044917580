/*
 * Holds the two error fields of a JSON reply, bound by Gson to the keys exactly as the annotations
 * spell them.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

public class EmailResponse {
    /**
     * Package-private, so code in the same package can read it directly as well as through the
     * getter.
     */
    @SerializedName("Respone_error_code")
    String Respone_error_code;
    @SerializedName("Respone_error_msg")
    String Respone_error_msg;

    public String getRespone_error_code() {
        return Respone_error_code;
    }

    public void setRespone_error_code(String respone_error_code) {
        Respone_error_code = respone_error_code;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public void setRespone_error_msg(String respone_error_msg) {
        Respone_error_msg = respone_error_msg;
    }
}
