/*
 * Maps the energy-detail reply onto a code, a message and one DataBean of eight doubles that Gson
 * fills by key. Nothing here computes, so every figure a caller reads through getData() and its
 * getters is the server value as it was sent.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Energy flow totals of a storage or AC-coupled plant: energies in kWh, selfConsumedRate a
 * 0..1 fraction, CO2 in t and trees as a count.
 */
public class GetStorePlantEnergyDetailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the reply has no data key or a JSON null there. Read errorCode first and guard
     * this before calling the getters.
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
     * All fields are primitive doubles, so a key the server leaves out reads as 0.0 and cannot be
     * told apart from a measured zero.
     */
    public static class DataBean {

        /**
         * The energy fields share the kWh unit, so sums and differences among them need no
         * conversion.
         */
        @SerializedName("pvElec")
        private double pvElec;
        @SerializedName("useElec")
        private double useElec;
        @SerializedName("buyElec")
        private double buyElec;
        @SerializedName("sellElec")
        private double sellElec;
        @SerializedName("selfConsumedEnergy")
        private double selfConsumedEnergy;
        /**
         * This is a fraction, not a percent: 0.85 must be multiplied by 100 to show 85%.
         */
        @SerializedName("selfConsumedRate")
        private double selfConsumedRate;
        @SerializedName("reduceCo2")
        private double reduceCo2;
        /**
         * This is typed double though it is a count, so a value such as 12.0 needs rounding or an
         * int cast before it is shown as a whole number.
         */
        @SerializedName("plantTreeNum")
        private double plantTreeNum;

        public double getPvElec() {
            return pvElec;
        }

        public void setPvElec(double pvElec) {
            this.pvElec = pvElec;
        }

        public double getUseElec() {
            return useElec;
        }

        public void setUseElec(double useElec) {
            this.useElec = useElec;
        }

        public double getBuyElec() {
            return buyElec;
        }

        public void setBuyElec(double buyElec) {
            this.buyElec = buyElec;
        }

        public double getSellElec() {
            return sellElec;
        }

        public void setSellElec(double sellElec) {
            this.sellElec = sellElec;
        }

        public double getSelfConsumedEnergy() {
            return selfConsumedEnergy;
        }

        public void setSelfConsumedEnergy(double selfConsumedEnergy) {
            this.selfConsumedEnergy = selfConsumedEnergy;
        }

        public double getSelfConsumedRate() {
            return selfConsumedRate;
        }

        public void setSelfConsumedRate(double selfConsumedRate) {
            this.selfConsumedRate = selfConsumedRate;
        }

        public double getReduceCo2() {
            return reduceCo2;
        }

        public void setReduceCo2(double reduceCo2) {
            this.reduceCo2 = reduceCo2;
        }

        public double getPlantTreeNum() {
            return plantTreeNum;
        }

        public void setPlantTreeNum(double plantTreeNum) {
            this.plantTreeNum = plantTreeNum;
        }
    }
}
