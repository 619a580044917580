/*
 * A plant read by Gson, with each field tied to its JSON key through @SerializedName. Names and
 * location data stay text, while capacity, power and energy are doubles, so a missing number reads
 * as 0.0 rather than null. Latitude and longitude are text, unlike the numeric measures, and must
 * be parsed before any numeric use.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A plant in the old plant format (getPlants3/getSiglePlants2): capacity in kWp, power in kW,
 * energies in kWh, plantStatus "online" or not.
 */
public class Plant {

    /**
     * Identifies the plant. The class does not override equals, so two Plant objects with the same
     * plantUid are still unequal to equals.
     */
    @SerializedName("plantUid")
    private String plantUid;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    /**
     * Kept as the text received and not loaded or checked here.
     */
    @SerializedName("picture")
    private String picture;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("owner")
    private String owner;
    /**
     * currency and currencyName are separate texts, and nothing here keeps them matched.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("currencyName")
    private String currencyName;
    /**
     * Kept as text in the form received, and nothing here parses or validates it.
     */
    @SerializedName("commissionDate")
    private String commissionDate;
    /**
     * Online state is a String test in which only the exact text "online" counts; equals is
     * case-sensitive, so "Online" would not match.
     */
    @SerializedName("plantStatus")
    private String plantStatus;
    /**
     * Capacity and running power both default to 0.0 when their key is absent, so a 0 cannot tell
     * a stopped plant from a missing value.
     */
    @SerializedName("systemPower")
    private double systemPower;
    @SerializedName("runningPower")
    private double runningPower;
    /**
     * The accessors keep the field's lower-case e as geteToday and seteToday, so code that looks
     * for getEToday will not find them.
     */
    @SerializedName("eToday")
    private double eToday;
    /**
     * A double keeps about 15 significant digits, which is enough for a lifetime total in kWh
     * without losing whole units.
     */
    @SerializedName("eTotal")
    private double eTotal;

    public String getPlantUid() {
        return plantUid;
    }

    public void setPlantUid(String plantUid) {
        this.plantUid = plantUid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCommissionDate() {
        return commissionDate;
    }

    public void setCommissionDate(String commissionDate) {
        this.commissionDate = commissionDate;
    }

    public String getPlantStatus() {
        return plantStatus;
    }

    public void setPlantStatus(String plantStatus) {
        this.plantStatus = plantStatus;
    }

    public double getSystemPower() {
        return systemPower;
    }

    public void setSystemPower(double systemPower) {
        this.systemPower = systemPower;
    }

    public double getRunningPower() {
        return runningPower;
    }

    public void setRunningPower(double runningPower) {
        this.runningPower = runningPower;
    }

    public double geteToday() {
        return eToday;
    }

    public void seteToday(double eToday) {
        this.eToday = eToday;
    }

    public double geteTotal() {
        return eTotal;
    }

    public void seteTotal(double eTotal) {
        this.eTotal = eTotal;
    }
}
