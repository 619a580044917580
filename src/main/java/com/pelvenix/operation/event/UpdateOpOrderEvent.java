/*
 * Plain marker class that defines nothing besides its empty constructor.
 */
package com.pelvenix.operation.event;

public class UpdateOpOrderEvent {
    /**
     * 派单或者接单更新后加载工单数据
     */
    public UpdateOpOrderEvent() {
    }
}
