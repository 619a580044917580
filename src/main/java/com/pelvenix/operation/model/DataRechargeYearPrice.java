/*
 * Gson-mapped plan holding an int year and a text price; Comparable makes lists of plans sortable.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A data-card recharge plan: a number of years and the price for one card. Plans sort by
 * years, shortest first.
 */
public class DataRechargeYearPrice implements Comparable<DataRechargeYearPrice> {

    @SerializedName("year")
    private int year;
    @SerializedName("price")
    private String price;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int compareTo(DataRechargeYearPrice other) {
        // Only year decides the order: plans with equal years compare as 0 whatever their price,
        // and Integer.compare avoids the overflow a subtraction could hit.
        return Integer.compare(year, other.year);
    }
}
