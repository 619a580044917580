/*
 * Drives the login screen in two ways: username and password, or a demo account, each run on an
 * I/O thread with results on the main thread. Both paths use the same view callbacks:
 * loginStarted, then loginSuccess or loginFailed. Both treat a returned string of "0" as success
 * and any other string as the failure message. Each path has its own Subscription field guarding
 * against overlap, and onDestroy releases both. saveAccount writes the credentials to
 * GlobalSharedPreference only when the remember-password setting is on.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.sp.GlobalSharedPreference;
import com.pelvenix.operation.ui.view.ILoginView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends IPresenter<ILoginView> {

    private IOauthService oauthService;
    private Subscription loginSubscription;
    private Subscription loginByDemoSubscription;

    public LoginPresenter(ILoginView iView) {
        super(iView);
        oauthService = new OauthServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(loginSubscription);
        unSubscribe(loginByDemoSubscription);
    }

    public void login(final String username, final String password) {
        // This guard covers only password logins; the demo path has its own field, so the two
        // kinds of login can run at the same time.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            return;
        }
        iView.loginStarted();
        loginSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The service call takes the password before the username, the reverse of this
                // method's own parameter order.
                return oauthService.login(password, username);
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
                        // The exception's toString, which includes its class name, becomes the
                        // failure text shown to the view.
                        iView.loginFailed(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        // The service returns a status string: "0" means logged in, and anything
                        // else is forwarded verbatim to loginFailed as the reason.
                        if (result.equals("0")) {
                            iView.loginSuccess();
                        } else {
                            iView.loginFailed(result);
                        }
                    }
                });
    }

    // 通过体验账户登录
    public void loginByDemo() {
        // Guarded separately from loginSubscription, so a demo login can start while a password
        // login is still running, and both report through the same view callbacks.
        if (loginByDemoSubscription != null && !loginByDemoSubscription.isUnsubscribed()) {
            return;
        }
        iView.loginStarted();
        loginByDemoSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return oauthService.loginByDemo();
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
                        // As in login, the full exception string is passed to the view.
                        iView.loginFailed(e.toString());
                    }

                    @Override
                    public void onNext(String result) {
                        if (result.equals("0")) {
                            iView.loginSuccess();
                        } else {
                            iView.loginFailed(result);
                        }
                    }
                });
    }

    /**
     * Does nothing when remember-password is off, so credentials stored earlier are left in place
     * rather than cleared.
     */
    public void saveAccount(String username, String password) {
        // A new preference object is created on each call instead of being kept by the presenter.
        GlobalSharedPreference preference = new GlobalSharedPreference();
        if (preference.isRememberPwd()) {
            preference.setUsername(username);
            preference.setPassword(password);
        }
    }

}
