/*
 * Callbacks for three separate requests: a floating activity, a window activity, and a check on
 * whether to remind the user about IoT renewal. Each has a start, a failure with no detail, and a
 * success carrying the whole response object.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetCheckUserIfRemindIotRenewResponse;
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;

public interface IPartyView extends IView {
    void getFloatingActivityStarted();
    void getFloatingActivityFailed();
    void getFloatingActivitySuccess(GetFloatingActivityResponse getFloatingActivityResponse);
    void getWindowsActivityStarted();
    void getWindowsActivityFailed();
    void getWindowsActivitySuccess(GetWindowsActivityResponse getWindowsActivityResponse);
    void checkUserIfRemindIotRenewStarted();
    void checkUserIfRemindIotRenewFailed();
    void checkUserIfRemindIotRenewSuccess(GetCheckUserIfRemindIotRenewResponse getCheckUserIfRemindIotRenewResponse);
}
