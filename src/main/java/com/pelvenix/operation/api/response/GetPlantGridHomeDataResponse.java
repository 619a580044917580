/*
 * Gson reads the grid plant overview JSON into three levels: the top object with the Respone_
 * error pair, ResponeDataBean under Respone_data, and a list of DataBean readings under its data
 * key. A caller walks getResponeData(), then getData(), then picks an element, and each step can
 * yield null when the server leaves the key out. All readings stay strings, so any sum, comparison
 * or chart scaling needs parsing first, and parsing can throw on text that is not a number.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Overview of a grid plant: power, energy, income, CO2 and the owner's contact.
 */
public class GetPlantGridHomeDataResponse {

    @SerializedName("Respone_error_code")
    private String responeErrorCode;
    @SerializedName("Respone_error_msg")
    private String responeErrorMsg;
    /**
     * Null when Respone_data is missing; the error fields are filled independently of it, so check
     * both.
     */
    @SerializedName("Respone_data")
    private ResponeDataBean responeData;

    public String getResponeErrorCode() {
        return responeErrorCode;
    }

    public void setResponeErrorCode(String responeErrorCode) {
        this.responeErrorCode = responeErrorCode;
    }

    public String getResponeErrorMsg() {
        return responeErrorMsg;
    }

    public void setResponeErrorMsg(String responeErrorMsg) {
        this.responeErrorMsg = responeErrorMsg;
    }

    public ResponeDataBean getResponeData() {
        return responeData;
    }

    public void setResponeData(ResponeDataBean responeData) {
        this.responeData = responeData;
    }

    public static class ResponeDataBean {

        /**
         * A list even though an overview describes one plant; it is null if the key is missing and
         * empty for [], so get(0) needs a size check first.
         */
        @SerializedName("data")
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Readings as text as the backend sends them.
         */
        public static class DataBean {

            /**
             * Current output as text; no unit is carried in this bean.
             */
            @SerializedName("runningPower")
            private String runningPower;
            /**
             * Gson fills eToday through its annotation, so the getter name getEToday does not need
             * to match the usual bean spelling.
             */
            @SerializedName("eToday")
            private String eToday;
            @SerializedName("eTotal")
            private String eTotal;
            /**
             * Income values carry no currency of their own; pair them with the currency field of
             * the same entry when showing them.
             */
            @SerializedName("todayIncome")
            private String todayIncome;
            @SerializedName("totalIncome")
            private String totalIncome;
            @SerializedName("currency")
            private String currency;
            @SerializedName("totalReduceCo2")
            private String totalReduceCo2;
            /**
             * Text too, so compare it numerically only after parsing; as strings, "9" sorts after
             * "12".
             */
            @SerializedName("totalPlantTreeNum")
            private String totalPlantTreeNum;
            /**
             * The time is not parsed here, so its format and zone are whatever the server sends.
             */
            @SerializedName("lastUpdateTime")
            private String lastUpdateTime;
            /**
             * country, city and address are free text with no codes, unlike the plant details
             * reply that keeps a code beside each region name.
             */
            @SerializedName("country")
            private String country;
            @SerializedName("city")
            private String city;
            @SerializedName("address")
            private String address;
            /**
             * Either phone or email may be null when its key is absent, so show only the ones
             * present.
             */
            @SerializedName("phone")
            private String phone;
            @SerializedName("email")
            private String email;

            public String getRunningPower() {
                return runningPower;
            }

            public void setRunningPower(String runningPower) {
                this.runningPower = runningPower;
            }

            public String getEToday() {
                return eToday;
            }

            public void setEToday(String eToday) {
                this.eToday = eToday;
            }

            public String getETotal() {
                return eTotal;
            }

            public void setETotal(String eTotal) {
                this.eTotal = eTotal;
            }

            public String getTodayIncome() {
                return todayIncome;
            }

            public void setTodayIncome(String todayIncome) {
                this.todayIncome = todayIncome;
            }

            public String getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(String totalIncome) {
                this.totalIncome = totalIncome;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getTotalReduceCo2() {
                return totalReduceCo2;
            }

            public void setTotalReduceCo2(String totalReduceCo2) {
                this.totalReduceCo2 = totalReduceCo2;
            }

            public String getTotalPlantTreeNum() {
                return totalPlantTreeNum;
            }

            public void setTotalPlantTreeNum(String totalPlantTreeNum) {
                this.totalPlantTreeNum = totalPlantTreeNum;
            }

            public String getLastUpdateTime() {
                return lastUpdateTime;
            }

            public void setLastUpdateTime(String lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }
    }
}
