/*
 * Sends an invoice title, built by the caller as a string map, to the network card service on an
 * IO thread and reports the result to the view on the main thread. Success needs error code "0"
 * and passes the saved id to the view. Any other code, or a thrown error, calls the same
 * no-argument failure callback, so the view cannot tell those cases apart. Only one save runs at a
 * time, and onDestroy cancels one still pending.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.SaveInvoiceTitleResponse;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IInvoiceDetailView;
import com.pelvenix.operation.utils.L;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceDetailPresenter extends IPresenter<IInvoiceDetailView> {
    private INetworkCardService networkCardService = new NetworkCardServiceImpl();

    public InvoiceDetailPresenter(IInvoiceDetailView iView) {
        super(iView);
    }

    private Subscription saveInvoiceTitleSubscription;

    /**
     * The map is passed to the service as given; this presenter neither checks nor adds keys. A
     * second call during a save is ignored without telling the view.
     */
    public void saveInvoiceTitle(final Map<String, String> map) {
        if (saveInvoiceTitleSubscription != null && !saveInvoiceTitleSubscription.isUnsubscribed()) {
            return;
        }
        iView.saveInvoiceTitleStarted();
        saveInvoiceTitleSubscription = Observable.fromCallable(new Callable<SaveInvoiceTitleResponse>() {
            @Override
            public SaveInvoiceTitleResponse call() throws Exception {
                // Blocking service call made on the IO thread; an exception here becomes onError.
                return networkCardService.saveInvoiceTitle(map);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SaveInvoiceTitleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        L.e(error);
                        iView.saveInvoiceTitleFailed();
                    }

                    @Override
                    public void onNext(SaveInvoiceTitleResponse result) {
                        // Only the exact error code string "0" counts as success; result.getId()
                        // is read only in that branch.
                        if (result.getErrorCode().equals("0")) {
                            iView.saveInvoiceTitleSuccess(result.getId());
                        } else {
                            iView.saveInvoiceTitleFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(saveInvoiceTitleSubscription);
    }
}
