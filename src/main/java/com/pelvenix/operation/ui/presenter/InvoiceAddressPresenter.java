/*
 * Loads a user's invoice address list from the network card service on an IO thread and passes it
 * to the view on the main thread. A start callback fires before the load and a failure callback
 * after any thrown error. A repeated call while a load is running is ignored, and onDestroy
 * cancels a pending load.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IInvoiceAddressView;
import com.pelvenix.operation.utils.L;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceAddressPresenter extends IPresenter<IInvoiceAddressView> {
    private INetworkCardService networkCardService = new NetworkCardServiceImpl();
    private Subscription getaddrListSubscription;

    public InvoiceAddressPresenter(IInvoiceAddressView iView) {
        super(iView);
    }

    /**
     * userUid goes straight to the service. Whatever list comes back is handed to the view
     * unchanged, with no filtering or sorting.
     */
    public void getaddrList(final String userUid) {
        if (getaddrListSubscription != null && !getaddrListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getaddrListStarted();
        getaddrListSubscription = Observable.fromCallable(new Callable<List<InvoiceAddr>>() {
            @Override
            public List<InvoiceAddr> call() throws Exception {
                // Runs inside fromCallable on an IO thread, so a blocking call is fine here; an
                // exception ends in onError.
                return networkCardService.getaddrList(userUid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InvoiceAddr>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        L.e(error);
                        // The failure callback carries no detail; the error reaches only the L.e
                        // log.
                        iView.getaddrListFailed();
                    }

                    @Override
                    public void onNext(List<InvoiceAddr> result) {
                        iView.getaddrListSuccess(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getaddrListSubscription);
    }
}
