/*
 * Holds one city choice that Gson fills from the code and name keys; either field stays null when
 * its key is missing from the answer.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city the user's plants are in, for filtering the plant list.
 */
public class PlantCityBean {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
