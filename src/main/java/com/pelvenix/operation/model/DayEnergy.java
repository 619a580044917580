/*
 * Plain holder in which each inner list of data is one row read by position, index 0 the time and
 * index 1 the power; sum also stays text.
 */
package com.pelvenix.operation.model;

import java.util.List;

/**
 * Power of a plant through one day: rows of [time "yyyy-MM-dd HH:mm:ss", power], and the day's
 * energy.
 */
public class DayEnergy {

    private String sum;
    private List<List<String>> data;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
