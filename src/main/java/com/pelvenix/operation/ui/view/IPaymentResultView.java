/*
 * Callbacks for the closePushMessageFormNotify request; none of them carry any data.
 */
package com.pelvenix.operation.ui.view;

public interface IPaymentResultView extends IView {

    void closePushMessageFormNotifyStart();

    void closePushMessageFormNotifyFail();

    void closePushMessageFormNotifySuccess();
}
