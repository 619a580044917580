/*
 * Stateless event type that carries no fields, only its class identity.
 */
package com.pelvenix.operation.event;

/**
 * 上传图片后告警信息
 */
public class UploadAlarmEvent {
    public UploadAlarmEvent() {
    }
}
