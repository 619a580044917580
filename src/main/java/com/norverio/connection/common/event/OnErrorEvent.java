/*
 * An immutable event carrying the BluFi link's int error code to whoever subscribes.
 */
package com.norverio.connection.common.event;

/**
 * An error reported by the BluFi link, with its error code.
 */
public class OnErrorEvent {
    private int errorCode;

    public OnErrorEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
