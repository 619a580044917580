/*
 * Parses the card check reply with Gson into a status code, a message and a DataBean holding two
 * strings.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Result of checking that a bank card belongs to the named person: the card's bank and type.
 */
public class GetBankCardRealNameResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the reply carries no data key, so check it before reading the bank fields, even
     * when the code looks like success.
     */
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

    public static class DataBean {

        /**
         * Both fields are text used as sent; bankType is not mapped to any enum here.
         */
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankType")
        private String bankType;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankType() {
            return bankType;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }
    }
}
