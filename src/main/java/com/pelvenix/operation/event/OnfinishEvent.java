/*
 * Holds no data; receivers act on the instance's type alone.
 */
package com.pelvenix.operation.event;

public class OnfinishEvent {
    //移动设备的第一次连接成功之后，finish第一个扫描页
    public OnfinishEvent() {
    }
}
