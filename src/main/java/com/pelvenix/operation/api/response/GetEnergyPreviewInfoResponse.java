/*
 * Holds a parsed energy-flow summary: Gson binds data, error_code and error_msg onto the outer
 * object. DataBean gives a module serial, an online flag, three power readings (pvPower,
 * gridPower, totalLoadPower) with int direction values, and a separate solar power value.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 文件描述：能流图的请求响应体
 */
public class GetEnergyPreviewInfoResponse {
    /**
     * Declared ahead of its field, which Java allows; Gson binds by the annotation, so the order
     * of members does not affect parsing.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("data")
    private DataBean data;
    @SerializedName("error_code")
    private String errorCode;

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

    public static class DataBean {

        /**
         * Direction fields are ints, so Gson rejects a JSON number with a fractional part for them
         * instead of truncating it, and a missing key leaves 0.
         */
        @SerializedName("gridDirection")
        private int gridDirection;
        @SerializedName("gridPower")
        private double gridPower;
        /**
         * isOnline is a raw int flag; this class maps no value to a state, so callers decide what
         * 0 and other values mean.
         */
        @SerializedName("isOnline")
        private int isOnline;
        @SerializedName("loadDirection")
        private int loadDirection;
        /**
         * The only String in DataBean; null when the key is absent.
         */
        @SerializedName("moduleSn")
        private String moduleSn;
        @SerializedName("pvDirection")
        private int pvDirection;
        @SerializedName("pvPower")
        private double pvPower;
        /**
         * solarPower is read alongside pvPower with no relation enforced between them.
         */
        @SerializedName("solarPower")
        private double solarPower;
        @SerializedName("totalLoadPower")
        private double totalLoadPower;

        public String getModuleSn() {
            return moduleSn;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }

        public double getPvPower() {
            return pvPower;
        }

        public void setPvPower(double pvPower) {
            this.pvPower = pvPower;
        }

        public double getGridPower() {
            return gridPower;
        }

        public void setGridPower(double gridPower) {
            this.gridPower = gridPower;
        }

        public double getTotalLoadPower() {
            return totalLoadPower;
        }

        public void setTotalLoadPower(double totalLoadPower) {
            this.totalLoadPower = totalLoadPower;
        }

        public double getSolarPower() {
            return solarPower;
        }

        public void setSolarPower(double solarPower) {
            this.solarPower = solarPower;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getPvDirection() {
            return pvDirection;
        }

        public void setPvDirection(int pvDirection) {
            this.pvDirection = pvDirection;
        }

        public int getGridDirection() {
            return gridDirection;
        }

        public void setGridDirection(int gridDirection) {
            this.gridDirection = gridDirection;
        }

        public int getLoadDirection() {
            return loadDirection;
        }

        public void setLoadDirection(int loadDirection) {
            this.loadDirection = loadDirection;
        }

    }
}
