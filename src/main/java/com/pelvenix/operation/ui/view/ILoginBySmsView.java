/*
 * Callbacks for SMS login, plus a password retrieval whose success passes a string and whose
 * failure passes nothing.
 */
package com.pelvenix.operation.ui.view;

public interface ILoginBySmsView extends IView {
    void smsLoginStarted();
    void smsLoginFailed(String erromsg);
    void smsLoginSuccess();
    void opRetrievePwd(String pwd);
    void opRetrievePwdField();

}
