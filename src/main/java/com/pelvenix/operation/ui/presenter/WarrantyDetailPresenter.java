/*
 * Fetches the warranty detail of one device by serial number and hands it to the
 * IWarrantyDetailView. getDeviceWarranty runs IOperationService on the io scheduler and delivers
 * the result on the main thread. It keeps the Subscription in a field that blocks overlapping
 * requests, and onDestroy cancels that field.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.WarrantyDetail;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IWarrantyDetailView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarrantyDetailPresenter extends IPresenter<IWarrantyDetailView> {
    private IOperationService iOperationService;
    private Subscription getDeviceWarrantySubscription;

    public WarrantyDetailPresenter(IWarrantyDetailView view) {
        super(view);
        iOperationService = new IOperationServiceImpl();
    }

    public void getDeviceWarranty(final String DeviceSN) {
        // Skips the request while the previous one is still running. Once that one ends, the
        // subscription reports unsubscribed and a new call goes through, even for a different
        // DeviceSN.
        if (getDeviceWarrantySubscription != null && !getDeviceWarrantySubscription.isUnsubscribed()) {
            return;
        }
        // Reported before subscribing, so the view always sees "started" ahead of the result.
        iView.getDeviceWarrantyStarted();
        this.getDeviceWarrantySubscription = Observable
                .fromCallable(new Callable<WarrantyDetail>() {
                    @Override
                    public WarrantyDetail call() throws Exception {
                        return iOperationService.getDeviceWarranty(DeviceSN);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WarrantyDetail>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getDeviceWarrantyFailed();
                    }

                    @Override
                    public void onNext(WarrantyDetail getDeviceWarrantyResponse) {

                        // The result is passed on without any error-code check, so the view's
                        // failure callback fires only when the service call throws.
                        iView.getDeviceWarrantySuccess(getDeviceWarrantyResponse);

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(this.getDeviceWarrantySubscription);
    }
}
