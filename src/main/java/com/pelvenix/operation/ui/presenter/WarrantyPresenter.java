/*
 * Fetches one page of a device's warranty list and passes it to IWarrantyView. getWarrantyList
 * runs IOperationService on the io scheduler and delivers the result on the main thread. A
 * Subscription field stops an overlapping request, and onDestroy cancels it.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.WarrantyListData;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IWarrantyView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarrantyPresenter extends IPresenter<IWarrantyView> {
    private IOperationService iOperationService;
    private Subscription getWarrantySubscription;

    public WarrantyPresenter(IWarrantyView view) {
        super(view);
        iOperationService = new IOperationServiceImpl();
    }

    public void getWarrantyList(final String DeviceSN, final int pageNo) {
        // While a request is in flight, a new call returns immediately even with another DeviceSN
        // or pageNo, so a quick second page request is dropped rather than queued.
        if (getWarrantySubscription != null && !getWarrantySubscription.isUnsubscribed()) {
            return;
        }
        // Reported before subscribing, so "started" always precedes the result callbacks.
        iView.getWarrantyStarted();
        this.getWarrantySubscription = Observable
                .fromCallable(new Callable<WarrantyListData>() {
                    @Override
                    public WarrantyListData call() throws Exception {
                        return iOperationService.getWarrantyList(DeviceSN,pageNo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WarrantyListData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getWarrantyFailed();
                    }

                    @Override
                    public void onNext(WarrantyListData getWarrantyResponse) {
                        // There is no error-code check here, so getWarrantyFailed is reached only
                        // when the service call throws.
                        iView.getWarrantySuccess(getWarrantyResponse);

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(this.getWarrantySubscription);
    }
}
