/*
 * Gson reads one page of offers from the data array along with the status pair and totalPage. Each
 * array element becomes a ComfirmedBean whose fields are all strings, coordinates, distance, price
 * and score included, so any arithmetic or sorting needs them parsed first. Missing keys leave the
 * matching fields null.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the service providers who offered to take an order, waiting for the launcher to
 * confirm one.
 */
public class WaitForConfirmedResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when data is absent; an empty array gives an empty list, so test for both before
     * showing the page.
     */
    @SerializedName("data")
    private List<ComfirmedBean> beanList;
    /**
     * Kept as text, so compare it as a number: as strings, "10".compareTo("3") is negative
     * although 10 is larger.
     */
    @SerializedName("totalPage")
    private String totalPage;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<ComfirmedBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<ComfirmedBean> beanList) {
        this.beanList = beanList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One offer: the provider and its office, rating, position, price and planned time.
     */
    public static class ComfirmedBean {

        /**
         * userId and loginName are separate keys; nothing here ties one to the other.
         */
        @SerializedName("userId")
        private String userId;
        @SerializedName("loginName")
        private String loginName;
        @SerializedName("officeName")
        private String officeName;
        /**
         * receiveName is its own key, read apart from loginName and officeName.
         */
        @SerializedName("receiveName")
        private String receiveName;
        /**
         * Photo value as sent; nothing here loads or checks it.
         */
        @SerializedName("photo")
        private String photo;
        /**
         * A count kept as text; parse it, e.g. Integer.parseInt("12"), before using it as a
         * number.
         */
        @SerializedName("operationNum")
        private String operationNum;
        /**
         * Score as text, e.g. "4.5", so Double.parseDouble is needed to rank offers.
         */
        @SerializedName("synthesizeScore")
        private String synthesizeScore;
        /**
         * latitude and longitude are strings; both must parse, e.g. "31.2", before any map or
         * distance work, and either may be null.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        /**
         * Distance is read as sent, not computed here from latitude and longitude.
         */
        @SerializedName("distance")
        private String distance;
        /**
         * Price as text, so a value such as "120.50" keeps its trailing zero for display.
         */
        @SerializedName("price")
        private String price;
        /**
         * estimateTime and createDate are unparsed strings; their format is whatever the server
         * sends.
         */
        @SerializedName("estimateTime")
        private String estimateTime;
        @SerializedName("createDate")
        private String createDate;
        /**
         * Status text; the values it can take are not listed in this code.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("plantName")
        private String plantName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOperationNum() {
            return operationNum;
        }

        public void setOperationNum(String operationNum) {
            this.operationNum = operationNum;
        }

        public String getSynthesizeScore() {
            return synthesizeScore;
        }

        public void setSynthesizeScore(String synthesizeScore) {
            this.synthesizeScore = synthesizeScore;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }
    }
}
