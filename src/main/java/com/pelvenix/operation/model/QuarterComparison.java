/*
 * Holds an untyped year map whose Object[] entries are read by position. A reader must cast index
 * 1 to Float and gets a ClassCastException if another type was stored.
 */
package com.pelvenix.operation.model;

import java.util.List;
import java.util.Map;

/**
 * Energy per month of several years, summed into quarters by its view model: year to a list of
 * {month text, Float energy} pairs.
 */
public class QuarterComparison {

    private Map<String, List<Object[]>> map;

    public Map<String, List<Object[]>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<Object[]>> map) {
        this.map = map;
    }
}
