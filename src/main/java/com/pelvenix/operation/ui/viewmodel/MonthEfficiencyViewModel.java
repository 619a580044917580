/*
 * The constructor picks the devices and narrows the passed MonthEfficiency to their items. It
 * takes the x labels from the day list, gathers each device's values in a list aligned with those
 * labels, then turns the per-device lists into rows. Row j of yArray holds one value per device
 * for the day at index j of xArray, in the order of snArray and colorArray.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.MonthEfficiency;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * Turns the per-device yields of one month into a day-by-device matrix for a column chart: one
 * x label per day of the month that has data, one column per device.
 */
public class MonthEfficiencyViewModel {

    /**
     * How many devices are shown when the caller picks none.
     */
    private static final int DEFAULT_DEVICE_COUNT = 6;

    /**
     * Rows follow xArray; columns follow snArray.
     */
    private final List<List<Float>> yArray = new ArrayList<>();
    private final List<String> xArray = new ArrayList<>();
    private final List<Integer> colorArray = new ArrayList<>();
    private final List<String> snArray = new ArrayList<>();

    /**
     * selectList names the devices to show; null shows the first six in data order. Items of
     * other devices are dropped from the passed MonthEfficiency. A day without a value for a
     * device gives 0, and a day outside the month's day list is left out.
     */
    public MonthEfficiencyViewModel(MonthEfficiency monthEfficiency, List<String> selectList) {
        List<MonthEfficiency.Item> items = monthEfficiency.getData() == null
                ? new ArrayList<MonthEfficiency.Item>() : monthEfficiency.getData();
        // Distinct item names; an item's name identifies its device.
        List<String> shown = new ArrayList<>();
        if (selectList == null) {
            for (MonthEfficiency.Item item : items) {
                // The first six distinct names in item order; later items of those devices still
                // count.
                if (!shown.contains(item.getName()) && shown.size() < DEFAULT_DEVICE_COUNT) {
                    shown.add(item.getName());
                }
            }
        } else {
            // A chosen name with no items gives no column.
            shown.addAll(selectList);
        }
        List<MonthEfficiency.Item> filtered = new ArrayList<>();
        for (MonthEfficiency.Item item : items) {
            if (shown.contains(item.getName())) {
                filtered.add(item);
            }
        }
        // The caller's object is changed in place.
        monthEfficiency.setData(filtered);

        // Without a day list there are no labels, so yArray stays empty, though the devices still
        // get entries in snArray.
        if (monthEfficiency.getIntegerList() != null) {
            for (Integer day : monthEfficiency.getIntegerList()) {
                // Labels are the integer's text, e.g. 5 gives "5", which is the form dayText
                // produces.
                xArray.add(String.valueOf(day));
            }
        }

        // Device name -> values by x position; insertion order decides the column order.
        Map<String, List<Float>> byDevice = new LinkedTreeMap<>();
        for (MonthEfficiency.Item item : filtered) {
            List<Float> values = byDevice.get(item.getName());
            if (values == null) {
                // One zero per label, so a day with no value reads 0.
                values = new ArrayList<>();
                for (int j = 0; j < xArray.size(); j++) {
                    values.add(0f);
                }
                byDevice.put(item.getName(), values);
            }
            // dayText lets "05" and "5.0" both find label "5"; a day with no label gives -1 and is
            // skipped.
            int index = xArray.indexOf(dayText(item.getDay()));
            if (index >= 0) {
                // Set, not added: a later item for the same device and day replaces the earlier
                // value.
                values.set(index, item.getValue());
            }
        }

        // Rows are zero-filled for every device first, so the loop below can set values by column.
        for (int j = 0; j < xArray.size(); j++) {
            List<Float> row = new ArrayList<>();
            for (int k = 0; k < byDevice.size(); k++) {
                row.add(0f);
            }
            yArray.add(row);
        }
        int column = 0;
        for (Map.Entry<String, List<Float>> entry : byDevice.entrySet()) {
            snArray.add(entry.getKey());
            colorArray.add(ChartUtils.nextColor());
            List<Float> values = entry.getValue();
            for (int j = 0; j < values.size(); j++) {
                // Each values list has one entry per label, so j always fits the rows.
                yArray.get(j).set(column, values.get(j));
            }
            column++;
        }
    }

    /**
     * Days may come as "05" or "5.0"; both match the x label "5".
     */
    private static String dayText(String day) {
        if (day == null) {
            return "";
        }
        // Keeps the part before the first dot: "5.0" gives "5".
        String whole = day.trim().split("\\.")[0];
        try {
            return String.valueOf(Integer.parseInt(whole));
        } catch (NumberFormatException e) {
            // Non-numeric text is returned as written; since every label is a number, it finds no
            // x position.
            return whole;
        }
    }

    public List<String> getxArray() {
        return xArray;
    }

    public List<List<Float>> getyArray() {
        return yArray;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getSnArray() {
        return snArray;
    }
}
