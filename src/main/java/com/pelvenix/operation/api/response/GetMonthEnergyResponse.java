/*
 * Gson fills the monthly energy answer: a SUM total, plus values and keys as raw nested lists
 * whose first cell is the day. The two lists can be matched by that day cell. Every cell is an
 * Object, so readers cast each one before using it. The error pair uses the capitalised Respone_
 * keys.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Energy of a plant per day of one month (GetMonthData): values rows are [day, energy]; keys
 * rows are [day, label], a non-empty label marking a day of the month.
 */
public class GetMonthEnergyResponse {

    /**
     * Field names keep the capitalised JSON spelling, so the accessors read getRespone_error_code
     * and getRespone_error_msg.
     */
    @SerializedName("Respone_error_code")
    private String Respone_error_code;
    @SerializedName("Respone_error_msg")
    private String Respone_error_msg;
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

        /**
         * A primitive double, so a missing SUM reads as 0.0. The total comes from the server and
         * is not computed from values in this class.
         */
        @SerializedName("SUM")
        private double SUM;
        /**
         * Each row is [day, energy]. With Gson's default mapping, JSON numbers become Double, so
         * [5, 12.3] gives 5.0 and 12.3, and the day needs a cast to int before it can be an index.
         */
        @SerializedName("values")
        private List<List<Object>> values;
        /**
         * Label cells come back as Object, so cast them to String before testing. A JSON null
         * label arrives as null, so check for that before calling isEmpty().
         */
        @SerializedName("keys")
        private List<List<Object>> keys;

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

        public List<List<Object>> getKeys() {
            return keys;
        }

        public void setKeys(List<List<Object>> keys) {
            this.keys = keys;
        }
    }
}
