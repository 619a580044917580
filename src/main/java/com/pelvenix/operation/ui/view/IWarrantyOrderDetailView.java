/*
 * Callbacks for loading and for deleting one warranty order; only the load success carries data, a
 * WarrantyOrderDetail.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.WarrantyOrderDetail;

public interface IWarrantyOrderDetailView extends AbstractView {

    void getOrderDetailStarted();
    void getOrderDetailSuccess(WarrantyOrderDetail detail);
    void getOrderDetailFailed();

    void deleteOrderStarted();
    void deleteOrderSuccess();
    void deleteOrderFailed();
}
