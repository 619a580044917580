/*
 * A mutable holder of the remote session, set and read field by field with no checks. Every field
 * is null until a setter fills it, so a reader must expect null for anything not yet stored.
 */
package com.norverio.connection.common.bean;

import java.util.List;

/**
 * The session of the remote (cloud) connection: who is logged in, which plant and device are open,
 * and the control menu the server allowed for that device.
 */
public class LocalInfo {
    private String userUid;
    private String token;
    private String plantUid;
    private String deviceSn;
    private String deviceType;
    private String appProjectName;
    /**
     * A list of integer lists, stored and returned as the same reference, so a caller that changes
     * the returned list changes the session's copy too.
     */
    private List<List<Integer>> controlMenu;

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlantUid() {
        return plantUid;
    }

    public void setPlantUid(String plantUid) {
        this.plantUid = plantUid;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppProjectName() {
        return appProjectName;
    }

    public void setAppProjectName(String appProjectName) {
        this.appProjectName = appProjectName;
    }

    public List<List<Integer>> getControlMenu() {
        // Returns the stored list itself, not a copy.
        return controlMenu;
    }

    public void setControlMenu(List<List<Integer>> controlMenu) {
        // Keeps the caller's list; later changes to it show here.
        this.controlMenu = controlMenu;
    }
}
