/*
 * Loads warranty renewal prices and usable coupons, and submits a renewal order, through the JSON
 * API service. Each method reads the current user's credentials from AuthManager where the request
 * needs them. It runs the call on the io scheduler with results on the main thread. It then splits
 * the BaseResponse on error_code 0 into the view's success or failure callback. Nothing here
 * blocks a repeated call; every Subscription is handed to the base presenter through
 * addSubscription.
 */
package com.pelvenix.operation.ui.presenter;

import android.util.Log;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.WarrantyPriceInfo;
import com.pelvenix.operation.ui.view.IWarrantyContinueView;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 保修期续期
 */
public class WarrantyContinuePresenter extends IPresenter<IWarrantyContinueView> {
    public WarrantyContinuePresenter(IWarrantyContinueView iView) {
        super(iView);
    }

    /**
     * 获取续期价格list
     */
    public void getPriceAndYear() {
        // Assumes a logged-in user: getUser() is dereferenced directly for both the token and the
        // uid, and the uid is sent as the pass key.
        String token = AuthManager.getInstance().getUser().getToken();
        String passKey = AuthManager.getInstance().getUser().getUserUid();
        Log.e("tag","passkey="+passKey);
        Subscription subscribe = JsonHttpClient.getInstence().getJsonApiService().getWarrantyFeeList(token, passKey, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WarrantyPriceInfo>>(iView) {
                    @Override
                    protected void next(BaseResponse<WarrantyPriceInfo> entity) {
                        if (entity.getError_code() == 0) {
                            iView.getPriceAndYearSuccess(entity.getData());
                        } else {
                            iView.getPriceAndYearFailed();
                        }
                    }
                });
        // Called after subscribe returns; because results are posted to the main thread, a caller
        // on the main thread still sees showGetStarted before the success or failure callback.
        iView.showGetStarted();
        addSubscription(subscribe);
    }

    /**
     * The caller builds the whole parameter map, since no token or uid is added here; on success
     * the returned string data goes to the view.
     */
    public void submitOrder(Map<String, String> params) {
        Subscription subscribe = JsonHttpClient.getInstence().getJsonApiService().submitOrderOfWarranty(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(iView) {
                    @Override
                    protected void next(BaseResponse<String> entity) {
                        if (entity.getError_code() == 0) {
                            iView.submitOrderSuccess(entity.getData());
                        } else {
                            iView.submitOrderFailed();
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscribe);
    }

    /**
     * 优惠券列表
     */
    public void getCouponsList( int pageNo) {
        String userNo = AuthManager.getInstance().getUser().getUserUid();
        String token = AuthManager.getInstance().getUser().getToken();
        // The coupon query sends this fixed amount on every call, with the user uid passed in two
        // argument positions.
        Double amount = 10000.00;
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().getRechargeCouponsList(token, userNo, userNo, amount, 3).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Coupons>>>(iView) {
                    @Override
                    protected void next(BaseResponse<List<Coupons>> entity) {
                        if (entity.getError_code() == 0) {
                            iView.getCouponsListSuccess(entity.getData());
                        } else {
                            // Only this failure path forwards the server's error_msg; the price
                            // and order failures reach the view with no message.
                            iView.getCouponsListFail(entity.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(subscription);
    }

}
