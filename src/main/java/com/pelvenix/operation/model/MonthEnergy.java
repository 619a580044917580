/*
 * Per-day energy kept as a map from day text to energy text. monthList holds Integer days while
 * the map keys are Strings, so matching a day to its energy needs a conversion between the two.
 */
package com.pelvenix.operation.model;

import java.util.List;
import java.util.Map;

/**
 * Energy per day of a month: day number to energy text, the days of the month to show, and the
 * month's energy.
 */
public class MonthEnergy {

    /**
     * The month's total as text, so it is not recomputed from data here.
     */
    private String sum;
    private Map<String, String> data;
    private List<Integer> monthList;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public List<Integer> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<Integer> monthList) {
        this.monthList = monthList;
    }
}
