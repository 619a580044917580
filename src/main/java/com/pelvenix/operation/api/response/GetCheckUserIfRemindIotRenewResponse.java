/*
 * Maps the renewal reminder reply: data carries two int flags and the page address, next to the
 * shared error code and message.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether to remind the user to renew IoT data cards: status 1 shows the reminder page at url,
 * isAllowedClose 1 lets the user close it.
 */
public class GetCheckUserIfRemindIotRenewResponse {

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

    public static class DataBean {

        /**
         * Because this is an int, a missing status key reads as 0, the same as an explicit 0. A
         * missing key therefore never triggers the reminder.
         */
        @SerializedName("status")
        private int status;
        /**
         * This also defaults to 0 when absent, so a missing key is treated like any value other
         * than 1. It only matters once status has called for the reminder.
         */
        @SerializedName("isAllowedClose")
        private int isAllowedClose;
        /**
         * Read only when status calls for the page. It is null when the key is absent.
         */
        @SerializedName("url")
        private String url;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsAllowedClose() {
            return isAllowedClose;
        }

        public void setIsAllowedClose(int isAllowedClose) {
            this.isAllowedClose = isAllowedClose;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
