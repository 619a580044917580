/*
 * Loads two lists for a user on an invoice screen: saved invoice addresses and invoice titles.
 * Each comes from the network card service on an IO thread and is delivered to the view on the
 * main thread. The two loads use separate subscriptions, so they can run at the same time, and
 * each ignores repeat calls while its own request is in flight. The address load follows the same
 * steps as InvoiceAddressPresenter. onDestroy cancels both loads.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.model.InvoiceAddr;
import com.pelvenix.operation.model.InvoiceTitle;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.IInvoiceView;
import com.pelvenix.operation.utils.L;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoicePresenter extends IPresenter<IInvoiceView> {
    private INetworkCardService networkCardService = new NetworkCardServiceImpl();

    public InvoicePresenter(IInvoiceView iView) {
        super(iView);
    }

    /**
     * Guards only the address load; the title load has its own field below.
     */
    private Subscription getaddrListSubscription;

    /**
     * Lets the view show progress through getaddrListStarted, then passes the service's list
     * through unchanged.
     */
    public void getaddrList(final String userUid) {
        if (getaddrListSubscription != null && !getaddrListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getaddrListStarted();
        getaddrListSubscription = Observable.fromCallable(new Callable<List<InvoiceAddr>>() {
            @Override
            public List<InvoiceAddr> call() throws Exception {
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
                        // No error detail reaches the view; the Throwable is only logged.
                        iView.getaddrListFailed();
                    }

                    @Override
                    public void onNext(List<InvoiceAddr> result) {
                        iView.getaddrListSuccess(result);
                    }
                });
    }

    /**
     * Separate from the address guard, so a running address load never blocks a title load.
     */
    private Subscription getTitleListSubscription;

    /**
     * Same steps as getaddrList, but getTitleList on the service and the title callbacks on the
     * view.
     */
    public void getTitleList(final String userUid) {
        if (getTitleListSubscription != null && !getTitleListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getTitleListStarted();
        getTitleListSubscription = Observable.fromCallable(new Callable<List<InvoiceTitle>>() {
            @Override
            public List<InvoiceTitle> call() throws Exception {
                return networkCardService.getTitleList(userUid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InvoiceTitle>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        L.e(error);
                        // As with addresses, the view only learns that the load failed; the
                        // Throwable is only logged.
                        iView.getTitleListFailed();
                    }

                    @Override
                    public void onNext(List<InvoiceTitle> result) {
                        iView.getTitleListSuccess(result);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are handed to unSubscribe after the base cleanup; neither is checked
        // for null here first.
        super.onDestroy();
        unSubscribe(getaddrListSubscription);
        unSubscribe(getTitleListSubscription);
    }
}
