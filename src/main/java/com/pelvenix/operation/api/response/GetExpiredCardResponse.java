/*
 * Maps a paged reply whose data is an array of card entries, with totalPage at the JSON root
 * beside it. Gson builds one DataBean per array element. The device, module and card keys in each
 * entry match those of the check replies, so values can be matched across them.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's IoT data cards with their expiry.
 */
public class GetExpiredCardResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null rather than an empty list when data is absent.
     */
    @SerializedName("data")
    private List<DataBean> data;
    /**
     * An int, so a missing totalPage reads as 0, the same as a reply reporting no pages.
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
     * One card: the device and module it serves, the plant, when it expires and the days left.
     */
    public static class DataBean {

        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("moduleSn")
        private String moduleSn;
        @SerializedName("ccid")
        private String ccid;
        /**
         * Null when the entry has no plantName key.
         */
        @SerializedName("plantName")
        private String plantName;
        /**
         * Kept as the server's text, so any date arithmetic needs a parse first. leftDays already
         * carries the day count.
         */
        @SerializedName("expireDate")
        private String expireDate;
        /**
         * A primitive int, so a missing leftDays reads as 0 and cannot be told apart from a card
         * with zero days left.
         */
        @SerializedName("leftDays")
        private int leftDays;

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

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }
    }
}
