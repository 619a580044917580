/*
 * Callbacks for three requests: the unread alarm count, delivered as a string; the unread notice
 * flag, as a Boolean; and binding a device token, which returns a secret key string. Failures pass
 * the Throwable itself.
 */
package com.pelvenix.operation.ui.view;

public interface IImageUrlsView extends IView {
    void getUrlsListStart();
    void getNotReadAlarm(String numInfo);
    void getNotReadAlarmField(Throwable throwable);
    void getNotReadNoticeCountStart();
    void getNotReadNoticeCountField(Throwable throwable);
    void getNotReadNoticeCountSuccess(Boolean aBoolean);
    void bindingDeviceToken(String secretKey);
    void bindingDeviceTokenField(Throwable throwable);

}
