/*
 * Carries one string message through a plain getter and setter.
 */
package com.pelvenix.operation.event;

public class CheckConnectEvent {
    //0，已经打开wifi，当已经 1 已经连接了
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
