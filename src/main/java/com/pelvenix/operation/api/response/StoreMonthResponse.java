/*
 * Gson reads a status pair and a data array in which each element covers one day, keeping every
 * energy and earnings value as the string the server sent. The list is null when data is absent,
 * and callers parse any number they need, so a blank or non-numeric value reaches them unchanged.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Energy and earnings of a storage plant per day of a month.
 */
public class StoreMonthResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Bound to the key data, not storeMonthList; declared as ArrayList, so Gson builds that
     * concrete list type.
     */
    @SerializedName("data")
    private ArrayList<StoreMonth> storeMonthList;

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

    public ArrayList<StoreMonth> getStoreMonthList() {
        return storeMonthList;
    }

    public void setStoreMonthList(ArrayList<StoreMonth> storeMonthList) {
        this.storeMonthList = storeMonthList;
    }

    /**
     * One day: energies in kWh and earnings as text.
     */
    public static class StoreMonth {

        /**
         * Date text as sent; its format is not checked here.
         */
        @SerializedName("date")
        private String date;
        /**
         * Each e-prefixed field maps to a JSON key of the same name; a missing key leaves it null.
         */
        @SerializedName("eMonth")
        private String eMonth;
        @SerializedName("ePVMonth")
        private String ePVMonth;
        @SerializedName("eFeedinMonth")
        private String eFeedinMonth;
        @SerializedName("eSelfConsumpMonth")
        private String eSelfConsumpMonth;
        /**
         * The three earnings fields are separate keys; nothing here relates monthTotalEarnings to
         * the other two, so no sum is checked.
         */
        @SerializedName("monthEarnings")
        private String monthEarnings;
        @SerializedName("monthPeakValleyEarnings")
        private String monthPeakValleyEarnings;
        @SerializedName("monthTotalEarnings")
        private String monthTotalEarnings;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Accessor names capitalise the e prefix (getEMonth for eMonth); the annotation, not the
         * accessor, decides the JSON key.
         */
        public String getEMonth() {
            return eMonth;
        }

        public void setEMonth(String eMonth) {
            this.eMonth = eMonth;
        }

        public String getEPVMonth() {
            return ePVMonth;
        }

        public void setEPVMonth(String ePVMonth) {
            this.ePVMonth = ePVMonth;
        }

        public String getEFeedinMonth() {
            return eFeedinMonth;
        }

        public void setEFeedinMonth(String eFeedinMonth) {
            this.eFeedinMonth = eFeedinMonth;
        }

        public String getESelfConsumpMonth() {
            return eSelfConsumpMonth;
        }

        public void setESelfConsumpMonth(String eSelfConsumpMonth) {
            this.eSelfConsumpMonth = eSelfConsumpMonth;
        }

        public String getMonthEarnings() {
            return monthEarnings;
        }

        public void setMonthEarnings(String monthEarnings) {
            this.monthEarnings = monthEarnings;
        }

        public String getMonthPeakValleyEarnings() {
            return monthPeakValleyEarnings;
        }

        public void setMonthPeakValleyEarnings(String monthPeakValleyEarnings) {
            this.monthPeakValleyEarnings = monthPeakValleyEarnings;
        }

        public String getMonthTotalEarnings() {
            return monthTotalEarnings;
        }

        public void setMonthTotalEarnings(String monthTotalEarnings) {
            this.monthTotalEarnings = monthTotalEarnings;
        }
    }
}
