/*
 * Maps a paged plant-list response from JSON through Gson: count and the paging values stay
 * strings, the data array becomes a List of Plant, and errorCode and errorMsg carry the error
 * details. The setters return this for chaining.
 */
package com.pelvenix.operation.api.bean;

import com.pelvenix.operation.model.Plant;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseData {
    /**
     * count, pageIndex and pageCount are strings, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("count")
    String count;
    @SerializedName("pageIndex")
    String pageIndex;
    @SerializedName("pageCount")
    String pageCount;
    /**
     * The JSON key data fills the field named plant, so renaming the field is harmless only as
     * long as the annotation value stays data.
     */
    @SerializedName("data")
    List<Plant> plant;
    @SerializedName("errorCode")
    String errorCode;
    @SerializedName("errorMsg")
    String errorMsg;

    public String getCount() {
        return count;
    }

    public ResponseData setCount(String count) {
        this.count = count;
        return this;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public ResponseData setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public String getPageCount() {
        return pageCount;
    }

    public ResponseData setPageCount(String pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible in this object. It is
     * null when the response has no data key.
     */
    public List<Plant> getPlant() {
        return plant;
    }

    public ResponseData setPlant(List<Plant> plant) {
        this.plant = plant;
        return this;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public ResponseData setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResponseData setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    @Override
    public String toString() {
        return "ResponseData{" +
                "count='" + count + '\'' +
                ", pageIndex='" + pageIndex + '\'' +
                ", pageCount='" + pageCount + '\'' +
                ", plant=" + plant +
                ", errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
