/*
 * Drives two account actions for the login screen: signing in with a phone number and SMS code,
 * and resetting a password through either SMS or email verification. Both run the blocking OAuth
 * call on the IO scheduler and report on the Android main thread. They share one subscription
 * field, so a password reset request is ignored while a login is in flight, and the reverse. Both
 * also show progress through smsLoginStarted.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.view.ILoginBySmsView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsLoginPresenter extends IPresenter<ILoginBySmsView>{
    private Subscription smsLoginSubscription;
    private IOauthService oauthService = new OauthServiceImpl();
    public SmsLoginPresenter(ILoginBySmsView iView) {
        super(iView);
    }
    public void login(String phone, String code){
        if (smsLoginSubscription != null && !smsLoginSubscription.isUnsubscribed())
            return;
        iView.smsLoginStarted();
        smsLoginSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The third argument is a fixed "B" passed to the service on each SMS login.
                return oauthService.loginBySms(phone, code,"B");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // Unlike the server path, the failure text here is the exception's toString, so
                // the view may display a class name and message.
                iView.smsLoginFailed(e.toString());
            }

            @Override
            public void onNext(String s) {
                // The service returns a result code string, where "0" means success and any other
                // string is passed to the view as the failure reason. A null result would throw
                // and end up in onError.
                if (s.equals("0")) {
                    iView.smsLoginSuccess();
                } else {
                    iView.smsLoginFailed(s);
                }
            }
        });
    }
    //忘记密码
    public void opRetrievePwd(String validateType, String mobile,String smsCode,String email,String emailCode, String newPassword) {
        if (smsLoginSubscription != null && !smsLoginSubscription.isUnsubscribed())
            return;
        iView.smsLoginStarted();
        smsLoginSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return oauthService.opRetrievePwd(validateType, mobile,smsCode,email,emailCode,newPassword);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.opRetrievePwdField();	}
            @Override
            public void onNext(String s) {
                if (s.equals("0")) {
                    iView.opRetrievePwd(s);
                } else {
                    iView.opRetrievePwdField();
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
