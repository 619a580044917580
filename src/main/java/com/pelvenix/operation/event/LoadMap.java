/*
 * Stateless signal; only the type and its empty constructor exist.
 */
package com.pelvenix.operation.event;

public class LoadMap {
    /**
     * 加载国家地图
     */
    public LoadMap() {
    }
}
