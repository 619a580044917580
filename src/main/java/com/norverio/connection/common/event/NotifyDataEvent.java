/*
 * Carries a notification payload string together with exception and timeout flags and an exception
 * text.
 */
package com.norverio.connection.common.event;

public class NotifyDataEvent {
    private boolean isException;
    private String exceptionData;
    private boolean isTimeout;//是否超时
    private String data;

    /**
     * The argument order is isException, isTimeout, exceptionData, data, which differs from the
     * field order, so the two booleans and the two Strings are easy to swap by mistake.
     */
    public NotifyDataEvent(boolean isException, boolean isTimeout, String exceptionData, String data) {
        this.isException = isException;
        this.isTimeout = isTimeout;
        this.exceptionData = exceptionData;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /**
     * Only setData returns this for chaining; the other setters return nothing.
     */
    public NotifyDataEvent setData(String data) {
        this.data = data;
        return this;
    }

    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public String getExceptionData() {
        return exceptionData;
    }

    public void setExceptionData(String exceptionData) {
        this.exceptionData = exceptionData;
    }


    public boolean isTimeout() {
        return isTimeout;
    }

    public void setTimeout(boolean timeout) {
        isTimeout = timeout;
    }
}
