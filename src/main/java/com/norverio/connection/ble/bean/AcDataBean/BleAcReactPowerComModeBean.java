/*
 * Pairs a reactive power compensation mode's register value with its display label, and returns
 * the label from toString so text pickers show it.
 */
package com.norverio.connection.ble.bean.AcDataBean;

/**
 * One reactive power compensation mode of the picker: the register value written to the device
 * ("0" to "6") and the name shown for it.
 */
public class BleAcReactPowerComModeBean {

    private String value;
    private String name;

    /**
     * Both strings are stored as given, without checks.
     */
    public BleAcReactPowerComModeBean(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Pickers that show their items as text show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
