/*
 * Maps the real-name reply: the shared error code and message, plus a data object with the company
 * name and its registration number.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The verified company behind the user's account.
 */
public class GetCompanyRealNameInfResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    @SerializedName("data")
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Null when the reply omits data, so guard before reading either field.
     */
    public static class DataBean {

        @SerializedName("companyName")
        private String companyName;
        /**
         * Held as a String, so letters or leading zeros in a quoted registration number are kept
         * exactly as sent.
         */
        @SerializedName("regNumber")
        private String regNumber;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRegNumber() {
            return regNumber;
        }

        public void setRegNumber(String regNumber) {
            this.regNumber = regNumber;
        }
    }
}
