/*
 * Carries one int, sttus, which stays 0 until setSttus runs.
 */
package com.pelvenix.operation.event;

public class RefreshOpOrderEvent {

    int sttus;

    public int getSttus() {
        return sttus;
    }

    public void setSttus(int sttus) {
        this.sttus = sttus;
    }
}
