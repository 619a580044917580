/*
 * Empty marker class with only a no-argument constructor and no payload.
 */
package com.pelvenix.operation.event;

/**
 * 设备返回界面，支付结果页面finish
 */

public class PayResultEvent {
    public PayResultEvent() {
    }
}
