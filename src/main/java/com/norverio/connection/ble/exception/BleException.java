/*
 * Carries a BLE failure as a value. The abstract class is Serializable but not a Throwable, so it
 * is passed around and logged, never thrown, and only subclasses can be created.
 */
package com.norverio.connection.ble.exception;

import java.io.Serializable;

/**
 * Base of the BLE failures: a numeric code (100 timeout, 102 other) and a text
 * for the log.
 */
public abstract class BleException implements Serializable {

    private static final long serialVersionUID = 8004414918500865564L;

    private int code;
    private String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
