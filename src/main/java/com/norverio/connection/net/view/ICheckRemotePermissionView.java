/*
 * Callbacks for a remote-permission check: start, success with an int code, and failure with
 * message text.
 */
package com.norverio.connection.net.view;

public interface ICheckRemotePermissionView extends IView {

    void checkRemotePermissionStarted();

    void checkRemotePermissionSuccess(int errorCode);

    void checkRemotePermissionFailed(String errorMsg);
}
