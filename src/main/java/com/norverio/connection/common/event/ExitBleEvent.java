/*
 * An immutable event carrying one mode number; only receivers decide what each mode does.
 */
package com.norverio.connection.common.event;

/**
 * Asks the open connection screens to leave. Mode 2 closes every screen of the local connection;
 * other modes are left to each receiver.
 */
public class ExitBleEvent {
    private int mode;

    public ExitBleEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
