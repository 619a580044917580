/*
 * Collects RxJava subscriptions in a CompositeSubscription created on first use. Both methods lock
 * the presenter, so adding and clearing from different threads never interleave.
 */
package com.norverio.connection.wifi.udpApi.Imp;

import com.norverio.connection.wifi.udpApi.present.BasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps their running requests so unsubcrible can stop them all. After
 * unsubcrible the presenter can start new requests.
 */
public class BasePresenterImpl implements BasePresenter {

    private CompositeSubscription mCompositeSubscription;

    protected synchronized void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public synchronized void unsubcrible() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Dropped because an unsubscribed CompositeSubscription at once unsubscribes anything
            // added later; the next addSubscription creates a fresh one.
            mCompositeSubscription = null;
        }
    }
}
