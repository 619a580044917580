/*
 * Loads one page of a user's orders off the main thread and reports the outcome to an IOrderView.
 * getOrderList calls the view's started callback first, runs the blocking service call on the IO
 * scheduler, and delivers the response on the Android main thread. There an error code of "0"
 * means success. The orderListSubscription field doubles as an in-flight flag, and onDestroy
 * passes it to unSubscribe.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetOrderlistResponse;
import com.pelvenix.operation.service.IOrderService;
import com.pelvenix.operation.service.impl.OrderServiceImpl;
import com.pelvenix.operation.ui.view.IOrderView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends IPresenter<IOrderView> {

    private IOrderService orderService = new OrderServiceImpl();
    private Subscription orderListSubscription;

    public OrderListPresenter(IOrderView view) {
        super(view);
    }


    public void getOrderList(final String userUid, final int pageNo) {
        // A call made while a page is still loading returns without notifying the view, so a
        // different pageNo passed meanwhile is dropped, not queued. After fromCallable emits its
        // one response and completes, RxJava marks the subscription unsubscribed and the next call
        // goes through.
        if (orderListSubscription != null && !orderListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getOrderStarted();
        orderListSubscription = Observable.fromCallable(new Callable<GetOrderlistResponse>() {
            @Override
            public GetOrderlistResponse call() throws Exception {
                return orderService.getOrderList(userUid, pageNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetOrderlistResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getOrderFailed();
                    }

                    @Override
                    public void onNext(GetOrderlistResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.getOrderSuccess(response);
                        } else {
                            iView.getOrderFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(orderListSubscription);
    }
}
