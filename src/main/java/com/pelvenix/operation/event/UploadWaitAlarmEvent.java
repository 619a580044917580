/*
 * Fieldless event class whose instances hold no data and differ only by their type.
 */
package com.pelvenix.operation.event;

/**
 * 上传图片后待确认信息
 */
public class UploadWaitAlarmEvent {
    public UploadWaitAlarmEvent() {
    }
}
