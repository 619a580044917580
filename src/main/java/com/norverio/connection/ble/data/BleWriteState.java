/*
 * Holds one int constant, DATA_WRITE_SINGLE, with value 0x01.
 */
package com.norverio.connection.ble.data;

public class BleWriteState {

    public static final int DATA_WRITE_SINGLE = 0x01;

}
