/*
 * Logs the user out through the operation service on an IO thread and reports the result to the
 * settings view on the Android main thread. Repeat calls are ignored while a logout is still
 * running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.ILoginOutView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends IPresenter<ILoginOutView> {
    private Subscription loginOutSubscription;
    private IOperationService iOperationService = new IOperationServiceImpl();
    public SettingPresenter(ILoginOutView iView) {
        super(iView);
    }

    public void loginOut(){
        if (loginOutSubscription != null && !loginOutSubscription.isUnsubscribed())
            return;
        iView.loginOutStarted();
        loginOutSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The Boolean from the service is handed to the view unchanged in onNext, so the
                // view decides what false means.
                return iOperationService.loginOut();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // Any exception is logged and reported through loginOutFailed, which takes no
                // message.
                iView.loginOutFailed();
            }

            @Override
            public void onNext(Boolean s) {
                iView.loginOutSuccess(s);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(loginOutSubscription);
    }
}
