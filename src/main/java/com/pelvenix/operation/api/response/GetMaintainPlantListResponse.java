/*
 * Gson fills one page of the nearby-job search. The answer holds the error pair, the jobs of this
 * page as DataBean entries, and totalPage for the number of pages the search spans. Each entry
 * keeps most values as the server's text, so parsing and formatting are left to whoever shows
 * them.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of plants with open maintenance jobs near the user.
 */
public class GetMaintainPlantListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The jobs of this page only. This is null if the key is missing and an empty list when the
     * page has no jobs.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * A primitive int, so a missing key leaves 0, which reads the same as a search with no pages.
     */
    @SerializedName("totalPage")
    private int totalPage;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One job: the order, plant, problem, offered price (offerType 2: the provider quotes),
     * distance in km, state and time left.
     */
    public static class DataBean {

        /**
         * Kept as a String, so leading zeros and long digit runs survive as sent.
         */
        @SerializedName("orderNo")
        private String orderNo;
        @SerializedName("plantName")
        private String plantName;
        /**
         * All problem types of the job come in one String; any separator between them is whatever
         * the server puts there.
         */
        @SerializedName("questionTypeNames")
        private String questionTypeNames;
        /**
         * Decides how offerPrice is to be read. Only the value 2 has a stated meaning, and a
         * missing key leaves 0.
         */
        @SerializedName("offerType")
        private int offerType;
        /**
         * The price is kept as the server's text, with no parsing or rounding in this class.
         */
        @SerializedName("offerPrice")
        private String offerPrice;
        /**
         * A missing key gives 0.0, which cannot be told apart from a job at the user's own
         * position.
         */
        @SerializedName("distance")
        private double distance;
        /**
         * Order state as a bare int whose codes are not named in this class; a missing key leaves
         * 0.
         */
        @SerializedName("status")
        private int status;
        /**
         * Time left as the server's text, not a duration, so it has to be parsed before it can be
         * counted down.
         */
        @SerializedName("remainingTime")
        private String remainingTime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getQuestionTypeNames() {
            return questionTypeNames;
        }

        public void setQuestionTypeNames(String questionTypeNames) {
            this.questionTypeNames = questionTypeNames;
        }

        public int getOfferType() {
            return offerType;
        }

        public void setOfferType(int offerType) {
            this.offerType = offerType;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public void setOfferPrice(String offerPrice) {
            this.offerPrice = offerPrice;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }
    }
}
