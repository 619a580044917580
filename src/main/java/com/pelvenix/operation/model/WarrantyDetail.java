/*
 * Holds one device's warranty record as Gson maps it from JSON. Every field is a String with a
 * plain getter and setter. Nothing is parsed, checked or derived from another field, so callers
 * interpret the date and warranty text themselves. A key missing from the JSON leaves its field
 * null.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class WarrantyDetail {
    @SerializedName("deviceSN")
    private String deviceSN;

    @SerializedName("remark")
    private String remark;

    /**
     * warrantyBegin and warrantyEnd are separate strings, and no check keeps the begin before the
     * end.
     */
    @SerializedName("warrantyBegin")
    private String warrantyBegin;

    @SerializedName("warrantyEnd")
    private String warrantyEnd;

    @SerializedName("standardWarranty")
    private String standardWarranty;

    @SerializedName("extendedWarranty")
    private String extendedWarranty;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("purchaseDate")
    private String purchaseDate;

    @SerializedName("deliveryDate")
    private String deliveryDate;

    @SerializedName("plantName")
    private String plantName;

    /**
     * extendedBegin and extendedEnd form a second begin/end pair held apart from extendedWarranty;
     * the class never relates the three values to each other.
     */
    @SerializedName("extendedBegin")
    private String extendedBegin;
    @SerializedName("extendedEnd")
    private String extendedEnd;

    /**
     * The getters and setters follow no field order, and each one only reads or replaces its own
     * field.
     */
    public String getExtendedBegin() {
        return extendedBegin;
    }

    public void setExtendedBegin(String extendedBegin) {
        this.extendedBegin = extendedBegin;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWarrantyEnd() {
        return warrantyEnd;
    }

    public void setWarrantyEnd(String warrantyEnd) {
        this.warrantyEnd = warrantyEnd;
    }

    public String getExtendedWarranty() {
        return extendedWarranty;
    }

    public void setExtendedWarranty(String extendedWarranty) {
        this.extendedWarranty = extendedWarranty;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getStandardWarranty() {
        return standardWarranty;
    }

    public void setStandardWarranty(String standardWarranty) {
        this.standardWarranty = standardWarranty;
    }

    public String getExtendedEnd() {
        return extendedEnd;
    }

    public void setExtendedEnd(String extendedEnd) {
        this.extendedEnd = extendedEnd;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getWarrantyBegin() {
        return warrantyBegin;
    }

    public void setWarrantyBegin(String warrantyBegin) {
        this.warrantyBegin = warrantyBegin;
    }
}
