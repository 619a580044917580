/*
 * Binds a phone number by running an SMS-code login on an IO thread and reporting the outcome to
 * the edit-phone view on the Android main thread. bind refuses to start while an earlier request
 * is still subscribed, tells the view the bind started, then maps the service's returned string to
 * success or failure. The single subscription field is the state that both that guard and
 * onDestroy read.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.view.IUserEditPhoneView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhonePresenter extends IPresenter<IUserEditPhoneView> {

    private IOauthService oauthService = new OauthServiceImpl();

    /**
     * Stays subscribed while the request runs; RxJava marks it unsubscribed after the terminal
     * onNext/onError sequence, which lets bind start a new request.
     */
    private Subscription smsLoginSubscription;

    public BindPhonePresenter(IUserEditPhoneView iView) {
        super(iView);
    }

    public void bind(final String phone, final String code) {
        if (smsLoginSubscription != null) {
            if (!smsLoginSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.bindPhoneStarted();
        smsLoginSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return oauthService.loginBySms(phone, code, "B");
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
                        iView.bindPhoneFailed(e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        // A returned "0" counts as success; any other string is handed to the view
                        // as the failure message.
                        if (s.equals("0")) {
                            iView.bindPhoneSuccess();
                        } else {
                            iView.bindPhoneFailed(s);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(smsLoginSubscription);
    }
}
