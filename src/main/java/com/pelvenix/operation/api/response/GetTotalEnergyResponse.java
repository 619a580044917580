/*
 * Carries the per-year energy reply: a string status pair and one ResponeData holding a total and
 * the year rows. Gson fills the rows without a type for each cell.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Energy of a plant per year (GetTotalData): values rows are [year, energy].
 */
public class GetTotalEnergyResponse {

    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;
    /**
     * Stays null when the Respone_data key is absent, so guard it before reading SUM or values.
     */
    @SerializedName("Respone_data")
    private ResponeData responeData;

    public String getRespone_error_code() {
        return Respone_error_code;
    }

    public void setRespone_error_code(String value) {
        this.Respone_error_code = value;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public void setRespone_error_msg(String value) {
        this.Respone_error_msg = value;
    }

    public ResponeData getResponeData() {
        return responeData;
    }

    public void setResponeData(ResponeData responeData) {
        this.responeData = responeData;
    }

    public static class ResponeData {

        @SerializedName("SUM")
        private double SUM;
        /**
         * Each row is a two-cell list. With default Gson a row [2020, 356.4] arrives as Double
         * 2020.0 and Double 356.4, so cast through Number before use.
         */
        @SerializedName("values")
        private List<List<Object>> values;

        public double getSUM() {
            return SUM;
        }

        public void setSUM(double value) {
            this.SUM = value;
        }

        public List<List<Object>> getValues() {
            return values;
        }

        public void setValues(List<List<Object>> values) {
            this.values = values;
        }
    }
}
