/*
 * Callbacks for binding a phone; only the failure passes anything, a message.
 */
package com.pelvenix.operation.ui.view;

public interface IUserEditPhoneView extends IView {

    void bindPhoneStarted();
    void bindPhoneSuccess();
    void bindPhoneFailed(String msg);


}
