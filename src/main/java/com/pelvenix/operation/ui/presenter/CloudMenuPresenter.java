/*
 * Fetches the cloud menu for a given type off the main thread and hands the result to the cloud
 * menu view. getCloudMenu ignores calls while a previous fetch is still subscribed, signals the
 * start, runs the service call on an IO scheduler and delivers the response on the Android main
 * thread. onDestroy releases the one stored subscription.
 */
package com.pelvenix.operation.ui.presenter;

import com.norverio.connection.net.response.GetCloudMenuResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.ICloudMenuView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudMenuPresenter extends IPresenter<ICloudMenuView> {

    private IOperationService iOperationService = new IOperationServiceImpl();

    private Subscription getCloudMenuSubscription;

    public CloudMenuPresenter(ICloudMenuView iView) {
        super(iView);
    }

    public void getCloudMenu(final String type) {
        if (getCloudMenuSubscription != null) {
            if (!getCloudMenuSubscription.isUnsubscribed()) {
                return;
            }
        }
        iView.getCloudMenuStarted();
        // fromCallable defers the service call until subscription, so the work runs on the IO
        // thread chosen by subscribeOn rather than on the caller's thread.
        getCloudMenuSubscription = Observable.fromCallable(new Callable<GetCloudMenuResponse>() {
            @Override
            public GetCloudMenuResponse call() throws Exception {
                return iOperationService.getCloudMenu(type);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCloudMenuResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getCloudMenuFailed(e.toString());
                    }

                    @Override
                    public void onNext(GetCloudMenuResponse response) {
                        // Success needs both error code "0" and non-null data; putting the literal
                        // first sends a null error code down the failure path instead of throwing.
                        if (("0").equals(response.getErrorCode()) && response.getData() != null) {
                            iView.getCloudMenuSuccess(response.getData());
                        } else {
                            iView.getCloudMenuFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getCloudMenuSubscription);
    }
}
