/*
 * Empty signal class that holds no fields and no other methods.
 */
package com.pelvenix.operation.event;

/**
 * 收到第一个连接测试的时候成功
 */

public class RouteInitSuccessEvent {
    public RouteInitSuccessEvent() {
    }
}
