/*
 * Callbacks for loading the order list: success passes the whole response, and failure passes
 * nothing.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetOrderlistResponse;

public interface IOrderView extends IView {

    void getOrderStarted();
    void getOrderFailed();
    void getOrderSuccess(GetOrderlistResponse getOrderlistResponse);
}
