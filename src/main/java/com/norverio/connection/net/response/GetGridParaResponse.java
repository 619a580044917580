/*
 * Gson reads the grid-parameter reply into error_code, error_msg and a GridPara built from data.
 * GridPara holds country and safety names, their codes and a time string, all as text.
 */
package com.norverio.connection.net.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of deviceMaintenance/getGridPara: the country and safety standard set on the device.
 */
public class GetGridParaResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * This is filled from data and is null when that key is absent, so it must be checked before
     * any GridPara getter is called.
     */
    @SerializedName("data")
    private GridPara gridPara;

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

    public GridPara getGridPara() {
        return gridPara;
    }

    public void setGridPara(GridPara gridPara) {
        this.gridPara = gridPara;
    }

    /**
     * county/safetyType are the names shown, countyCode/safetyCode the numeric codes as text.
     */
    public static class GridPara {

        @SerializedName("county")
        private String county;
        /**
         * The code is kept as text, so comparing it needs care. For example, "07" and "7" are
         * unequal as strings but equal once parsed to numbers.
         */
        @SerializedName("countyCode")
        private String countyCode;
        @SerializedName("safetyType")
        private String safetyType;
        /**
         * safetyCode follows the same rule as countyCode: it is string text that is null when
         * missing, and it must be parsed before any numeric use.
         */
        @SerializedName("safetyCode")
        private String safetyCode;
        /**
         * This arrives as plain text in whatever format the server uses. Nothing here parses it
         * into a date.
         */
        @SerializedName("timeStr")
        private String timeStr;

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getSafetyType() {
            return safetyType;
        }

        public void setSafetyType(String safetyType) {
            this.safetyType = safetyType;
        }

        public String getSafetyCode() {
            return safetyCode;
        }

        public void setSafetyCode(String safetyCode) {
            this.safetyCode = safetyCode;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
