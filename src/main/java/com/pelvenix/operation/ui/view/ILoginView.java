/*
 * Callbacks for login: failure passes a message, and success passes nothing.
 */
package com.pelvenix.operation.ui.view;

public interface ILoginView extends IView {
    void loginStarted();
    void loginFailed(String msg);
    void loginSuccess();
}
