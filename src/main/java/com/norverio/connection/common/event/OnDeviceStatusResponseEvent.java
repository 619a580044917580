/*
 * Pairs a boolean result with the BlufiStatusResponse it concerns. Both are given to the
 * constructor and can be replaced later through setters.
 */
package com.norverio.connection.common.event;

import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;

public class OnDeviceStatusResponseEvent {
    private boolean result;
    private BlufiStatusResponse blufiStatusResponse;

    /**
     * Neither argument is checked, so a null response is stored as given.
     */
    public OnDeviceStatusResponseEvent(boolean result, BlufiStatusResponse blufiStatusResponse) {
        this.result = result;
        this.blufiStatusResponse = blufiStatusResponse;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public BlufiStatusResponse getBlufiStatusResponse() {
        return blufiStatusResponse;
    }

    public void setBlufiStatusResponse(BlufiStatusResponse blufiStatusResponse) {
        this.blufiStatusResponse = blufiStatusResponse;
    }
}
