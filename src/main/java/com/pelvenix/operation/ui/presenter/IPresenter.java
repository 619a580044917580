/*
 * A screen builds its presenter with itself as the view, may call onCreate before the first
 * request and calls onDestroy when it goes away. Subclasses run their requests, register the
 * subscriptions with addSubscription and report results to iView. The shared CompositeSubscription
 * is created on first use and again after onDestroy, so a presenter can keep registering requests
 * after being destroyed.
 */
package com.pelvenix.operation.ui.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.pelvenix.operation.manager.ActivityManager;
import com.pelvenix.operation.ui.view.IView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view the results go to, and cancels the requests a presenter
 * still has in flight when its screen goes away.
 */
public class IPresenter<V extends IView> {

    /**
     * Where results are reported; set once in the constructor.
     */
    protected V iView;

    /**
     * The screen the view lives on: the view itself when it is an activity, the host activity
     * of a fragment view, else the activity in front. Presenters start screens and compress
     * pictures with it.
     */
    protected Context mContext;

    /**
     * Requests registered through addSubscription; all of them are cancelled in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    public IPresenter(V iView) {
        this.iView = iView;
        // An activity view is its own context.
        if (iView instanceof Context) {
            mContext = (Context) iView;
        } else if (iView instanceof Fragment) {
            // A fragment not yet attached gives null here, which falls through to the next step.
            mContext = ((Fragment) iView).getActivity();
        }
        if (mContext == null) {
            // Last resort; mContext can still be null if no current activity is known.
            mContext = ActivityManager.getInstance().getCurrentActivity();
        }
    }

    /**
     * Called by a screen when it starts using the presenter; subclasses set up there what they
     * need before their first request.
     */
    public void onCreate() {
    }

    /**
     * Keeps a request so that onDestroy cancels it.
     */
    protected void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // In RxJava 1, adding to an unsubscribed composite cancels the new subscription at once,
        // so a fresh composite is made instead.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    /**
     * Cancels one request; a null or finished subscription is left alone.
     */
    protected void unSubscribe(Subscription subscription) {
        // Leaves subscriptions alone once they have finished or been cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Called by the screen when it is destroyed. Subclasses cancel their own subscription fields
     * after calling this.
     */
    public void onDestroy() {
        if (compositeSubscription != null) {
            // Cancels every registered request; clearing the field lets addSubscription start a
            // fresh composite later.
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
    }
}
