/*
 * Callers set the string fields, then call getRequestMap to get a form map; the private put skips
 * null and empty values, so unset fields never reach the request. The token is read from
 * AuthManager when the map is built, so a map built before login lacks it, and a map built while
 * logged in keeps the token it copied.
 */
package com.pelvenix.operation.api.resquest;

import android.text.TextUtils;

import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Form data of the plant list call (plant/getPlants): who asks, an optional plant name filter and
 * the page wanted.
 */
public class GetPlantList_javaRequest {

    private String passKey;
    private String userId;
    private String plantname;
    private String pageNo;
    private String totalPage;

    public String getPassKey() {
        return passKey;
    }

    public void setPassKey(String passKey) {
        this.passKey = passKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlantname() {
        return plantname;
    }

    public void setPlantname(String plantname) {
        this.plantname = plantname;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * A new map on every call holding the fields that are set, plus the token of the logged-in
     * user when there is one.
     */
    public Map<String, String> getRequestMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "passKey", passKey);
        put(map, "userId", userId);
        put(map, "plantname", plantname);
        put(map, "pageNo", pageNo);
        put(map, "totalPage", totalPage);
        // Read on every call rather than stored, so the current user decides the token; with no
        // user, or an empty token, the key is left out.
        User user = AuthManager.getInstance().getUser();
        if (user != null) {
            put(map, "token", user.getToken());
        }
        return map;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, e.g. pageNo "" adds nothing, while a single
     * space " " is kept.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
