/*
 * Thirteen optional string filters are set by callers and copied into a new HashMap by
 * getRequestMap, which getRequestMap4b returns as is. The private put drops null and empty values,
 * so a filter cleared with "" disappears from the request rather than being sent blank. Most keys
 * match the field names; only name travels under another key.
 */
package com.pelvenix.operation.api.resquest;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Filters of a plant search. Only the filters that are set go into the request maps; callers add
 * who asks and the page.
 */
public class SearchParam {

    /**
     * Sent under the key plantname, the same key GetPlantList_javaRequest uses for its name
     * filter.
     */
    private String name;
    private String sn;
    /**
     * capacityMin and capacityMax are sent as given and never compared, so a min above max, e.g.
     * "50" and "10", goes out unchanged.
     */
    private String capacityMin;
    private String capacityMax;
    /**
     * The four code fields each go out only when set; nothing here requires a province to come
     * with its country.
     */
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * city is a separate key from cityCode, and both are sent when both are set.
     */
    private String city;
    /**
     * isOnline, type, runningState and orderByIndex are free strings; their allowed values are not
     * checked here.
     */
    private String isOnline;
    private String type;
    private String runningState;
    private String orderByIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCapacityMin() {
        return capacityMin;
    }

    public void setCapacityMin(String capacityMin) {
        this.capacityMin = capacityMin;
    }

    public String getCapacityMax() {
        return capacityMax;
    }

    public void setCapacityMax(String capacityMax) {
        this.capacityMax = capacityMax;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRunningState() {
        return runningState;
    }

    public void setRunningState(String runningState) {
        this.runningState = runningState;
    }

    public String getOrderByIndex() {
        return orderByIndex;
    }

    public void setOrderByIndex(String orderByIndex) {
        this.orderByIndex = orderByIndex;
    }

    /**
     * The filters of the plant list search (plant/getPlants with pageNo/totalPage paging).
     */
    public Map<String, String> getRequestMap() {
        // A new map per call, so a caller adding paging keys does not change later results.
        Map<String, String> map = new HashMap<>();
        put(map, "plantname", name);
        put(map, "sn", sn);
        put(map, "capacityMin", capacityMin);
        put(map, "capacityMax", capacityMax);
        put(map, "countryCode", countryCode);
        put(map, "provinceCode", provinceCode);
        put(map, "cityCode", cityCode);
        put(map, "countyCode", countyCode);
        put(map, "city", city);
        put(map, "isOnline", isOnline);
        put(map, "type", type);
        put(map, "runningState", runningState);
        put(map, "orderByIndex", orderByIndex);
        return map;
    }

    /**
     * The filters of the business plant list (plant/getPlants with pageNo/pageSize paging). The
     * same filters under the same names as getRequestMap(); only the paging the caller adds
     * differs.
     */
    public Map<String, String> getRequestMap4b() {
        // Returns a fresh map as well, since it delegates to getRequestMap.
        return getRequestMap();
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Empty test via TextUtils.isEmpty: null and "" are skipped, " " is sent.
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
