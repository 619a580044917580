/*
 * The constructor does all the work: it picks the years, narrows the passed MonthComparison to
 * them, then fills the rows. getyArray gives twelve rows, each with one value per shown year in
 * the order of columnArray and colorArray, and getxTextArray gives the month labels "1" to "12".
 * The lists are built once and returned as they are.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.MonthComparison;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * Lays out monthly energy of several years for a grouped column chart: twelve rows, one per
 * month, with one column per year.
 */
public class MonthComparisonViewModel {

    /**
     * How many of the latest years are shown when the caller picks none.
     */
    private static final int DEFAULT_YEAR_COUNT = 3;

    /**
     * Row i is month i+1; column j is the year at index j of columnArray.
     */
    private final List<List<Float>> yArray = new ArrayList<>();
    private final List<String> columnArray = new ArrayList<>();
    private final List<String> xTextArray = new ArrayList<>();
    private final List<Integer> colorArray = new ArrayList<>();

    /**
     * yearCheckedList names the years to show; null shows the last three years of the data. The
     * passed MonthComparison keeps only the shown years. A month given as "03" or "3" lands in
     * row 2; months outside 1 to 12 are ignored, and a month given twice keeps the sum.
     */
    public MonthComparisonViewModel(MonthComparison monthComparison, List<String> yearCheckedList) {
        // A null map counts as no years: twelve rows with no columns.
        Map<String, List<Object[]>> map = monthComparison.getMap() == null
                ? new LinkedTreeMap<String, List<Object[]>>() : monthComparison.getMap();
        List<String> allYears = new ArrayList<>(map.keySet());
        List<String> selected = new ArrayList<>();
        if (yearCheckedList == null) {
            // Takes the last three keys in the map's order; keys 2019, 2020, 2021, 2022, 2023 give
            // 2023, 2022 and 2021.
            for (int i = allYears.size() - 1; i >= 0 && selected.size() < DEFAULT_YEAR_COUNT; i--) {
                selected.add(allYears.get(i));
            }
        } else {
            // A chosen year missing from the data is simply not found below, so it adds no column.
            selected.addAll(yearCheckedList);
        }
        // Follows the map's key order, not the order of the selection, so columns run in data
        // order.
        Map<String, List<Object[]>> filtered = new LinkedTreeMap<>();
        for (Map.Entry<String, List<Object[]>> entry : map.entrySet()) {
            if (selected.contains(entry.getKey())) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // The caller's object is changed in place.
        monthComparison.setMap(filtered);

        // The rows exist even with no data, so the chart always has twelve x positions.
        for (int month = 1; month <= 12; month++) {
            xTextArray.add(String.valueOf(month));
            yArray.add(new ArrayList<Float>());
        }
        for (Map.Entry<String, List<Object[]>> entry : filtered.entrySet()) {
            columnArray.add(entry.getKey());
            // Takes the next color of the chart library's palette, one per year in column order.
            colorArray.add(ChartUtils.nextColor());
            // Months without an entry stay 0, so every row gets a value for this year.
            float[] months = new float[12];
            for (Object[] pair : entry.getValue()) {
                int month = monthOf(pair[0]);
                // Entries whose value is not a number, null included, are skipped.
                if (month >= 1 && month <= 12 && pair[1] instanceof Number) {
                    // Adds rather than sets, so two entries for one month are summed.
                    months[month - 1] += ((Number) pair[1]).floatValue();
                }
            }
            for (int i = 0; i < 12; i++) {
                yArray.get(i).add(months[i]);
            }
        }
    }

    private static int monthOf(Object text) {
        if (text == null) {
            return -1;
        }
        try {
            // Keeps only the part before any dot, so "3.0" gives 3, and "03" parses to 3; empty or
            // non-numeric text throws and becomes -1, which the range check then drops.
            return Integer.parseInt(String.valueOf(text).trim().split("\\.")[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public List<String> getxTextArray() {
        return xTextArray;
    }

    public List<List<Float>> getyArray() {
        return yArray;
    }

    public List<Integer> getColorArray() {
        return colorArray;
    }

    public List<String> getColumnArray() {
        return columnArray;
    }
}
