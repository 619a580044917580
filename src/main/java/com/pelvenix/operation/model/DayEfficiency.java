/*
 * Holds one day's yield for several devices as a flat list of Item records, each pairing a device
 * name and a time with a float value. Nothing here groups the items by device or sorts them by
 * time, so a chart of several devices must group them itself.
 */
package com.pelvenix.operation.model;

import java.util.List;

/**
 * Per-device yield through one day, one item per device and time.
 */
public class DayEfficiency {

    /**
     * Null until setData is called; getData hands back the same list, not a copy, so changes made
     * through either side are shared.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Yield of device name at time ("yyyy-MM-dd HH:mm:ss").
     */
    public static class Item {

        private String time;
        private String name;
        private float value;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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
