/*
 * Callbacks for logging out: success reports a boxed Boolean, and failure passes nothing.
 */
package com.pelvenix.operation.ui.view;

/**
 * 登出
 */

public interface ILoginOutView extends IView {
    void loginOutStarted();

    void loginOutFailed();

    void loginOutSuccess(Boolean aBoolean);

}
