/*
 * Holds no data, so an instance serves only as a signal type.
 */
package com.pelvenix.operation.event;

public class AddInverterEvent {
    /**
     * 添加micro之后刷新电站页面
     */
    public AddInverterEvent() {
    }
}
