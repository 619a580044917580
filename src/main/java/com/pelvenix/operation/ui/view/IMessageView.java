/*
 * Callbacks for loading the notice list: success passes the whole response, and failure passes
 * nothing.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetNoticeListResponse;

public interface IMessageView extends IView {
    void getNoticeListStarted();
    void getNoticeListFailed();
    void getNoticeListSuccess(GetNoticeListResponse getNoticeListResponse);
}
