package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.model.Coupons;

import java.util.List;

/**
 * Adds delivery of one coupon page with its page number, or a failure message.
 */
public interface CouponsView extends AbstractView {
    void getCouponsListSuccess(List<Coupons> couponsList,int page);
    void getCouponsListFail(String message);
}
