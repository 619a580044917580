/*
 * Maps the reply to a serial number lookup: the shared error code and message, plus a data object
 * naming the device serial, its module serial and its card number. Gson fills the nested DataBean
 * from the data key and leaves it null when that key is missing.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a device serial exists and which communication module and data card it has.
 */
public class GetCheckSNResponse {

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
     * All three values are Strings, and any of them stays null if the server leaves its key out. A
     * found serial therefore does not by itself mean a module and a card are present.
     */
    public static class DataBean {

        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("moduleSn")
        private String moduleSn;
        /**
         * Uses the same ccid key as GetCheckCcidResponse and GetExpiredCardResponse, so values can
         * be matched across these replies.
         */
        @SerializedName("ccid")
        private String ccid;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getModuleSn() {
            return moduleSn;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }

        public String getCcid() {
            return ccid;
        }

        public void setCcid(String ccid) {
            this.ccid = ccid;
        }
    }
}
