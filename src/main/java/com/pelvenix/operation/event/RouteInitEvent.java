/*
 * Signal type without data; only the class itself carries meaning.
 */
package com.pelvenix.operation.event;

/**
 * 拿到routekey重新加载后表示连接成功
 */

public class RouteInitEvent {
    public RouteInitEvent() {
    }
}
