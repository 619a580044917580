/*
 * Drives a data recharge screen through three independent requests: loading price and year
 * information, submitting an order built from a key-value map, and loading recharge coupons. The
 * first two run a service call through fromCallable on an IO thread, each with its own
 * subscription field that blocks a second call while the first is active, and their results and
 * failures reach the view on the Android main thread. Coupon loading goes through the JSON API
 * client with the current user's credentials and registers its subscription with the base
 * presenter instead of a field, so it has no in-flight guard.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.base.BaseObserver;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Coupons;
import com.pelvenix.operation.model.PriceInfo;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IDataRechargeView;
import com.pelvenix.operation.utils.L;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataRechargePresenter extends IPresenter<IDataRechargeView> {

    private INetworkCardService networkCardService = new NetworkCardServiceImpl();

    /**
     * Guard and teardown handle for getPriceAndYear only; kept apart from submitOrderSubscription
     * so a price load never blocks an order submission or the other way round.
     */
    private Subscription getPriceAndYearSubscription;

    private Subscription submitOrderSubscription;

    public DataRechargePresenter(IDataRechargeView iView) {
        super(iView);
    }

    public void getPriceAndYear() {
        if (getPriceAndYearSubscription != null) {
            if (!getPriceAndYearSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.getPriceAndYearStarted();
        getPriceAndYearSubscription = Observable.fromCallable(new Callable<PriceInfo>() {
            @Override
            public PriceInfo call() throws Exception {
                return networkCardService.getPriceAndYear();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PriceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Failures tell the view only that the load failed; the exception detail
                        // is not passed on.
                        iView.getPriceAndYearFailed();
                    }

                    @Override
                    public void onNext(PriceInfo priceInfo) {
                        iView.getPriceAndYearSuccess(priceInfo);
                    }
                });
    }

    /**
     * The map goes to the service as given, and whatever string the service returns is forwarded
     * to the view as the success result, with no code check in this presenter.
     */
    public void submitOrder(final Map<String, String> map) {
        if (submitOrderSubscription != null) {
            if (!submitOrderSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.submitOrderStarted();
        submitOrderSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return networkCardService.submitOrder(map);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.submitOrderFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        iView.submitOrderSuccess(s);
                    }
                });
    }

    /**
     * Releases both subscription fields; the coupon subscription is not among them since it is
     * held only through addSubscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getPriceAndYearSubscription);
        unSubscribe(submitOrderSubscription);
    }

    public void getCouponsList(int pageIndex) {

        String token = AuthManager.getInstance().getUser().getToken();
        final String userUid = AuthManager.getInstance().getUser().getUserUid();
        final Double consumeMoney=10000.0;
        Subscription s = JsonHttpClient.getInstence().getJsonApiService().getRechargeCouponsList(token, userUid,userUid, consumeMoney, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Coupons>>>(iView) {
                    @Override
                    protected void next(BaseResponse<List<Coupons>> response) {
                        // Numeric error code 0 is success; otherwise the server's error message
                        // goes to the view.
                        if (response.getError_code() == 0) {

                            iView.getCouponsListSuccess(response.getData());
                        } else {
                            iView.getCouponsListFail(response.getError_msg());
                        }
                    }
                });
        iView.showGetStarted();
        addSubscription(s);
    }

}
