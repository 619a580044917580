/*
 * Holds the decoded base-information answer for one inverter: an error code and message and a
 * DataBean that Gson fills from the "data" object. Only DataBean implements Serializable, so the
 * inner record, not the whole answer, can go through Java serialization. Every field in it is a
 * String or a double, so no extra type has to be serializable. Missing keys leave text null and
 * numbers at 0.0.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base information of one inverter.
 */
public class InverterBaseInfoResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the answer has no "data" object, and getData returns that null unchanged.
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
     * Energies in kWh, power in kW.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
         * removing or retyping a field therefore stops objects serialized before the change from
         * being read back.
         */
        @SerializedName("kitSN")
        private String kitSN;
        @SerializedName("deviceType")
        private String deviceType;
        @SerializedName("aliases")
        private String aliases;
        @SerializedName("owner")
        private String owner;
        @SerializedName("address")
        private String address;
        /**
         * A missing key gives 0.0, which is also a real coordinate. So 0,0 cannot by itself mark
         * an unknown location.
         */
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        /**
         * Firmware strings are kept exactly as received; nothing here parses or compares them.
         */
        @SerializedName("displayfw")
        private String displayfw;
        @SerializedName("mastermcufw")
        private String mastermcufw;
        /**
         * Gson matches keys exactly, so this field fills only from a key spelled "muduleVersion".
         */
        @SerializedName("muduleVersion")
        private String muduleVersion;
        /**
         * A missing key reads as 0.0, the same as an inverter reporting no output.
         */
        @SerializedName("nowPower")
        private double nowPower;
        /**
         * Today's and lifetime generation come from separate keys. Nothing here checks that
         * today's value is no larger than the total.
         */
        @SerializedName("todayPVEnergy")
        private double todayPVEnergy;
        @SerializedName("totalPVEnergy")
        private double totalPVEnergy;

        public String getKitSN() {
            return kitSN;
        }

        public void setKitSN(String kitSN) {
            this.kitSN = kitSN;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getAliases() {
            return aliases;
        }

        public void setAliases(String aliases) {
            this.aliases = aliases;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getDisplayfw() {
            return displayfw;
        }

        public void setDisplayfw(String displayfw) {
            this.displayfw = displayfw;
        }

        public String getMastermcufw() {
            return mastermcufw;
        }

        public void setMastermcufw(String mastermcufw) {
            this.mastermcufw = mastermcufw;
        }

        public String getMuduleVersion() {
            return muduleVersion;
        }

        public void setMuduleVersion(String muduleVersion) {
            this.muduleVersion = muduleVersion;
        }

        public double getNowPower() {
            return nowPower;
        }

        public void setNowPower(double nowPower) {
            this.nowPower = nowPower;
        }

        public double getTodayPVEnergy() {
            return todayPVEnergy;
        }

        public void setTodayPVEnergy(double todayPVEnergy) {
            this.todayPVEnergy = todayPVEnergy;
        }

        public double getTotalPVEnergy() {
            return totalPVEnergy;
        }

        public void setTotalPVEnergy(double totalPVEnergy) {
            this.totalPVEnergy = totalPVEnergy;
        }
    }
}
