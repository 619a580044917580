/*
 * Callbacks for renewing a warranty: loading coupons, loading price and years, and submitting an
 * order whose success passes the order id. Coupon loading has no Started callback.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.WarrantyPriceInfo;

import java.util.List;

public interface IWarrantyContinueView extends AbstractView {

    void getCouponsListSuccess(List<Coupons> list);
    void getCouponsListFail(String err);
    void getPriceAndYearStarted();
    void getPriceAndYearSuccess(WarrantyPriceInfo warrantyPrice);
    void getPriceAndYearFailed();
    void submitOrderStarted();
    void submitOrderSuccess(String orderId);
    void submitOrderFailed();
}
