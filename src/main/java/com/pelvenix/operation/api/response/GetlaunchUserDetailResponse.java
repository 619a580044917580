/*
 * Holds the decoded answer of a profile request: an error code and message beside one DataBean.
 * Gson builds the DataBean from the "data" object and leaves it null when that key is absent.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of the user who launched a repair order.
 */
public class GetlaunchUserDetailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * getData returns null whenever the answer has no data object, so callers check for null
     * before reading the profile.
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

    /**
     * Flat profile record. Its text fields stay null and score stays 0.0 when their keys are
     * missing.
     */
    public static class DataBean {

        @SerializedName("launchUserId")
        private String launchUserId;
        @SerializedName("name")
        private String name;
        @SerializedName("head")
        private String head;
        /**
         * Kept as text, so a count must be parsed before any arithmetic or numeric comparison.
         */
        @SerializedName("historyOrderNum")
        private String historyOrderNum;
        /**
         * A primitive, so an absent score reads as 0.0 and cannot be told apart from a real score
         * of zero.
         */
        @SerializedName("score")
        private double score;

        public String getLaunchUserId() {
            return launchUserId;
        }

        public void setLaunchUserId(String launchUserId) {
            this.launchUserId = launchUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getHistoryOrderNum() {
            return historyOrderNum;
        }

        public void setHistoryOrderNum(String historyOrderNum) {
            this.historyOrderNum = historyOrderNum;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
