/*
 * Gson maps the JSON keys code and countryName onto these two text fields; nothing is validated or
 * normalized, so a missing key leaves null.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country the backend serves, with its ISO code.
 */
public class CountryStore {

    @SerializedName("code")
    private String code;
    @SerializedName("countryName")
    private String countryName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
