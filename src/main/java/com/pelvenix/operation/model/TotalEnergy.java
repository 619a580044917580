/*
 * Keeps the total and per-year energy as text, so values need parsing before any sum or chart. The
 * map's iteration order depends on the Map type supplied.
 */
package com.pelvenix.operation.model;

import java.util.Map;

/**
 * Energy per year: year to energy text, and the plant's total energy.
 */
public class TotalEnergy {

    private String sum;
    private Map<String, String> data;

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
}
