/*
 * Works like DayEfficiency but keyed by day: a flat list of per-device Items, plus integerList
 * holding the day numbers.
 */
package com.pelvenix.operation.model;

import java.util.List;

/**
 * Per-device yield per day of a month, plus the days of the month to show.
 */
public class MonthEfficiency {

    private List<Item> data;
    /**
     * Separate from the items, so a day can appear here with no Item for some device, and nothing
     * here keeps the two in step.
     */
    private List<Integer> integerList;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public List<Integer> getIntegerList() {
        return integerList;
    }

    public void setIntegerList(List<Integer> integerList) {
        this.integerList = integerList;
    }

    /**
     * Yield of device name on day.
     */
    public static class Item {

        private String day;
        private String name;
        /**
         * Primitive float, so a missing value reads as 0 rather than as absent.
         */
        private float value;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
