/*
 * Callbacks for a message detail screen that loads two things separately: a notice's details and
 * an order looked up by its number. Each request has a start, a detail-free failure and a success
 * carrying the whole response.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetNoticeInfoResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;

public interface IDetailMessageView extends IView {
    void getNoticeInfoStarted();
    void getNoticeInfoFailed();
    void getNoticeInfoSuccess(GetNoticeInfoResponse getNoticeInfoResponse);
    void getOrderByNoStarted();
    void getOrderByNoFailed();
    void getOrderByNoSuccess(OpOrderResponse opOrderResponse);
}
