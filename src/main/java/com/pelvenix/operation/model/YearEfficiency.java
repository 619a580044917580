/*
 * Holds a flat list of items, one per device and month, with no grouping. A chart must group by
 * name and order by day itself. Since day is text, "10" sorts before "2" unless it is parsed to a
 * number.
 */
package com.pelvenix.operation.model;

import java.util.List;

/**
 * Per-device yield per month of a year; day holds the month number.
 */
public class YearEfficiency {

    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Yield of device name in month day.
     */
    public static class Item {

        private String day;
        private String name;
        /**
         * This is a primitive float, so an unset yield reads 0.0f, never null.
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
