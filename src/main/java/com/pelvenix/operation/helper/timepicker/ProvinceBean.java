/*
 * Immutable id and name pair that a wheel shows as one row.
 */
package com.pelvenix.operation.helper.timepicker;

/**
 * A province (or region) in the options picker: its code and its name.
 */
public class ProvinceBean {

    private final String id;
    private final String name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The text the wheel shows. */
    public String getPickerViewText() {
        // A null name becomes empty text, and toString returns the same, so any path that prints
        // the item shows the name.
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        return getPickerViewText();
    }
}
