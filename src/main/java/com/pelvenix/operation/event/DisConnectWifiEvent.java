/*
 * Marker type with no state, told apart from others only by class.
 */
package com.pelvenix.operation.event;

public class DisConnectWifiEvent {
    //已经断开wifi连接
    public DisConnectWifiEvent() {
    }
}
