/*
 * Holds a parsed price reply: Gson binds the top-level data, error_code and error_msg keys onto
 * the outer object and the nested DataBean, and callers read them through plain getters. The error
 * pair and the data object sit side by side, so this type does not decide which one is meaningful.
 * DataBean carries peak and valley prices with their start and end times, a sell price, an average
 * price, a currency name and a record flag.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 文件描述：设置电价的请求返回响应体
 */
public class GetDefaultStorePriceInfoResponse {

    /**
     * Gson leaves this null when the data key is absent or null, so callers must check it before
     * reading any price.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Kept as a String, so a numeric code in the JSON is read as its text form rather than as a
     * number.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean {

        /**
         * Prices are primitive doubles, so a missing key leaves 0.0 and a zero price cannot be
         * told apart from an absent one.
         */
        @SerializedName("averagePrice")
        private double averagePrice;
        @SerializedName("currencyName")
        private String currencyName;
        /**
         * The annotation binds the isNewRecord key to this field, so the accessor names
         * isIsNewRecord and setIsNewRecord play no part in parsing; a missing key yields false.
         */
        @SerializedName("isNewRecord")
        private boolean isNewRecord;
        /**
         * Times stay raw strings with no parsing or ordering check, so a start later than its end
         * passes through unchanged.
         */
        @SerializedName("peakEndTime")
        private String peakEndTime;
        @SerializedName("peakPrice")
        private double peakPrice;
        @SerializedName("peakStartTime")
        private String peakStartTime;
        @SerializedName("sellPrice")
        private double sellPrice;
        @SerializedName("valleyEndTime")
        private String valleyEndTime;
        @SerializedName("valleyPrice")
        private double valleyPrice;
        @SerializedName("valleyStartTime")
        private String valleyStartTime;

        public double getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getPeakEndTime() {
            return peakEndTime;
        }

        public void setPeakEndTime(String peakEndTime) {
            this.peakEndTime = peakEndTime;
        }

        public double getPeakPrice() {
            return peakPrice;
        }

        public void setPeakPrice(double peakPrice) {
            this.peakPrice = peakPrice;
        }

        public String getPeakStartTime() {
            return peakStartTime;
        }

        public void setPeakStartTime(String peakStartTime) {
            this.peakStartTime = peakStartTime;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getValleyEndTime() {
            return valleyEndTime;
        }

        public void setValleyEndTime(String valleyEndTime) {
            this.valleyEndTime = valleyEndTime;
        }

        public double getValleyPrice() {
            return valleyPrice;
        }

        public void setValleyPrice(double valleyPrice) {
            this.valleyPrice = valleyPrice;
        }

        public String getValleyStartTime() {
            return valleyStartTime;
        }

        public void setValleyStartTime(String valleyStartTime) {
            this.valleyStartTime = valleyStartTime;
        }
    }
}
