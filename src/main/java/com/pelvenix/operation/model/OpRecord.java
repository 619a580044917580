/*
 * Gson record of one past operation. All four fields, including score and createTime, stay as the
 * text received, so sorting or averaging needs parsing first.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * One finished operation of a service company or user: where, when, what and its rating.
 */
public class OpRecord {

    @SerializedName("city")
    private String city;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("operationType")
    private String operationType;
    /**
     * The rating is a String, so a missing or non-numeric score only shows up when a caller parses
     * it.
     */
    @SerializedName("score")
    private String score;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
