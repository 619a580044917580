/*
 * Callbacks for a login attempt: start, a success carrying nothing, and failure with a message.
 */
package com.norverio.connection.net.view;

public interface ILoginView extends IView {

    void loginStarted();

    void loginSuccess();

    void loginFailed(String errorMsg);
}
