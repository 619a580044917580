/*
 * Asks the server to close a push message form for the signed-in user and reports start, success
 * or failure to an IPaymentResultView. The request runs on the IO scheduler and answers on the
 * main thread. A failed call retries itself through the same public method, with num counting
 * consecutive failures and the closePushMessageForm field marking a request in flight.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IPaymentResultView;
import com.pelvenix.operation.utils.L;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentResultPresenter extends IPresenter<IPaymentResultView> {

    private final NetworkCardServiceImpl mNetworkCardServiceI;
    private Subscription closePushMessageForm;
    /**
     * Counts failures since the last response. Only onNext resets it, so after three failures in a
     * row, a later call that also fails gets no retry until some response arrives.
     */
    private int num;

    public PaymentResultPresenter(IPaymentResultView view) {
        super(view);
        num = 0;
        mNetworkCardServiceI = new NetworkCardServiceImpl();
    }

    public void closePushMessageForm() {
        if (closePushMessageForm != null && !closePushMessageForm.isUnsubscribed()) {
            return;
        }
        iView.closePushMessageFormNotifyStart();
        closePushMessageForm = Observable.fromCallable(new Callable<JsonObject>() {
            @Override
            public JsonObject call() throws Exception {
                // The token, id and uid are read inside call, so they are taken on the IO thread
                // when each attempt runs, including every retry.
                return mNetworkCardServiceI.closePushMessageForm(AuthManager.getInstance().getUser().getToken(),
                        AuthManager.getInstance().getUser().getUserId(),
                        AuthManager.getInstance().getUser().getUserUid());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Retries happen only while fewer than 3 failures have been counted, so
                        // there are at most 3 attempts in total. The subscription is still active
                        // during onError, so the field is cleared to let the guard in
                        // closePushMessageForm allow the retry.
                        num++;
                        closePushMessageForm = null;
                        if (num < 3) {
                            // The retry runs before the fail callback below, so the view first
                            // gets the retry's start notification and then the failure of the
                            // earlier attempt.
                            closePushMessageForm();
                        }
                        iView.closePushMessageFormNotifyFail();
                    }

                    @Override
                    public void onNext(JsonObject object) {
                        // Any response resets the failure count, even one whose error_code is not
                        // "0".
                        num = 0;
                        if (object != null && "0".equals(object.get("error_code").getAsString())) {
                            iView.closePushMessageFormNotifySuccess();
                        } else {
                            iView.closePushMessageFormNotifyFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(closePushMessageForm);
    }
}
