/*
 * Callbacks for the expired network card list, plus two getters through which the caller reads the
 * start and end time strings from the screen.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetExpiredCardResponse;

public interface INetworkCardListView extends IView {
    void getExpiredCardListStarted();
    void getExpiredCardListFailed();
    void getExpiredCardListSuccess(GetExpiredCardResponse getExpiredCardResponse);
    String getStartTime();
    String getEndTime();
}
