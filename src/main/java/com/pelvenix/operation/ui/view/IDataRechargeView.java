/*
 * Callbacks for the data recharge screen: loading price information, loading coupons, and
 * submitting an order. A successful submit hands back the order code as a string. The interface
 * extends AbstractView, not IView.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.PriceInfo;

import java.util.List;

public interface IDataRechargeView extends AbstractView {
    void getPriceAndYearStarted();

    void getPriceAndYearFailed();

    void getPriceAndYearSuccess(PriceInfo priceInfo);

    void getCouponsListSuccess(List<Coupons> coupons);

    void getCouponsListFail(String info);

    void submitOrderStarted();

    void submitOrderFailed();

    void submitOrderSuccess(String orderCode);

}
