/*
 * Gson reads a plant list page into the error pair, the Plant_java items of that page, the number
 * of pages and the total number of plants.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelvenix.operation.model.Plant_java;

import java.util.List;

/**
 * A page of plants (plant/getPlants) with the page count and the number of plants.
 */
public class GetPlantList_javaResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The JSON key is data, mapped to a field named list, so the getter is getList.
     */
    @SerializedName("data")
    private List<Plant_java> list;
    /**
     * totalPage and count are both 0 when their keys are missing, which looks the same as a true
     * empty result.
     */
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("count")
    private int count;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<Plant_java> getList() {
        return list;
    }

    public void setList(List<Plant_java> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
