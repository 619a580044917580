/*
 * Maps the reply to a data card check. Besides the shared error code and message, it holds a data
 * object naming the card number and the module serial the server links to it.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a data card (CCID) can be added, and the module it belongs to.
 */
public class GetCheckCcidResponse {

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
     * Matches the data key. It is null when the reply omits data, so read ccid and moduleSn only
     * after a null check.
     */
    public static class DataBean {

        @SerializedName("ccid")
        private String ccid;
        /**
         * The key keeps the server's camel case while ccid is lower case. The annotation value
         * must match exactly, or the field stays null.
         */
        @SerializedName("moduleSn")
        private String moduleSn;

        public String getCcid() {
            return ccid;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }

        public String getModuleSn() {
            return moduleSn;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }
    }
}
