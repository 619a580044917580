package com.pelvenix.operation.model;

/**
 * A PV input mode: the code written to the device and the name the picker shows.
 */
public class PVInputModeBean {

    private final String code;
    private final String name;

    public PVInputModeBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
