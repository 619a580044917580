/*
 * Gson reads the plant-details reply into an error pair and one DataBean that carries every stored
 * attribute of the plant: name, type, power, money settings, a region held as code and name pairs,
 * street address, meter, time zone, position and coupled devices. DataBean is Serializable on its
 * own; as a static nested class it keeps no link to the outer reply, so it can be written out
 * without it.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The stored details of one plant, for editing it.
 */
public class GetPlantInfoResponse {

    /**
     * Field names copy the JSON keys, so the getters come out as getError_code and getError_msg.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when the data key is missing, so check it before reading any plant field.
     */
    @SerializedName("data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plant type 0 grid, 1 storage, 3 AC coupling; isSajDevice 1 when the coupled device is
     * the maker's own; relateSnList holds the coupled devices.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape. Adding,
         * removing or retyping a field changes it, and copies written before the change can then
         * no longer be read back.
         */
        @SerializedName("plantuid")
        private String plantuid;
        @SerializedName("plantname")
        private String plantname;
        /**
         * A missing key leaves 0, which reads the same as a grid plant, so this field alone cannot
         * tell an incomplete reply from a real grid plant.
         */
        @SerializedName("type")
        private int type;
        /**
         * Plant power as text; parse it before any arithmetic.
         */
        @SerializedName("systempower")
        private String systempower;
        /**
         * Rate kept as text and read together with currencyName; nothing here parses or checks it.
         */
        @SerializedName("exchangerateformoney")
        private String exchangerateformoney;
        @SerializedName("currencyName")
        private String currencyName;
        /**
         * Each region level is held twice, as a code and a name, for country, province, city and
         * county. When editing, change both of a pair together, since nothing here keeps them in
         * step.
         */
        @SerializedName("countryCode")
        private String countryCode;
        @SerializedName("country")
        private String country;
        @SerializedName("provinceCode")
        private String provinceCode;
        @SerializedName("province")
        private String province;
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("city")
        private String city;
        @SerializedName("countyCode")
        private String countyCode;
        @SerializedName("county")
        private String county;
        @SerializedName("address")
        private String address;
        @SerializedName("street")
        private String street;
        @SerializedName("streetType")
        private String streetType;
        /**
         * Text, so leading zeros in a postal code survive, as they would not in a number.
         */
        @SerializedName("zipcode")
        private String zipcode;
        @SerializedName("meterId")
        private String meterId;
        /**
         * Time zone id as sent by the server; it is not checked against any zone list here.
         */
        @SerializedName("tzoneid")
        private String tzoneid;
        /**
         * A missing key leaves 0.0 for latitude and longitude, so a plant without a position looks
         * like one at 0.0, 0.0 on the equator.
         */
        @SerializedName("latitude")
        private double latitude;
        @SerializedName("longitude")
        private double longitude;
        /**
         * A missing key leaves 0.
         */
        @SerializedName("isSajDevice")
        private int isSajDevice;
        /**
         * Null when the key is missing and empty for []. Gson builds an ArrayList for this field,
         * which keeps DataBean serializable.
         */
        @SerializedName("relateSnList")
        private List<String> relateSnList;

        public String getPlantuid() {
            return plantuid;
        }

        public void setPlantuid(String plantuid) {
            this.plantuid = plantuid;
        }

        public String getPlantname() {
            return plantname;
        }

        public void setPlantname(String plantname) {
            this.plantname = plantname;
        }

        public int getType() {
            return type;
        }

        /**
         * Any int is stored, with no check against 0, 1 or 3.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getSystempower() {
            return systempower;
        }

        public void setSystempower(String systempower) {
            this.systempower = systempower;
        }

        public String getExchangerateformoney() {
            return exchangerateformoney;
        }

        public void setExchangerateformoney(String exchangerateformoney) {
            this.exchangerateformoney = exchangerateformoney;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStreetType() {
            return streetType;
        }

        public void setStreetType(String streetType) {
            this.streetType = streetType;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getMeterId() {
            return meterId;
        }

        public void setMeterId(String meterId) {
            this.meterId = meterId;
        }

        public String getTzoneid() {
            return tzoneid;
        }

        public void setTzoneid(String tzoneid) {
            this.tzoneid = tzoneid;
        }

        public double getLatitude() {
            return latitude;
        }

        /**
         * No range check: a latitude such as 95.0 or a longitude such as 200.0 is stored as given.
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public int getIsSajDevice() {
            return isSajDevice;
        }

        public void setIsSajDevice(int isSajDevice) {
            this.isSajDevice = isSajDevice;
        }

        public List<String> getRelateSnList() {
            return relateSnList;
        }

        public void setRelateSnList(List<String> relateSnList) {
            this.relateSnList = relateSnList;
        }
    }
}
