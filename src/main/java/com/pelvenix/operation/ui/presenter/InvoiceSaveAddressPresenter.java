/*
 * Saves an invoice mailing address for a user by running the network card service's blocking
 * saveInvoiceAddress call on an RxJava I/O thread and delivering its Boolean outcome to the view
 * on the Android main thread. A single Subscription field both keeps saves from overlapping and is
 * handed to the base class's unSubscribe in onDestroy. The view first hears
 * saveInvoiceAddressStarted, then either saveInvoiceAddressSuccess with the returned flag or
 * saveInvoiceAddressFailed when the call throws.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IInvoiceSaveAddressView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceSaveAddressPresenter extends IPresenter<IInvoiceSaveAddressView>  {
    private Subscription saveInvoiceAddressSubscription;
    private INetworkCardService networkCardService  = new NetworkCardServiceImpl();

    public InvoiceSaveAddressPresenter(IInvoiceSaveAddressView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(saveInvoiceAddressSubscription);
    }

    public void saveInvoiceAddress(final String userUid, final String userName, final String userPhone, final String detailedAddr, final String id){
        // A save still in flight turns a repeat call into a no-op, so a double tap sends one
        // request; once the stream ends, the subscription reports unsubscribed and a new save may
        // start.
        if ( saveInvoiceAddressSubscription != null && !saveInvoiceAddressSubscription.isUnsubscribed() ){
            return;
        }
        iView.saveInvoiceAddressStarted();
        saveInvoiceAddressSubscription = Observable.fromCallable(new Callable<Boolean >() {
            @Override
            public Boolean call() throws Exception {
                return networkCardService.saveInvoiceAddress(userUid, userName, userPhone, detailedAddr, id);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean >() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // The exception is only logged; the view gets no detail about why the save
                        // failed.
                        iView.saveInvoiceAddressFailed();
                    }

                    @Override
                    public void onNext(Boolean  result) {
                        // A false result still goes to the success callback, so the view must
                        // decide what a false flag means.
                        iView.saveInvoiceAddressSuccess(result);
                    }

                });
    }
}
