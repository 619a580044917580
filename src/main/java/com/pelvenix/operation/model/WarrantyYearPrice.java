/*
 * Holds one extension price that Gson reads from an answer, with the year count as an int and the
 * fee as a double.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The price of extending the warranty of one device type by a number of years. Prices sort by
 * years, shortest first.
 */
public class WarrantyYearPrice implements Comparable<WarrantyYearPrice> {

    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("year")
    private int year;
    @SerializedName("feeAmount")
    private double feeAmount;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * Integer.compare avoids subtraction overflow; for example, years 3, 1, 2 sort to 1, 2, 3.
     * Equal years return 0 whatever the type or fee, so a stable sort keeps their input order.
     * Because other is dereferenced, passing null throws a NullPointerException.
     */
    @Override
    public int compareTo(WarrantyYearPrice other) {
        return Integer.compare(year, other.year);
    }
}
