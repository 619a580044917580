/*
 * Maps the home page alarm reply: the shared error code and message, plus a data object holding
 * three alarm counts.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Alarm counts for the home page.
 */
public class GetIndexAlarmNumResponse {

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
     * Null when data is missing, so guard before reading any count.
     */
    public static class DataBean {

        /**
         * Each count is an int that reads as 0 when its key is absent, and each is returned
         * exactly as sent. Nothing here adds untreatedAlarmNum and processingAlarmNum. With 3 and
         * 2, totalAlarmNum is whatever the server put there, not a computed 5.
         */
        @SerializedName("untreatedAlarmNum")
        private int untreatedAlarmNum;
        @SerializedName("processingAlarmNum")
        private int processingAlarmNum;
        @SerializedName("totalAlarmNum")
        private int totalAlarmNum;

        public int getUntreatedAlarmNum() {
            return untreatedAlarmNum;
        }

        public void setUntreatedAlarmNum(int untreatedAlarmNum) {
            this.untreatedAlarmNum = untreatedAlarmNum;
        }

        public int getProcessingAlarmNum() {
            return processingAlarmNum;
        }

        public void setProcessingAlarmNum(int processingAlarmNum) {
            this.processingAlarmNum = processingAlarmNum;
        }

        public int getTotalAlarmNum() {
            return totalAlarmNum;
        }

        public void setTotalAlarmNum(int totalAlarmNum) {
            this.totalAlarmNum = totalAlarmNum;
        }
    }
}
