/*
 * Holds a parsed inverter detail reply whose JSON keys, spelled Respone_data, Respone_error_code
 * and Respone_error_msg, are bound by Gson annotations. The nested InverterInfo keeps every value,
 * including coordinates, power and online state, as a String, so callers parse any numbers
 * themselves. Most setters return this for chaining, but four in InverterInfo return void.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

public class GetInvInfoResponse {

    /**
     * Package-private, so code in the same package can assign it directly, bypassing the setter.
     */
    @SerializedName("Respone_data")
    InverterInfo data;
    @SerializedName("Respone_error_code")
    String Respone_error_code;
    @SerializedName("Respone_error_msg")
    String Respone_error_msg;

    public InverterInfo getData() {
        return data;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * GetInvInfoResponse().setData(info).setRespone_error_code(code).
     */
    public GetInvInfoResponse setData(InverterInfo data) {
        this.data = data;
        return this;
    }

    public String getRespone_error_code() {
        return Respone_error_code;
    }

    public GetInvInfoResponse setRespone_error_code(String respone_error_code) {
        Respone_error_code = respone_error_code;
        return this;
    }

    public String getRespone_error_msg() {
        return Respone_error_msg;
    }

    public GetInvInfoResponse setRespone_error_msg(String respone_error_msg) {
        Respone_error_msg = respone_error_msg;
        return this;
    }

    /**
     * Not static, so each InverterInfo holds a reference to an enclosing GetInvInfoResponse and
     * Java code must create one as response.new InverterInfo().
     */
    public class InverterInfo
    {
        @SerializedName("Address")
        String Address;
        @SerializedName("Aliases")
        String Aliases;
        @SerializedName("InstallDate")
        String InstallDate;
        @SerializedName("IsOnline")
        String IsOnline;
        @SerializedName("LastAction")
        String LastAction;
        /**
         * Latitude and Longitude stay strings with no range or format check, so callers must parse
         * and validate them.
         */
        @SerializedName("Latitude")
        String Latitude;
        @SerializedName("Longitude")
        String Longitude;
        @SerializedName("PC")
        String PC;
        @SerializedName("Power")
        String Power;
        @SerializedName("SN")
        String SN;
        @SerializedName("Type")
        String Type;
        /**
         * The only lowercase key; Gson matches JSON keys case-sensitively, so it must arrive as
         * street, not Street.
         */
        @SerializedName("street")
        String street;

        public String getStreet() {
            return street;
        }

        /**
         * setStreet, setLatitude, setLongitude and setAddress return void, unlike the other
         * setters here, so a chain ends at any of them: setSN(a).setPC(b) compiles,
         * setAddress(a).setSN(b) does not.
         */
        public void setStreet(String street) {
            this.street = street;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getSN() {
            return SN;
        }

        public InverterInfo setSN(String SN) {
            this.SN = SN;
            return this;
        }

        public String getPC() {
            return PC;
        }

        public InverterInfo setPC(String PC) {
            this.PC = PC;
            return this;
        }

        public String getPower() {
            return Power;
        }

        public InverterInfo setPower(String power) {
            Power = power;
            return this;
        }

        public String getType() {
            return Type;
        }

        public InverterInfo setType(String type) {
            Type = type;
            return this;
        }

        public String getAliases() {
            return Aliases;
        }

        public InverterInfo setAliases(String aliases) {
            Aliases = aliases;
            return this;
        }

        public String getInstallDate() {
            return InstallDate;
        }

        public InverterInfo setInstallDate(String installDate) {
            InstallDate = installDate;
            return this;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public InverterInfo setIsOnline(String isOnline) {
            IsOnline = isOnline;
            return this;
        }

        public String getLastAction() {
            return LastAction;
        }

        public InverterInfo setLastAction(String lastAction) {
            LastAction = lastAction;
            return this;
        }
    }
}
