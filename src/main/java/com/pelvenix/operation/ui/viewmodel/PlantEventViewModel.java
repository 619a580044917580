/*
 * Each field is computed once in the constructor from a PlantEvent, and the getters return it
 * unchanged.
 */
package com.pelvenix.operation.ui.viewmodel;

import com.pelvenix.operation.model.PlantEvent;

/**
 * One row of the plant event list: the event name, when it happened (to the minute), the device
 * that reported it, what it is about and what to do about it. Missing texts read as "".
 */
public class PlantEventViewModel {

    private final String name;
    private final String datetime;
    private final String number;
    private final String content;
    private final String solutionText;

    /**
     * An empty row, used as the list header.
     */
    public PlantEventViewModel() {
        name = "";
        datetime = "";
        number = "";
        content = "";
        solutionText = "";
    }

    public PlantEventViewModel(PlantEvent event) {
        name = text(event.getEventName());
        // Trimmed before the pattern test, so leading spaces do not stop the cut to minutes.
        datetime = toMinute(text(event.getEventTime()));
        number = text(event.getDeviceSn());
        // The event code stands in for a missing description, so the row never shows blank.
        String description = text(event.getEventContent());
        // Because of the trim, a description of only spaces also falls back to the code.
        content = description.isEmpty() ? text(event.getEventCode()) : description;
        solutionText = text(event.getSolution());
    }

    /**
     * "2019-06-01 12:30:45" gives "2019-06-01 12:30"; other forms are kept as they are.
     */
    private static String toMinute(String time) {
        // The trailing .* lets fractional seconds or a zone pass; substring(0, 16) keeps the date,
        // hours and minutes and drops the rest.
        if (time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}.*")) {
            return time.substring(0, 16);
        }
        return time;
    }

    private static String text(String value) {
        // Trimming makes whitespace-only text count as empty.
        return value == null ? "" : value.trim();
    }

    public String getName() {
        return name;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getSolutionText() {
        return solutionText;
    }
}
