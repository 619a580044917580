/*
 * Bundles a plant's inverter list with one device serial, so a single post delivers both; both
 * stay null until their setters run.
 */
package com.pelvenix.operation.event;

import com.pelvenix.operation.model.Inverter;

import java.util.List;

/**
 * Posted when a plant's inverter list is loaded: the inverters and the serial of the first
 * storage or AC one ("" if none).
 */
public class GetInvertListEvent {

    /**
     * Set by the poster; the receiver gets it exactly as passed, whether empty or null.
     */
    private String deviceSn;
    private List<Inverter> list;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public List<Inverter> getList() {
        return list;
    }

    public void setList(List<Inverter> list) {
        this.list = list;
    }
}
