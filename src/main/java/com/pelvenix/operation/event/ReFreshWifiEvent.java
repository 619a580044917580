/*
 * Stateless marker that carries no fields, only its distinct class identity.
 */
package com.pelvenix.operation.event;

/**
 * 忽略问题，登录信息重置之后重新调用wifi连接
 */
public class ReFreshWifiEvent {

    public ReFreshWifiEvent() {
    }
}
