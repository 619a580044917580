/*
 * Carries one device event as Gson reads it, with each field keyed by the JSON name on its
 * annotation. Every value stays text, including the time, so nothing here parses or checks input,
 * and a missing key leaves its field null.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * An event a device of a plant reported: when, which device, the event code and name, and what
 * to do about it.
 */
public class PlantEvent {

    /**
     * The time stays the raw string from the answer, so code that sorts or formats events must
     * parse it first.
     */
    @SerializedName("eventTime")
    private String eventTime;
    @SerializedName("deviceSn")
    private String deviceSn;
    @SerializedName("eventCode")
    private String eventCode;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("eventContent")
    private String eventContent;
    /**
     * Remedy text; null when the answer leaves it out.
     */
    @SerializedName("solution")
    private String solution;

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
