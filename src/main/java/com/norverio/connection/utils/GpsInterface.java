/*
 * Callback that receives the GPS provider's on/off state after each change.
 */
package com.norverio.connection.utils;

public interface GpsInterface {

    /**
     * GPS开关状态监听
     */
    public void gpsSwitchState(boolean isOpen);

}
