/*
 * Gson reads a module chart answer into DataBean. xAxis gives the labels along the chart, yAxis
 * holds one list of Float per module, and selfUseData carries the energy totals. Point i of each
 * series belongs with label i, so one index walks the labels and every series together. The totals
 * stay as text and need parsing before any arithmetic.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Chart data of the load-monitoring modules of a plant: the x labels, one series per module
 * and the self-use energy totals.
 */
public class GetModuleChartDataResponse {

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
         * The labels the series share. For example, 24 labels go with 24 Floats in each module's
         * list, and point i is read against label i.
         */
        @SerializedName("xAxis")
        private List<String> xAxis;
        /**
         * The outer list is per module and the inner list per point. A JSON null inside an array
         * becomes a null Float, so unboxing it to float throws NullPointerException.
         */
        @SerializedName("yAxis")
        private List<List<Float>> yAxis;
        /**
         * Null when the key is absent; check it before reading the totals.
         */
        @SerializedName("selfUseData")
        private SelfUseData selfUseData;

        /**
         * The accessor is named getXAxis rather than getxAxis. Gson binds by field and
         * SerializedName, not by accessor names, so renaming the accessors leaves parsing intact.
         */
        public List<String> getXAxis() {
            return xAxis;
        }

        public void setXAxis(List<String> xAxis) {
            this.xAxis = xAxis;
        }

        public List<List<Float>> getYAxis() {
            return yAxis;
        }

        public void setYAxis(List<List<Float>> yAxis) {
            this.yAxis = yAxis;
        }

        public SelfUseData getSelfUseData() {
            return selfUseData;
        }

        public void setSelfUseData(SelfUseData selfUseData) {
            this.selfUseData = selfUseData;
        }

        /**
         * Energies in kWh as text: produced, self-consumed from PV, sold, consumed, bought and
         * self-consumed by the loads.
         */
        public static class SelfUseData {

            /**
             * All six values are strings, so a sum or ratio needs parsing first. For example,
             * Float.parseFloat("12.5") gives 12.5, while text that is not a number throws
             * NumberFormatException.
             */
            @SerializedName("pvElec")
            private String pvElec;
            @SerializedName("pvSelfConsumedElec")
            private String pvSelfConsumedElec;
            @SerializedName("sellElec")
            private String sellElec;
            @SerializedName("useElec")
            private String useElec;
            @SerializedName("buyElec")
            private String buyElec;
            /**
             * Null like the other five when its key is missing, so guard each one before parsing.
             */
            @SerializedName("loadSelfConsumedElec")
            private String loadSelfConsumedElec;

            public String getPvElec() {
                return pvElec;
            }

            public void setPvElec(String pvElec) {
                this.pvElec = pvElec;
            }

            public String getPvSelfConsumedElec() {
                return pvSelfConsumedElec;
            }

            public void setPvSelfConsumedElec(String pvSelfConsumedElec) {
                this.pvSelfConsumedElec = pvSelfConsumedElec;
            }

            public String getSellElec() {
                return sellElec;
            }

            public void setSellElec(String sellElec) {
                this.sellElec = sellElec;
            }

            public String getUseElec() {
                return useElec;
            }

            public void setUseElec(String useElec) {
                this.useElec = useElec;
            }

            public String getBuyElec() {
                return buyElec;
            }

            public void setBuyElec(String buyElec) {
                this.buyElec = buyElec;
            }

            public String getLoadSelfConsumedElec() {
                return loadSelfConsumedElec;
            }

            public void setLoadSelfConsumedElec(String loadSelfConsumedElec) {
                this.loadSelfConsumedElec = loadSelfConsumedElec;
            }
        }
    }
}
