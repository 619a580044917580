/*
 * Maps the wallet-profile reply onto a string status pair and one DataBean. Gson fills its int
 * audit state and double balance from the data object.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet profile of the user: audit state (2 audited) and balance.
 */
public class GetUserInfoResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when data is absent, so check it before reading the audit state or the balance.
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
         * This is a primitive, so a missing auditStatus reads as 0, which is not the audited
         * value.
         */
        @SerializedName("auditStatus")
        private int auditStatus;
        /**
         * The balance is a double, so a value such as 0.1 is stored as a binary approximation and
         * should be formatted for display rather than printed raw.
         */
        @SerializedName("wallet")
        private double wallet;

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }
    }
}
