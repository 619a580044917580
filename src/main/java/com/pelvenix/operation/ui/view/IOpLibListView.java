/*
 * Callbacks for loading the OpOffice list: success passes the whole response, and failure passes a
 * message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetOpOfficeListResponse;

public interface IOpLibListView extends IView {
    void getOpOfficeListStarted();
    void getOpOfficeListFailed(String msg);
    void getOpOfficeListSuccess(GetOpOfficeListResponse getOpLibListResponse);
}
