/*
 * Presenter that loads the account list off the main thread and reports the outcome to its view.
 * getAccountList signals start, runs the service query on the IO scheduler, then delivers success
 * or failure on the Android main thread. onDestroy releases the query's subscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetAccountListResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.AddAccountListView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:账户列表
 */
public class AddAccountListPresenter extends IPresenter<AddAccountListView> {

    private Subscription getAccountListSubscription;
    private IOperationService iOperationService = new IOperationServiceImpl();

    public AddAccountListPresenter(AddAccountListView iView) {
        super(iView);
    }

    public void getAccountList() {
        // Returns early while an earlier query is still subscribed, so repeated calls start only
        // one request and send no extra start callback.
        if (getAccountListSubscription != null && !getAccountListSubscription.isUnsubscribed()) {
            return;
        }

        iView.getAccountListStart();
        getAccountListSubscription = Observable.fromCallable(new Callable<GetAccountListResponse>() {
            @Override
            public GetAccountListResponse call() throws Exception {
                return iOperationService.getAccountList();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAccountListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by the service call ends up here and is reported as
                        // a failure with an empty message.
                        iView.getAccountListFail("");
                    }

                    @Override
                    public void onNext(GetAccountListResponse response) {
                        // An error code of "0" marks success. A null response or any other code is
                        // a failure, and the server's message is passed on when a response exists.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getAccountListSuccess(response.getData());
                        } else {
                            iView.getAccountListFail(response != null ? response.getErrorMsg() : "");
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the query's subscription through unSubscribe after the base class teardown.
        unSubscribe(getAccountListSubscription);
    }
}
