/*
 * Pairs a flat list of per-device yearly items with the list of years to show. Each item's year is
 * text while integerList holds Integers, so matching the two needs a conversion such as
 * Integer.parseInt on day. That conversion throws NumberFormatException on text that is not a
 * number.
 */
package com.pelvenix.operation.model;

import java.util.List;

/**
 * Per-device yield per year; day holds the year, integerList the years to show.
 */
public class TotalEfficiency {

    private List<Item> data;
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
     * Yield of device name in year day.
     */
    public static class Item {

        private String day;
        private String name;
        /**
         * This is a primitive float, so an item never holds a null yield; unset reads 0.0f.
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
