/*
 * Empty event class with no data beyond its type.
 */
package com.pelvenix.operation.event;

/**
 * 上传图片后关闭告警信息
 */
public class UploadCloseAlarmEvent {
    public UploadCloseAlarmEvent() {
    }
}
