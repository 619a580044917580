/*
 * Logs a user in and, on success, records the session in the local user held by LocalAuthManager.
 * login hashes the password to MD5, subscribes to the observable login call on the io scheduler
 * and observes on the main thread; a request still subscribed blocks a new one. The user uid,
 * token and device SN stored here are read back by NetCheckMenuPwdPresenter and
 * NetComConfigPresenter. onDestroy hands the subscription to unSubscribe.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.pelvenix.operation.api.response.LoginResponse;
import com.norverio.connection.net.view.ILoginView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginTeamPresenter extends IPresenter<ILoginView> {

    private Subscription loginSubscription;

    public LoginTeamPresenter(ILoginView iView) {
        super(iView);
    }

    public void login(String userName, String password, String sn) {
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            return;
        }
        iView.loginStarted();
        // The password is sent only as the MD5 digest produced by StringUtils.stringToMD5.
        loginSubscription = JsonHttpClient.getInstence().getJsonApiService()
                .login(userName, StringUtils.stringToMD5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.loginFailed("");
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            // The view is told of success before the session fields are stored, so
                            // any code the view runs synchronously in loginSuccess still sees the
                            // previous user uid, token and SN.
                            iView.loginSuccess();
                            LocalAuthManager.getInstance().getLocalUser().setDeviceType(response.getBean().getCloudUserType());
                            LocalAuthManager.getInstance().getLocalUser().setUserUid(response.getBean().getUserUid());
                            LocalAuthManager.getInstance().getLocalUser().setToken(response.getToken());
                            // The SN stored is the one the caller passed in, not one from the
                            // response; NetComConfigPresenter later sends it as the device SN.
                            LocalAuthManager.getInstance().getLocalUser().setDeviceSn(sn);
                        } else {
                            iView.loginFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(loginSubscription);
    }
}
