/*
 * BleException subtype with fixed code 100 and a fixed message.
 */
package com.norverio.connection.ble.exception;

public class TimeoutException extends BleException {

    public TimeoutException() {
        super(100, "Timeout Exception Occurred!");
    }
}
