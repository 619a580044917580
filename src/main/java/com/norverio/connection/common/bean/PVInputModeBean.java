/*
 * An immutable code and name pair; toString returns the name for the picker, while getCode gives
 * the code to write.
 */
package com.norverio.connection.common.bean;

/**
 * A PV input mode: the code written to the device and the name the picker shows (toString).
 */
public class PVInputModeBean {
    private String code;
    private String name;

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
