/*
 * Holds one setting item of a server-driven menu as Gson parses it from the response. Its
 * menuMetaList carries the item's values, and NetMultiSelectAdapter writes multi-choice selections
 * straight into those entries by position, so the bean holds the edited state until it is sent.
 * Numeric-looking fields such as countdown stay text, while operType and ifInSetting are ints.
 */
package com.norverio.connection.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One setting item of a server-driven menu (a leaf menu entry). operType picks how the item is
 * shown and edited (1 switch, 2 execute, 3 single choice, 4 list choice, 6 multi choice, 7 input,
 * 8 several inputs, ... 17 combined settings). The item is saved under commAddress, transferId and
 * componentId; its values sit in menuMetaList. ifInSetting 1 means a setting is still being applied,
 * and the item is read-only meanwhile. A positive countdown (seconds) makes the device restart after
 * a save, with countdownMsg as the notice.
 */
public class NetDeviceDataBean {

    /**
     * Gson leaves 0 when the field is missing, a value that matches none of the kinds from 1 to
     * 17.
     */
    @SerializedName("operType")
    private int operType;
    @SerializedName("name")
    private String name;
    @SerializedName("menuId")
    private String menuId;
    @SerializedName("commAddress")
    private String commAddress;
    @SerializedName("transferId")
    private String transferId;
    @SerializedName("componentId")
    private String componentId;
    /**
     * Kept as text, so a caller must parse it before the positive check; it is null when the field
     * is absent.
     */
    @SerializedName("countdown")
    private String countdown;
    @SerializedName("countdownMsg")
    private String countdownMsg;
    /**
     * Defaults to 0 when absent, so only an explicit 1 marks the item as being applied.
     */
    @SerializedName("ifInSetting")
    private int ifInSetting;
    /**
     * Stored as the raw string from the response; no format is parsed here.
     */
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("buttonName")
    private String buttonName;
    @SerializedName("windowTitle")
    private String windowTitle;
    @SerializedName("windowRedMsg")
    private String windowRedMsg;
    /**
     * getMenuMetaList returns this same list, and the multi-choice list sets actualVal on its
     * members, entry i - 1 for list row i.
     */
    @SerializedName("menuMetaList")
    private List<MenuMetaListBean> menuMetaList;

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getCommAddress() {
        return commAddress;
    }

    public void setCommAddress(String commAddress) {
        this.commAddress = commAddress;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getCountdownMsg() {
        return countdownMsg;
    }

    public void setCountdownMsg(String countdownMsg) {
        this.countdownMsg = countdownMsg;
    }

    public int getIfInSetting() {
        return ifInSetting;
    }

    public void setIfInSetting(int ifInSetting) {
        this.ifInSetting = ifInSetting;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    public String getWindowRedMsg() {
        return windowRedMsg;
    }

    public void setWindowRedMsg(String windowRedMsg) {
        this.windowRedMsg = windowRedMsg;
    }

    public List<MenuMetaListBean> getMenuMetaList() {
        return menuMetaList;
    }

    public void setMenuMetaList(List<MenuMetaListBean> menuMetaList) {
        this.menuMetaList = menuMetaList;
    }
}
