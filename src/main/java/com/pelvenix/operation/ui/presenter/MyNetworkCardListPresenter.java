/*
 * Pages through a user's expired network cards by calling the network card service on an I/O
 * thread and handing the whole response to the view on the main thread. The date range is not a
 * parameter; it is read from the view's getStartTime and getEndTime when the callable runs. One
 * Subscription field guards against overlapping requests and is released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetExpiredCardResponse;
import com.pelvenix.operation.service.INetworkCardService;
import com.pelvenix.operation.service.impl.NetworkCardServiceImpl;
import com.pelvenix.operation.ui.view.INetworkCardListView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyNetworkCardListPresenter extends IPresenter<INetworkCardListView> {
    private INetworkCardService networkCardService;
    /**
     * Despite its name, this field holds the expired-card list request, not an order list.
     */
    private Subscription getOrderListSubscription;
    public MyNetworkCardListPresenter(INetworkCardListView iView) {
        super(iView);
        networkCardService = new NetworkCardServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getOrderListSubscription);
    }

    public void getExpiredCardList(final String userUid, final int pageNo){
        // A request for page 2 made while page 1 is still loading is dropped, so the caller must
        // retry after the first load finishes.
        if ( getOrderListSubscription != null && !getOrderListSubscription.isUnsubscribed() ){
            return;
        }
        iView.getExpiredCardListStarted();
        getOrderListSubscription = Observable.fromCallable(new Callable<GetExpiredCardResponse>() {
            @Override
            public GetExpiredCardResponse call() throws Exception {
                // The view's start and end times are read on the I/O thread when the request
                // executes, not when getExpiredCardList is called, so changes made in between are
                // picked up.
                return networkCardService.getExpiredCardList(userUid, pageNo, iView.getStartTime(), iView.getEndTime());
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetExpiredCardResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Only exceptions take this path; the view receives no message.
                        iView.getExpiredCardListFailed();
                    }

                    @Override
                    public void onNext( GetExpiredCardResponse result ) {
                        // There is no error-code check here: every returned response goes to the
                        // success callback, and the view must inspect it.
                        iView.getExpiredCardListSuccess(result);
                    }

                });
    }

}
