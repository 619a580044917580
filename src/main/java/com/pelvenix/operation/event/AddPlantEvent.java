/*
 * Carries no fields; posting an instance is the whole signal.
 */
package com.pelvenix.operation.event;

/**
 * 添加电站之后刷新电站页面
 */
public class AddPlantEvent {

    public AddPlantEvent() {
    }
}
