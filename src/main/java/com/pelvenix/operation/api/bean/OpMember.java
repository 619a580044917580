/*
 * Holds one member record as Gson reads it from JSON, each field filled from the key in its
 * SerializedName. A Java field can be renamed freely, but the annotation string must keep matching
 * the backend key. Every value, numbers included, is kept as text, and a key missing from the JSON
 * leaves its field null.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A maintenance member an order can be sent to: who, where, how far and how well rated.
 */
public class OpMember {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("address")
    private String address;
    /**
     * Text, not a number: sorting members by distance as strings puts "10" before "9", so parse it
     * first and allow for null.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("operationNum")
    private String operationNum;
    /**
     * A score held as text; parse it before comparing or averaging.
     */
    @SerializedName("synthesizeScore")
    private String synthesizeScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOperationNum() {
        return operationNum;
    }

    public void setOperationNum(String operationNum) {
        this.operationNum = operationNum;
    }

    public String getSynthesizeScore() {
        return synthesizeScore;
    }

    public void setSynthesizeScore(String synthesizeScore) {
        this.synthesizeScore = synthesizeScore;
    }
}
