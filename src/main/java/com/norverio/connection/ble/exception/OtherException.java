/*
 * BleException subtype with fixed code 102 and caller-given description.
 */
package com.norverio.connection.ble.exception;

public class OtherException extends BleException {

    public OtherException(String description) {
        super(102, description);
    }
}
