/*
 * Carries the data for registering a plant and turns it into a request map through getRequestMap,
 * which also reads the auth token from AuthManager's current user. Callers fill the fields with
 * setters and then call getRequestMap; each call builds a new map from the values current at that
 * moment. Besides the single-value fields, it holds string-encoded per-device lists, address parts
 * and a meter id. Many fields, among them passKey, userUid, the peak, valley and average prices,
 * priceId, power, deviceSn, bindSn and bindInverterPower, are stored but not sent by
 * getRequestMap.
 */
package com.pelvenix.operation.api.bean;

import android.text.TextUtils;

import com.pelvenix.operation.manager.AuthManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RegisterPlant implements Serializable
{
    private String plantuid;
    private String passKey;
    private String userUid;
    private String plantname;
    /**
     * countryCode and the province, city and county codes start as "", so the request carries ""
     * for them when they are unset, while fields without an initialiser, such as plantname, start
     * as null.
     */
    private String countryCode = "";
    private String foreignRemark;
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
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
    private String power;
    private String priceId;
    private String currencyName;
    private String currencyCode;

    /**
     * Each of the four Arr strings starts as "", and getRequestMap sends them without an empty
     * check, so an unset list reaches the request as "" and not null.
     */
    private String deviceSnArr=""; //设备sn数组
    private String powerArr=""; //对应设备sn数组的功率
    private String relateSnArr=""; //对应设备sn数组的关联设备
    private String relatePowerArr=""; //对应设备sn数组关联设备的功率
    private String isSajDevice=""; //设备是否为自有设备
    /**
     * bindSn and bindInverterPower default to "" but getRequestMap does not send them; outside
     * their accessors, only toString reads them.
     */
    private String bindSn = "";
    private String bindInverterPower ="";

    /**
     * 是否要安装电表
     */
    private String isInstallMeter="";
    /**
     * 无线模块
     */
    private String moduleSn="";

    /**
     * Returns a Map<String,Object> built anew on each call. The token is read at call time, so the
     * map carries whichever user AuthManager holds then. plantuid, type, exchangerateformoney and
     * currencyName go through TextUtils.isEmpty, which turns null or zero length into "": with
     * currencyName null, the map holds currencyName -> "". All other values are put as stored, so
     * an unset latitude, address or systempower goes in as null.
     */
    public Map<String,Object> getRequestMap(){
        Map<String,Object> map=new HashMap<>();

        // getUser() is dereferenced directly, so AuthManager must already hold a user when this
        // runs, or the call fails with a NullPointerException.
        map.put("token", AuthManager.getInstance().getUser().getToken());
        map.put("plantuid", TextUtils.isEmpty(getPlantuid())?"":getPlantuid());
        map.put("plantname", getPlantname());
        map.put("type", TextUtils.isEmpty(getType())?"":getType());
        // Coordinates and region codes are passed unchanged; the codes default to "", but latitude
        // and longitude stay null until set.
        map.put("latitude", getLatitude());
        map.put("longitude", getLongitude());
        map.put("countryCode", getCountryCode());
        map.put("provinceCode", getProvinceCode());
        map.put("cityCode", getCityCode());
        map.put("countyCode", getCountyCode());
        map.put("address", getAddress());
        map.put("tzoneid", getTzoneid());
        map.put("systempower", getSystempower());
        // Only these two money fields get normalised; no price field is sent at all.
        map.put("exchangerateformoney", TextUtils.isEmpty(getExchangerateformoney())?"":getExchangerateformoney());
        map.put("currencyName", TextUtils.isEmpty(getCurrencyName())?"":getCurrencyName());

        // The per-device lists and the isSajDevice flag are sent as the raw strings the caller
        // stored, with no splitting or checking here.
        map.put("deviceSnArr",getDeviceSnArr());
        map.put("powerArr",getPowerArr());
        map.put("relateSnArr",getRelateSnArr());
        map.put("relatePowerArr",getRelatePowerArr());
        map.put("isSajDevice",getIsSajDevice());

        // isInstallMeter and moduleSn default to "" and are sent unchanged under their own names.
        map.put("isInstallMeter",getIsInstallMeter());
        map.put("moduleSn",getModuleSn());
        // The address parts and meterId are read straight from their fields, not through getters,
        // so a subclass overriding those getters would not change what is sent.
        map.put("province",province);
        map.put("city",city);
        map.put("street",street);
        map.put("streetType",streetType);
        map.put("zipcode",zipcode);
        map.put("meterId",meterId);
        return map;
    }


    /**
     * Although declared below getRequestMap, this field and the five after it are initialised when
     * the object is constructed, so getRequestMap sees "" here unless a setter stored another
     * value.
     */
    private String province = "";

    private String city = "";

    private String zipcode = "";

    private String street = "";

    private String streetType = "";

    private String meterId = "";

    /**
     * Accessors only read or store a field; no normalisation happens until getRequestMap.
     */
    public String getDeviceSnArr() {
        return deviceSnArr;
    }

    public void setDeviceSnArr(String deviceSnArr) {
        this.deviceSnArr = deviceSnArr;
    }

    public String getPowerArr() {
        return powerArr;
    }

    public void setPowerArr(String powerArr) {
        this.powerArr = powerArr;
    }

    public String getRelateSnArr() {
        return relateSnArr;
    }

    public void setRelateSnArr(String relateSnArr) {
        this.relateSnArr = relateSnArr;
    }

    public String getRelatePowerArr() {
        return relatePowerArr;
    }

    public void setRelatePowerArr(String relatePowerArr) {
        this.relatePowerArr = relatePowerArr;
    }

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


    /**
     * The address-part setters accept null, which then replaces the "" default, and getRequestMap
     * sends it as a null value.
     */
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

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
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


    /**
     * Sent in the request as stored; no conversion to a boolean happens in this class.
     */
    public String getIsInstallMeter() {
        return isInstallMeter;
    }

    public void setIsInstallMeter(String isInstallMeter) {
        this.isInstallMeter = isInstallMeter;
    }

    public String getModuleSn() {
        return moduleSn;
    }

    public void setModuleSn(String moduleSn) {
        this.moduleSn = moduleSn;
    }

    /**
     * Joins the fields into one line, with null fields printed as the text null through string
     * concatenation. The address parts and meterId are not listed.
     */
    @Override
    public String toString() {
        return "RegisterPlant{" +
                "plantuid='" + plantuid + '\'' +
                ", passKey='" + passKey + '\'' +
                ", userUid='" + userUid + '\'' +
                ", plantname='" + plantname + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", foreignRemark='" + foreignRemark + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", address='" + address + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", tzoneid='" + tzoneid + '\'' +
                ", systempower='" + systempower + '\'' +
                ", type='" + type + '\'' +
                ", useType='" + useType + '\'' +
                ", exchangerateformoney='" + exchangerateformoney + '\'' +
                ", defaultStorePrice='" + defaultStorePrice + '\'' +
                ", peakPrice='" + peakPrice + '\'' +
                ", peakStartTime='" + peakStartTime + '\'' +
                ", peakEndTime='" + peakEndTime + '\'' +
                ", valleyPrice='" + valleyPrice + '\'' +
                ", valleyStartTime='" + valleyStartTime + '\'' +
                ", valleyEndTime='" + valleyEndTime + '\'' +
                ", averagePrice='" + averagePrice + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", lang='" + lang + '\'' +
                ", power='" + power + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", deviceSnArr='" + deviceSnArr + '\'' +
                ", powerArr='" + powerArr + '\'' +
                ", relateSnArr='" + relateSnArr + '\'' +
                ", relatePowerArr='" + relatePowerArr + '\'' +
                ", isSajDevice='" + isSajDevice + '\'' +
                ", priceId='" + priceId + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", bindSn='" + bindSn + '\'' +
                ", bindInverterPower='" + bindInverterPower + '\'' +
                ", isInstallMeter='" + isInstallMeter + '\'' +
                ", moduleSn='" + moduleSn + '\'' +
                '}';
    }
}
