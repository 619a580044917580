/*
 * Gson reads a status pair and a data array in which each element covers one month, keeping every
 * energy and earnings value as the text the server sent. The list stays null when data is absent,
 * and any figure a caller needs must be parsed from its string, so blank or non-numeric values
 * reach callers unchanged.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Energy and earnings of a storage plant per month of a year.
 */
public class StoreYearResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Bound to the key data; declared as ArrayList, so Gson builds that concrete list type.
     */
    @SerializedName("data")
    private ArrayList<StoreYear> storeYearList;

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

    public ArrayList<StoreYear> getStoreYearList() {
        return storeYearList;
    }

    public void setStoreYearList(ArrayList<StoreYear> storeYearList) {
        this.storeYearList = storeYearList;
    }

    /**
     * One month: energies in kWh and earnings as text.
     */
    public static class StoreYear {

        /**
         * Month label as sent; no format is checked or parsed here.
         */
        @SerializedName("date")
        private String date;
        /**
         * Each e-prefixed field reads the JSON key of the same name and is null if that key is
         * absent.
         */
        @SerializedName("eYear")
        private String eYear;
        @SerializedName("ePVYear")
        private String ePVYear;
        @SerializedName("eFeedinYear")
        private String eFeedinYear;
        @SerializedName("eSelfConsumpYear")
        private String eSelfConsumpYear;
        /**
         * The three earnings keys are read separately; yearTotalEarnings is not computed from the
         * other two, so no sum is checked.
         */
        @SerializedName("yearEarnings")
        private String yearEarnings;
        @SerializedName("yearPeakValleyEarnings")
        private String yearPeakValleyEarnings;
        @SerializedName("yearTotalEarnings")
        private String yearTotalEarnings;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Accessors capitalise the e, as in getEYear for eYear; the JSON key comes from the
         * annotation alone.
         */
        public String getEYear() {
            return eYear;
        }

        public void setEYear(String eYear) {
            this.eYear = eYear;
        }

        public String getEPVYear() {
            return ePVYear;
        }

        public void setEPVYear(String ePVYear) {
            this.ePVYear = ePVYear;
        }

        public String getEFeedinYear() {
            return eFeedinYear;
        }

        public void setEFeedinYear(String eFeedinYear) {
            this.eFeedinYear = eFeedinYear;
        }

        public String getESelfConsumpYear() {
            return eSelfConsumpYear;
        }

        public void setESelfConsumpYear(String eSelfConsumpYear) {
            this.eSelfConsumpYear = eSelfConsumpYear;
        }

        public String getYearEarnings() {
            return yearEarnings;
        }

        public void setYearEarnings(String yearEarnings) {
            this.yearEarnings = yearEarnings;
        }

        public String getYearPeakValleyEarnings() {
            return yearPeakValleyEarnings;
        }

        public void setYearPeakValleyEarnings(String yearPeakValleyEarnings) {
            this.yearPeakValleyEarnings = yearPeakValleyEarnings;
        }

        public String getYearTotalEarnings() {
            return yearTotalEarnings;
        }

        public void setYearTotalEarnings(String yearTotalEarnings) {
            this.yearTotalEarnings = yearTotalEarnings;
        }
    }
}
