/*
 * Callback pair for whether completing account info is forced: the answer comes as a primitive
 * boolean, or a failure message comes instead.
 */
package com.pelvenix.operation.ui.view;

public interface IMainView extends AbstractView {

    void getIsForceCompleteAccountInfoSuccess(boolean aBoolean);

    void getIsForceCompleteAccountInfoFail(String messsage);
}
