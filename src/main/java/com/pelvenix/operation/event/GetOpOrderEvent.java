/*
 * Stateless signal class whose only member is the empty constructor.
 */
package com.pelvenix.operation.event;

public class GetOpOrderEvent {
    /**
     * 工单数据请求成功后界面的刷新
     */
    public GetOpOrderEvent() {
    }
}
