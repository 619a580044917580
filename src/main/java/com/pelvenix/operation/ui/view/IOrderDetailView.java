/*
 * Callbacks for the order detail screen: loading one order as a model object and deleting it.
 * Neither failure carries detail.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.MyOrderDetail;

public interface IOrderDetailView extends IView {
    void getOrderDetailStarted();

    void getOrderDetailFailed();

    void getOrderDetailSuccess(MyOrderDetail result);

    void deleteOrderStarted();

    void deleteOrderFailed();

    void deleteOrderSuccess();
}
