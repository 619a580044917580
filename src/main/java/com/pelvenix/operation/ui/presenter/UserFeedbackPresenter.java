/*
 * Submits user feedback, consisting of contact details and suggestion text, through the OAuth
 * service on an IO thread and reports the result to the view on the Android main thread. New
 * submissions are ignored while one is still running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOauthService;
import com.pelvenix.operation.service.impl.OauthServiceImpl;
import com.pelvenix.operation.ui.view.IUserFeedbackView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserFeedbackPresenter extends IPresenter<IUserFeedbackView> {
    private Subscription userFeedbackSubscription;
    private IOauthService oauthService = new OauthServiceImpl();
    public UserFeedbackPresenter(IUserFeedbackView iView) {
        super(iView);
    }
    /**
     * 建议反馈信息
     */
    public void userFeedbackInfo(String ContactInfo, String SugContext){
        if (userFeedbackSubscription != null && !userFeedbackSubscription.isUnsubscribed())
            return;
        iView.userFeedbackStarted();
        // fromCallable defers the service call until subscription, and subscribeOn moves it to the
        // IO scheduler so the network call stays off the main thread.
        userFeedbackSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return oauthService.userFeedback(ContactInfo, SugContext);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // Thrown failures pass their exception to the view, while a false result passes
                // null instead, so userFeedbackFailed must accept a null cause.
                iView.userFeedbackFailed(e);
            }

            @Override
            public void onNext(Boolean flag) {
                if (flag){
                    iView.userFeedbackSuccess();
                }else {
                    iView.userFeedbackFailed(null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(userFeedbackSubscription);
    }
}
