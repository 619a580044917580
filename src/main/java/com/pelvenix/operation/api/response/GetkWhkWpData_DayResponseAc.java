/*
 * Maps the daily device-energy reply of an AC-coupled plant onto two lists of EfficiencyData, one
 * per side. Each entry names a device, its energy and a nested date. Nothing here groups or sorts
 * the entries, so grouping by deviceSN and ordering by dataTime.date is left to the reader of
 * these lists.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Daily energy of the devices of an AC-coupled plant through one month, AC side (data) and DC
 * side (dcData).
 */
public class GetkWhkWpData_DayResponseAc {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when the data key is absent. It is kept apart from dcData so the two sides never mix in
     * one list.
     */
    @SerializedName("data")
    private List<EfficiencyData> data;
    /**
     * This may be null on its own even when data is filled, so guard each list separately.
     */
    @SerializedName("dcData")
    private List<EfficiencyData> dcData;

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

    public List<EfficiencyData> getData() {
        return data;
    }

    public void setData(List<EfficiencyData> data) {
        this.data = data;
    }

    public List<EfficiencyData> getDcData() {
        return dcData;
    }

    public void setDcData(List<EfficiencyData> dcData) {
        this.dcData = dcData;
    }

    /**
     * Energy of one device on one day; dataTime.date is the day of the month.
     */
    public static class EfficiencyData {

        @SerializedName("deviceSN")
        private String deviceSN;
        /**
         * The energy is a string, so a value such as '12.5' must be parsed before summing. The
         * getter keeps the field's spelling as getEToday.
         */
        @SerializedName("eToday")
        private String eToday;
        @SerializedName("dataTime")
        private DataTime dataTime;

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getEToday() {
            return eToday;
        }

        public void setEToday(String eToday) {
            this.eToday = eToday;
        }

        public DataTime getDataTime() {
            return dataTime;
        }

        public void setDataTime(DataTime dataTime) {
            this.dataTime = dataTime;
        }

        public static class DataTime {

            /**
             * The day is a string, so '5' must be parsed to 5 before it is used as a chart index.
             */
            @SerializedName("date")
            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
