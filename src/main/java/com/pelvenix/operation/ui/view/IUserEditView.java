/*
 * Callbacks for nickname and user edits; some failures arrive as a Throwable and others as a
 * message string.
 */
package com.pelvenix.operation.ui.view;

public interface IUserEditView extends IView {


    void updateNickNameError(Throwable e);
    void updateNickNameSuccess();
    void updateNickNameFailed(String msg);



    void editUserStarted();
    void editUserSuccess();
    void editUserFailed(Throwable e);

    void editUserEmailSuccess();
    void editUserEmailFailed(Throwable e);

}
