/*
 * Holds one plant record that Gson fills from the plant list answer and that screens hand to one
 * another, which is why it is Serializable. Codes keep the server's string form, so checks compare
 * text such as "Y" or "1" rather than booleans. Only the three power and energy figures arrive as
 * numbers. No field is validated or derived, and each getter returns exactly what was read or last
 * set. Since no serialVersionUID is declared, the JVM derives one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plant as the plant list sends it and the plant screens pass it around: type 0 grid, 1
 * storage, 2 mixed, 3 AC coupling; isOnline "Y" when online; favorite "1" when marked; isShare
 * true for a plant shared with the user.
 */
public class Plant_java implements Serializable {

    /**
     * Plant id text as sent; nothing here checks that it is present or unique.
     */
    @SerializedName("plantuid")
    private String plantuid;
    @SerializedName("plantname")
    private String plantname;
    @SerializedName("type")
    private String type;
    /**
     * plantType is a separate key from type. Gson fills each from its own name, and neither is
     * derived from the other.
     */
    @SerializedName("plantType")
    private String plantType;
    @SerializedName("projectpic")
    private String projectpic;
    /**
     * System power stays text, unlike nowPower, so arithmetic on it needs parsing first.
     */
    @SerializedName("systemPower")
    private String systemPower;
    /**
     * This is a primitive double, so a missing or null key leaves 0.0 and an absent reading looks
     * the same as zero. A non-numeric value makes Gson fail the whole parse with a syntax error.
     * The same holds for the two energy totals below.
     */
    @SerializedName("nowPower")
    private double nowPower;
    @SerializedName("todayElectricity")
    private double todayElectricity;
    @SerializedName("totalElectricity")
    private double totalElectricity;
    /**
     * Efficiency stays text as sent; no unit or range is enforced here.
     */
    @SerializedName("efficiency")
    private String efficiency;
    @SerializedName("runningState")
    private String runningState;
    @SerializedName("isOnline")
    private String isOnline;
    /**
     * Creation date is the server's text; no format is checked.
     */
    @SerializedName("createDateStr")
    private String createDateStr;
    /**
     * The location parts are independent free-text keys. None is checked against the others, so a
     * city need not belong to the province given.
     */
    @SerializedName("country")
    private String country;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("county")
    private String county;
    @SerializedName("address")
    private String address;
    @SerializedName("foreignRemark")
    private String foreignRemark;
    /**
     * Latitude and longitude stay text here while User keeps doubles, so map code must parse them
     * and cope with null or bad text.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("owner")
    private String owner;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    /**
     * Currency code and display name are two separate keys; nothing here keeps them in step.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("currencyName")
    private String currencyName;
    /**
     * Favorite is text, so a mark test must compare strings and allow null.
     */
    @SerializedName("favorite")
    private String favorite;
    @SerializedName("shareId")
    private String shareId;
    /**
     * This is a primitive boolean, so it reads false when the key is missing, the same as a plant
     * that is not shared.
     */
    @SerializedName("isShare")
    private boolean isShare;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlantType() {
        return plantType;
    }

    public void setPlantType(String plantType) {
        this.plantType = plantType;
    }

    public String getProjectpic() {
        return projectpic;
    }

    public void setProjectpic(String projectpic) {
        this.projectpic = projectpic;
    }

    public String getSystemPower() {
        return systemPower;
    }

    public void setSystempower(String systemPower) {
        this.systemPower = systemPower;
    }

    public double getNowPower() {
        return nowPower;
    }

    public void setNowPower(double nowPower) {
        this.nowPower = nowPower;
    }

    public double getTodayElectricity() {
        return todayElectricity;
    }

    public void setTodayElectricity(double todayElectricity) {
        this.todayElectricity = todayElectricity;
    }

    public double getTotalElectricity() {
        return totalElectricity;
    }

    public void setTotalElectricity(double totalElectricity) {
        this.totalElectricity = totalElectricity;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getRunningState() {
        return runningState;
    }

    public void setRunningState(String runningState) {
        this.runningState = runningState;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getForeignRemark() {
        return foreignRemark;
    }

    public void setForeignRemark(String foreignRemark) {
        this.foreignRemark = foreignRemark;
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

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * Returns the primitive, so false covers both an absent key and an unshared plant.
     */
    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
}
