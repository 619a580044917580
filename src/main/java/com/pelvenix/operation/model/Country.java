/*
 * Gson model for one country that pairs the name under key CountryName with the name under
 * CountryNameCN; a missing key leaves its field null.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("CountryName")
    private String countryName;
    @SerializedName("CountryNameCN")
    private String countryNameCN;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNameCN() {
        return countryNameCN;
    }

    public void setCountryNameCN(String countryNameCN) {
        this.countryNameCN = countryNameCN;
    }
}
