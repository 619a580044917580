package com.norverio.connection.net.presenter;

import com.norverio.connection.net.view.IView;

import rx.Subscription;

/**
 * Base of the cloud presenters: holds the view the results go to, and cancels the requests a
 * presenter still has in flight when its screen goes away.
 */
public class IPresenter<V extends IView> {

    protected V iView;

    public IPresenter(V iView) {
        this.iView = iView;
    }

    /**
     * Called by the screen when it is destroyed. Subclasses cancel their own subscriptions after
     * calling this.
     */
    public void onDestroy() {
    }

    /**
     * Cancels one request; a null or finished subscription is left alone.
     */
    protected void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
