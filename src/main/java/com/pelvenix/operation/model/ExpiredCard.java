/*
 * Gson model for one card entry tied to a device serial and a module serial, with trade code,
 * supplier, plant name, sum, IoT number and several dates. Every field is a String whose JSON key
 * equals the field name. Amounts and dates therefore arrive unparsed, and a missing key leaves
 * null. The class has only plain getters and setters.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class ExpiredCard {
    @SerializedName("deviceSN")
    private String deviceSN;
    @SerializedName("moduleSN")
    private String moduleSN;
    @SerializedName("tradeCode")
    private String tradeCode;
    @SerializedName("supplier")
    private String supplier;
    @SerializedName("plantName")
    private String plantName;
    /**
     * Kept as text, so callers must parse it before doing arithmetic and must handle null or
     * non-numeric values.
     */
    @SerializedName("expireSum")
    private String expireSum;
    /**
     * Like payDate, activationDate and openDate, this is stored in whatever format the server
     * sends; nothing here parses or validates it.
     */
    @SerializedName("expireDate")
    private String expireDate;
    /**
     * Held as text, so leading zeros are kept.
     */
    @SerializedName("iotNum")
    private String iotNum;
    @SerializedName("payDate")
    private String payDate;
    @SerializedName("activationDate")
    private String activationDate;
    @SerializedName("openDate")
    private String openDate;

    public String getDeviceSN() {
        return deviceSN;
    }

    /**
     * Setters store the argument as given, including null, with no trimming.
     */
    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getModuleSN() {
        return moduleSN;
    }

    public void setModuleSN(String moduleSN) {
        this.moduleSN = moduleSN;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getExpireSum() {
        return expireSum;
    }

    public void setExpireSum(String expireSum) {
        this.expireSum = expireSum;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getIotNum() {
        return iotNum;
    }

    public void setIotNum(String iotNum) {
        this.iotNum = iotNum;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
