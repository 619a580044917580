/*
 * Starts payment for an order or a device warranty and reports the signing result to an IPayView.
 * Order requests go through INetworkCardService on the IO scheduler, each guarded by its own
 * Subscription field so a repeat call is ignored until the previous one ends. The two warranty
 * methods call the JSON API directly with the signed-in user's token and uid and register their
 * subscriptions through addSubscription. They reuse the order callbacks, so the view receives
 * warranty and order signing results through the same methods. All results arrive on the Android
 * main thread.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.AlipaySignResponse;
import com.pelvenix.operation.api.response.GetPrepareWechatPayResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IPayView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends IPresenter<IPayView> {

    /**
     * Shared by the three order requests and invoked from IO threads.
     */
    private INetworkCardService networkCardService = new NetworkCardServiceImpl();
    private Subscription alipaySignSubscription;
    private Subscription updatePayTypeSubscription;
    private Subscription weChatSignSubscription;

    public PayPresenter(IPayView view) {
        super(view);
    }

    public void alipaySign(final String orderNo) {
        if (alipaySignSubscription != null && !alipaySignSubscription.isUnsubscribed()) {
            return;
        }
        iView.alipaySignStarted();
        // The service returns the Alipay sign as a bare String, which onNext hands to the view
        // unchanged, with no error code to check.
        alipaySignSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return networkCardService.alipaySign(orderNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.alipaySignFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        iView.alipaySignSuccess(s);
                    }
                });
    }

    public void wechatPaySign(final String orderNo) {
        if (weChatSignSubscription != null && !weChatSignSubscription.isUnsubscribed()) {
            return;
        }
        iView.weChatSignStarted();
        // The whole prepare response is passed to the view, and no error code is checked here, so
        // any emitted response counts as success.
        weChatSignSubscription = Observable.fromCallable(new Callable<GetPrepareWechatPayResponse>() {
            @Override
            public GetPrepareWechatPayResponse call() throws Exception {
                return networkCardService.wechatPaySign(orderNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPrepareWechatPayResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.weChatSignFailed();
                    }

                    @Override
                    public void onNext(GetPrepareWechatPayResponse getPrepareWechatPayResponse) {
                        iView.weChatSignSuccess(getPrepareWechatPayResponse);
                    }
                });
    }

    public void updatePayType(final String orderNo, final String payType) {
        if (updatePayTypeSubscription != null && !updatePayTypeSubscription.isUnsubscribed()) {
            return;
        }
        iView.updatePayTypeStarted();
        // Its own guard, independent of the two sign requests, so updating the pay type can run
        // while a sign request is pending.
        updatePayTypeSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The returned Boolean is inspected in onNext, so a false result reaches
                // updatePayTypeFailed.
                return networkCardService.updatePayType(orderNo, payType);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.updatePayTypeFailed();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Boolean.TRUE.equals treats a null result the same as false, so only an
                        // explicit true reports success.
                        if (Boolean.TRUE.equals(aBoolean)) {
                            iView.updatePayTypeSuccess();
                        } else {
                            iView.updatePayTypeFailed();
                        }
                    }
                });
    }

    public void wechatPaySignOfWarranty(String deviceUid, String impowerOem) {
        // The token and uid are read once on the calling thread while the request is built, not
        // later when it runs on the IO scheduler.
        String mToken = AuthManager.getInstance().getUser().getToken();
        String mUserUid = AuthManager.getInstance().getUser().getUserUid();
        // The user uid fills two separate parameters, and the final literal is sent as is. No
        // in-flight guard applies, so each call starts a new request whose subscription goes to
        // addSubscription, not to a field.
        addSubscription(JsonHttpClient.getInstence().getJsonApiService().wechatPaySignOfWarranty(
                mToken, mUserUid, mUserUid, deviceUid, impowerOem, "B")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPrepareWechatPayResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.weChatSignFailed();
                    }

                    @Override
                    public void onNext(GetPrepareWechatPayResponse getPrepareWechatPayResponse) {
                        iView.weChatSignSuccess(getPrepareWechatPayResponse);
                    }
                }));
    }

    public void alipaySignOfWarranty(String deviceUid, String impowerOem) {
        String mToken = AuthManager.getInstance().getUser().getToken();
        String mUserUid = AuthManager.getInstance().getUser().getUserUid();
        // Built the same way as the WeChat warranty request, with the same user values, but
        // without the trailing literal argument.
        addSubscription(JsonHttpClient.getInstence().getJsonApiService().alipaySignOfWarranty(
                mToken, mUserUid, mUserUid, deviceUid, impowerOem)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlipaySignResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.alipaySignFailed();
                    }

                    @Override
                    public void onNext(AlipaySignResponse sign) {
                        // Only the sign string is passed on, matching the String that the order
                        // Alipay path delivers through the same callback.
                        iView.alipaySignSuccess(sign.getSign());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the three field-held subscriptions are passed to unSubscribe here; the warranty
        // subscriptions went to addSubscription instead.
        unSubscribe(alipaySignSubscription);
        unSubscribe(updatePayTypeSubscription);
        unSubscribe(weChatSignSubscription);
    }
}
