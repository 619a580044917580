/*
 * Loads the current user's profile and whether a password has been set, each through a blocking
 * IOperationService call run on an IO thread, with results delivered to UserInfoView on the
 * Android main thread. Each request has its own Subscription field. That field both blocks a
 * second concurrent request of the same kind and lets onDestroy release it. Every accepted request
 * first calls the view's Start callback, then either Success or Fail. A response counts as
 * successful only when its error code is the string "0".
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetIfSetPasswordResponse;
import com.pelvenix.operation.api.response.GetUserInfoResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.UserInfoView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends IPresenter<UserInfoView> {

    /**
     * Each presenter creates its own service instance, and every request goes through it on an IO
     * thread.
     */
    private IOperationService iOperationService = new IOperationServiceImpl();
    private Subscription userInfoSubscription;
    private Subscription getIfSetPasswordSubscription;

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    public void getUserInfo() {
        // While a request is in flight its subscription stays subscribed, so a repeated call
        // returns without notifying the view. Once the stream terminates, RxJava marks the
        // subscription unsubscribed and the next call starts a new request.
        if (userInfoSubscription != null && !userInfoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getUserInfoStart();
        userInfoSubscription = Observable.fromCallable(new Callable<GetUserInfoResponse>() {
            @Override
            public GetUserInfoResponse call() throws Exception {
                return iOperationService.getUserInfo();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by getUserInfo() inside the callable arrive here. They
                        // are reported with an empty message, because the exception text is not
                        // passed on.
                        iView.getUserInfoFail("");
                    }

                    @Override
                    public void onNext(GetUserInfoResponse response) {
                        // A null response is treated as failure and reported with an empty
                        // message. A non-"0" code such as "1001" passes the server's error message
                        // instead.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getUserInfoSuccess(response.getData());
                        } else {
                            iView.getUserInfoFail(response != null ?
                                    response.getErrorMsg() : "");
                        }
                    }
                });
    }

    public void getIfSetPassword() {
        if (getIfSetPasswordSubscription != null && !getIfSetPasswordSubscription.isUnsubscribed()) {
            return;
        }
        iView.getIfSetPasswordStart();
        getIfSetPasswordSubscription = Observable.fromCallable(new Callable<GetIfSetPasswordResponse>() {
            @Override
            public GetIfSetPasswordResponse call() throws Exception {
                return iOperationService.getIfSetPassword();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIfSetPasswordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getIfSetPasswordFail("");
                    }

                    @Override
                    public void onNext(GetIfSetPasswordResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getIfSetPasswordSuccess(response);
                        } else {
                            iView.getIfSetPasswordFail(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(userInfoSubscription);
        unSubscribe(getIfSetPasswordSubscription);
    }
}
