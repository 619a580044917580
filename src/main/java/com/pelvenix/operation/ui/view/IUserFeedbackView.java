/*
 * Started, success and failure callbacks for sending feedback; failure passes the Throwable
 * itself.
 */
package com.pelvenix.operation.ui.view;

public interface IUserFeedbackView extends IView {

    void userFeedbackStarted();
    void userFeedbackSuccess();
    void userFeedbackFailed(Throwable e);

}
