/*
 * Gson model for one JSON list entry with six fields: iconImg, isLeaf, menuId, name, isPwd and
 * operType, each with a getter and setter.
 */
package com.norverio.connection.common.bean;

import com.google.gson.annotations.SerializedName;

public class NetListBean {
    @SerializedName("iconImg")
    private String iconImg;

    /**
     * A key missing from the JSON leaves an int field at 0 and a String field null.
     */
    @SerializedName("isLeaf")
    private int isLeaf;

    @SerializedName("menuId")
    private String menuId;

    @SerializedName("name")
    private String name;

    @SerializedName("isPwd")
    private String isPwd;

    @SerializedName("operType")
    private int operType;

    public String getIconImg() {
        return iconImg;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsPwd() {
        return isPwd;
    }

    public void setIsPwd(String isPwd) {
        this.isPwd = isPwd;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }
}
