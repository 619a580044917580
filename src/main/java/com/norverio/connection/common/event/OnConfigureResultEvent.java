/*
 * An immutable event: true when the configuration was accepted, false otherwise.
 */
package com.norverio.connection.common.event;

/**
 * Result of sending the Wi-Fi configuration to a BluFi module.
 */
public class OnConfigureResultEvent {
    private boolean result;

    public OnConfigureResultEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
