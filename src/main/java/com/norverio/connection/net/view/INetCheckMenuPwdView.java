/*
 * Callbacks for a menu password check: start, a success carrying nothing, and failure with a
 * message.
 */
package com.norverio.connection.net.view;

public interface INetCheckMenuPwdView extends IView {

    void checkMenuPwdStarted();

    void checkMenuPwdSuccess();

    void checkMenuPwdFailed(String errorMsg);
}
