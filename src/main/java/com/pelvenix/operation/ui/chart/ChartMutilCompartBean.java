/*
 * Holds a reply as it is sent: error_code and error_msg carry its status and data carries the
 * chart series, with no checks or conversion of its own.
 */
package com.pelvenix.operation.ui.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of 4.0/plant/getPlantEnergyCompareData for the month or quarter comparison: each yAxis entry is one compared year's series (12 months or 4 quarters).
 * compareYears names the year of each yAxis entry, in the same order.
 */
public class ChartMutilCompartBean {

    private String error_code;
    private String error_msg;
    /**
     * Starts non-null with empty lists, so a fresh bean can be drawn as an empty chart.
     */
    private DataBean data = new DataBean();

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

    public DataBean getData() {
        return data;
    }

    /**
     * Replacing data with null makes getData return null, so the empty-chart default holds only
     * until then.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * For example, two years compared by month give xAxis twelve labels, yAxis two lists of twelve
     * values and compareYears two names, with yAxis.get(i) belonging to compareYears.get(i).
     */
    public static class DataBean {
        /**
         * Each list starts empty, and a setter swaps in whatever list it is given, null included.
         */
        private List<String> xAxis = new ArrayList<>();
        private List<List<Float>> yAxis = new ArrayList<>();
        private List<String> compareYears = new ArrayList<>();

        public List<String> getXAxis() {
            return xAxis;
        }

        public void setXAxis(List<String> xAxis) {
            this.xAxis = xAxis;
        }

        public List<List<Float>> getYAxis() {
            return yAxis;
        }

        public void setYAxis(List<List<Float>> yAxis) {
            this.yAxis = yAxis;
        }

        public List<String> getCompareYears() {
            return compareYears;
        }

        public void setCompareYears(List<String> compareYears) {
            this.compareYears = compareYears;
        }
    }
}
