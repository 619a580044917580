/*
 * An immutable event carrying one int, the index of the page the receiver should select.
 */
package com.norverio.connection.common.event;

/**
 * Tells the device setting host which module page to show; the type is the page index.
 */
public class ChooseModuleEvent {
    private int type;

    public ChooseModuleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
