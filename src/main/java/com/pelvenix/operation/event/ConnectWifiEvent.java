/*
 * Field-less marker type; an instance carries nothing beyond its class.
 */
package com.pelvenix.operation.event;

public class ConnectWifiEvent {
    //已经连接了
    public ConnectWifiEvent() {
    }
}
