/*
 * Holds the data for a plant created on behalf of another user and flattens it into a string-keyed
 * map through getPlantMap. Callers fill the bean through its setters and then call getPlantMap;
 * each call builds a new map from the current field values, so later setter calls show up only in
 * maps built afterwards. The class is Serializable, so a filled instance can be passed whole
 * between components that use Java serialization. Only some fields reach the map: passKey,
 * userUid, useType, lang and currencyCode are stored and exposed but never written by getPlantMap.
 */
package com.pelvenix.operation.api.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProxyCreatePlantBean implements Serializable {
    private String plantuid;
    private String passKey;
    private String userUid;
    private String plantname;
    /**
     * Starts as an empty string rather than null, like the province, city and county codes below,
     * so getPlantMap sends "" for these keys unless a setter has stored null.
     */
    private String countryCode="";
    private String foreignRemark;
    private String provinceCode="";
    private String cityCode="";
    private String countyCode="";
    private String address;
    private String latitude;
    private String longitude;
    private String tzoneid;
    private String systempower;
    private String type;
    private String useType;
    private String exchangerateformoney;
    private String defaultStorePrice;
    private String peakPrice;
    private String peakStartTime;
    private String peakEndTime;
    private String valleyPrice;
    private String valleyStartTime;
    private String valleyEndTime;
    private String averagePrice;
    private String deviceSn;
    private String lang;
    /**
     * Sent under the key power after empty normalisation, apart from systempower, which
     * getPlantMap puts unchanged.
     */
    private String power;
    private String priceId;
    private String currencyName;
    private String currencyCode;

    /**
     * bindSn, bindInverterPower and isSajDevice also start as "", and getPlantMap puts them
     * without an empty check, so they reach the map as "" when never set.
     */
    private String bindSn="";
    private String bindInverterPower="";
    private String isSajDevice="";


    /**
     * Fields guarded by TextUtils.isEmpty are normalised, so both null and zero-length become "":
     * with peakPrice unset, the map holds peakPrice -> "". Unguarded getters are put as they are,
     * so a field never set, such as address or latitude, goes in as a null value, which HashMap
     * accepts. The order of the puts has no effect on the result, since HashMap keeps no insertion
     * order.
     */
    public Map<String,String> getPlantMap(){
        Map<String,String> map=new HashMap<>();

        // A null plantuid is sent as "", so the plantuid key always carries a string value.
        map.put("plantuid",TextUtils.isEmpty(getPlantuid())?"":getPlantuid());
        // From here through defaultStorePrice the getters are used directly, so a null in any of
        // them lands in the map as null, while the code fields fall back to their "" defaults.
        map.put("plantname",getPlantname());
        map.put("countryCode",getCountryCode());
        map.put("foreignRemark",getForeignRemark());
        map.put("provinceCode",getProvinceCode());
        map.put("cityCode",getCityCode());
        map.put("countyCode",getCountyCode());
        map.put("address",getAddress());
        map.put("latitude",getLatitude());
        map.put("longitude",getLongitude());
        map.put("tzoneid",getTzoneid());
        map.put("systempower",getSystempower());
        map.put("defaultStorePrice",getDefaultStorePrice());
        // Every price and time value below is null-to-empty normalised, so a caller that leaves
        // them unset still gets each key, with "" as its value.
        map.put("peakPrice",TextUtils.isEmpty(getPeakPrice())?"":getPeakPrice());
        map.put("averagePrice",TextUtils.isEmpty(getAveragePrice())?"":getAveragePrice());
        map.put("peakStartTime",TextUtils.isEmpty(getPeakStartTime())?"":getPeakStartTime());
        map.put("peakEndTime",TextUtils.isEmpty(getPeakEndTime())?"":getPeakEndTime());
        map.put("valleyPrice",TextUtils.isEmpty(getValleyPrice())?"":getValleyPrice());
        map.put("valleyStartTime",TextUtils.isEmpty(getValleyStartTime())?"":getValleyStartTime());
        map.put("valleyEndTime",TextUtils.isEmpty(getValleyEndTime())?"":getValleyEndTime());
        map.put("exchangerateformoney",TextUtils.isEmpty(getExchangerateformoney())?"":getExchangerateformoney());
        map.put("priceId",TextUtils.isEmpty(getPriceId())?"":getPriceId());
        map.put("power",TextUtils.isEmpty(getPower())?"":getPower());
        map.put("currencyName",TextUtils.isEmpty(getCurrencyName())?"":getCurrencyName());

        // type and deviceSn are normalised the same way before they join the bind values below.
        map.put("type",TextUtils.isEmpty(getType())?"":getType());
        map.put("deviceSn",TextUtils.isEmpty(getDeviceSn())?"":getDeviceSn());
        // The bind fields go out under key names that differ from the field names: bindSn as
        // relateSn and bindInverterPower as relateSnPower, so renaming a field does not change the
        // key.
        map.put("relateSn",getBindSn());
        map.put("isSajDevice",getIsSajDevice());
        map.put("relateSnPower",getBindInverterPower());

        return map;
    }


    /**
     * The accessors below only read or store a field, with no validation or trimming, so values
     * reach getPlantMap exactly as they were set.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getPeakPrice() {
        return peakPrice;
    }

    public void setPeakPrice(String peakPrice) {
        this.peakPrice = peakPrice;
    }

    public String getPeakStartTime() {
        return peakStartTime;
    }

    public void setPeakStartTime(String peakStartTime) {
        this.peakStartTime = peakStartTime;
    }

    public String getPeakEndTime() {
        return peakEndTime;
    }

    public void setPeakEndTime(String peakEndTime) {
        this.peakEndTime = peakEndTime;
    }

    public String getValleyPrice() {
        return valleyPrice;
    }

    public void setValleyPrice(String valleyPrice) {
        this.valleyPrice = valleyPrice;
    }

    public String getValleyStartTime() {
        return valleyStartTime;
    }

    public void setValleyStartTime(String valleyStartTime) {
        this.valleyStartTime = valleyStartTime;
    }

    public String getValleyEndTime() {
        return valleyEndTime;
    }

    public void setValleyEndTime(String valleyEndTime) {
        this.valleyEndTime = valleyEndTime;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }


    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }


    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPlantname() {
        return plantname;
    }

    public void setPlantname(String plantname) {
        this.plantname = plantname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getForeignRemark() {
        return foreignRemark;
    }

    public void setForeignRemark(String foreignRemark) {
        this.foreignRemark = foreignRemark;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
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

    public String getTzoneid() {
        return tzoneid;
    }

    public void setTzoneid(String tzoneid) {
        this.tzoneid = tzoneid;
    }

    public String getSystempower() {
        return systempower;
    }

    public void setSystempower(String systempower) {
        this.systempower = systempower;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getExchangerateformoney() {
        return exchangerateformoney;
    }

    public void setExchangerateformoney(String exchangerateformoney) {
        this.exchangerateformoney = exchangerateformoney;
    }

    public String getDefaultStorePrice() {
        return defaultStorePrice;
    }

    public void setDefaultStorePrice(String defaultStorePrice) {
        this.defaultStorePrice = defaultStorePrice;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPlantuid() {
        return plantuid;
    }

    public void setPlantuid(String plantuid) {
        this.plantuid = plantuid;
    }

    public String getBindSn() {
        return bindSn;
    }

    public void setBindSn(String bindSn) {
        this.bindSn = bindSn;
    }

    public String getBindInverterPower() {
        return bindInverterPower;
    }

    public void setBindInverterPower(String bindInverterPower) {
        this.bindInverterPower = bindInverterPower;
    }

    public String getIsSajDevice() {
        return isSajDevice;
    }

    public void setIsSajDevice(String isSajDevice) {
        this.isSajDevice = isSajDevice;
    }
}
