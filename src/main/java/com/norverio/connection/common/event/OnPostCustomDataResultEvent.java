/*
 * Pairs a boolean result with a data string, both given to the constructor, replaceable through
 * setters and not checked for null.
 */
package com.norverio.connection.common.event;

public class OnPostCustomDataResultEvent {
    private boolean result;
    private String dataStr;

    public OnPostCustomDataResultEvent(boolean result, String dataStr) {
        this.result = result;
        this.dataStr = dataStr;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
