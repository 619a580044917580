/*
 * Empty event class with no fields, so an instance carries nothing beyond its type.
 */
package com.pelvenix.operation.event;

/**
 * 上传图片后接单信息
 */
public class UploadTakeAlarmEvent {
    public UploadTakeAlarmEvent() {
    }
}
