/*
 * Maps the plant earnings reply through Gson into a status code, a message and one DateBean
 * holding four running totals and a currency code.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The earnings of an AC-coupled plant for today, this month, this year and in total, in the
 * plant's currency.
 */
public class GetAcPlantEarningsResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The JSON key is data even though the field and getter say dateBean. Renaming the field is
     * harmless because the annotation holds the key.
     */
    @SerializedName("data")
    private DateBean dateBean;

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

    public DateBean getDateBean() {
        return dateBean;
    }

    public void setDateBean(DateBean dateBean) {
        this.dateBean = dateBean;
    }

    public static class DateBean {

        /**
         * The doubles default to 0.0 when a key is missing, so a zero earning and an absent one
         * look the same. A non-numeric string fails the parse.
         */
        @SerializedName("todayEarnings")
        private double todayEarnings;
        @SerializedName("monthEarnings")
        private double monthEarnings;
        @SerializedName("yearEarnings")
        private double yearEarnings;
        @SerializedName("totalEarnings")
        private double totalEarnings;
        /**
         * The amounts carry no currency of their own, so pair each one with this text when
         * formatting.
         */
        @SerializedName("currency")
        private String currency;

        /**
         * Returns the raw double with no rounding. Binary fraction drift, such as 0.1 + 0.2 giving
         * 0.30000000000000004, shows unless the value is formatted.
         */
        public double getTodayEarnings() {
            return todayEarnings;
        }

        public void setTodayEarnings(double todayEarnings) {
            this.todayEarnings = todayEarnings;
        }

        public double getMonthEarnings() {
            return monthEarnings;
        }

        public void setMonthEarnings(double monthEarnings) {
            this.monthEarnings = monthEarnings;
        }

        public double getYearEarnings() {
            return yearEarnings;
        }

        public void setYearEarnings(double yearEarnings) {
            this.yearEarnings = yearEarnings;
        }

        public double getTotalEarnings() {
            return totalEarnings;
        }

        public void setTotalEarnings(double totalEarnings) {
            this.totalEarnings = totalEarnings;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }
}
