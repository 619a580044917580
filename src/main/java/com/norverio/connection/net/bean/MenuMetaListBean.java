/*
 * Holds one value entry of a setting item as Gson parses it. Every field is kept as text, and
 * entries nest through menuMetaDetailList, which has this same type. The multi-choice adapters
 * change actualVal in place, so edits land in the same objects the item holds.
 */
package com.norverio.connection.net.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One value of a setting item: the value shown (actualName) and the value sent (actualVal), where
 * it is written (commAddress, transferId, componentId), its prompt, unit and range text, and the
 * nested values that belong to it (menuMetaDetailList). ifShow "0" hides the entry.
 */
public class MenuMetaListBean {

    /**
     * Used as a day's label in the week-day list; when it is empty, actualName is shown instead.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("actualName")
    private String actualName;
    /**
     * In the multi-choice lists "1" means chosen and "0" not chosen; NetMultiSelectAdapter and
     * NetWorkDaysMultiSelectAdapter write only those two values here.
     */
    @SerializedName("actualVal")
    private String actualVal;
    @SerializedName("commAddress")
    private String commAddress;
    @SerializedName("transferId")
    private String transferId;
    @SerializedName("componentId")
    private String componentId;
    @SerializedName("defaultPrompt")
    private String defaultPrompt;
    @SerializedName("unit")
    private String unit;
    @SerializedName("rangeDes")
    private String rangeDes;
    /**
     * Text, not a flag, so any check must compare strings.
     */
    @SerializedName("ifShow")
    private String ifShow;
    /**
     * Null when the JSON has no such array; NetMultiSelectAdapter then has no target and writes
     * nothing back.
     */
    @SerializedName("menuMetaDetailList")
    private List<MenuMetaListBean> menuMetaDetailList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getActualVal() {
        return actualVal;
    }

    public void setActualVal(String actualVal) {
        this.actualVal = actualVal;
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

    public String getDefaultPrompt() {
        return defaultPrompt;
    }

    public void setDefaultPrompt(String defaultPrompt) {
        this.defaultPrompt = defaultPrompt;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRangeDes() {
        return rangeDes;
    }

    public void setRangeDes(String rangeDes) {
        this.rangeDes = rangeDes;
    }

    public String getIfShow() {
        return ifShow;
    }

    public void setIfShow(String ifShow) {
        this.ifShow = ifShow;
    }

    public List<MenuMetaListBean> getMenuMetaDetailList() {
        return menuMetaDetailList;
    }

    public void setMenuMetaDetailList(List<MenuMetaListBean> menuMetaDetailList) {
        this.menuMetaDetailList = menuMetaDetailList;
    }
}
