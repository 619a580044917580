/*
 * Binds an Alipay account and loads the user's real-name info through the operation service. Each
 * method tells the view it started, runs one blocking service call on the io scheduler through
 * fromCallable, and reports on the main thread, with error code "0" meaning success. The two
 * Subscriptions are kept in fields that make a repeat call return early while its request is
 * pending, and onDestroy cancels both.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetPersonRealNameInfResponse;
import com.pelvenix.operation.api.response.SaveAlipayResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.BindAlipayView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindAlipayPresenter extends IPresenter<BindAlipayView> {
    private IOperationService iOperationService;
    /**
     * Each field keeps its value after its request ends, so the guards test isUnsubscribed as well
     * as null.
     */
    private Subscription saveAlipaySubscription;
    private Subscription getPersonRealNameInfSubscription;

    public BindAlipayPresenter(BindAlipayView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    public void saveAlipay(final String name, final String alipayAccount) {
        // Returns without notifying the view while an earlier save is still running. RxJava
        // unsubscribes after onError or onCompleted, so the next call after a result goes through.
        if (saveAlipaySubscription != null && !saveAlipaySubscription.isUnsubscribed()) {
            return;
        }
        iView.saveAlipayStart();
        saveAlipaySubscription = Observable.fromCallable(new Callable<SaveAlipayResponse>() {
            @Override
            public SaveAlipayResponse call() throws Exception {
                // The name and account are captured as finals and sent to the service unchanged
                // from the io thread.
                return iOperationService.saveAlipay(name, alipayAccount);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SaveAlipayResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the service leaves no response to read, so the view
                        // gets an empty message.
                        iView.saveAlipayFail("");
                    }

                    @Override
                    public void onNext(SaveAlipayResponse saveAlipayResponse) {
                        // A null response or a code other than "0" counts as failure. The null
                        // test keeps getErrorMsg from being read when there is no response.
                        if (saveAlipayResponse != null && saveAlipayResponse.getErrorCode().equals("0")) {
                            iView.saveAlipaySuccess();
                        } else {
                            iView.saveAlipayFail(saveAlipayResponse != null ? saveAlipayResponse.getErrorMsg() : "");
                        }
                    }
                });

    }

    public void getPersonRealNameInf() {
        if (getPersonRealNameInfSubscription != null && !getPersonRealNameInfSubscription.isUnsubscribed()) {
            return;
        }
        // Sits after the guard, so the start callback fires only when a request is really sent.
        iView.getPersonRealNameInfStart();
        getPersonRealNameInfSubscription = Observable.fromCallable(new Callable<GetPersonRealNameInfResponse>() {
            @Override
            public GetPersonRealNameInfResponse call() throws Exception {
                return iOperationService.getPersonRealNameInf();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPersonRealNameInfResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getPersonRealNameInfFailed("");
                    }

                    @Override
                    public void onNext(GetPersonRealNameInfResponse getPersonRealNameInfResponse) {
                        if (getPersonRealNameInfResponse != null && getPersonRealNameInfResponse.getErrorCode().equals("0")) {
                            // The real-name data is handed to the view as the server returned it.
                            iView.getPersonRealNameInfSuccess(getPersonRealNameInfResponse.getData());
                        } else {
                            iView.getPersonRealNameInfFailed(getPersonRealNameInfResponse.getErrorMsg());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the two requests is still pending, so no callback reaches a
        // destroyed view.
        unSubscribe(saveAlipaySubscription);
        unSubscribe(getPersonRealNameInfSubscription);
    }

}
