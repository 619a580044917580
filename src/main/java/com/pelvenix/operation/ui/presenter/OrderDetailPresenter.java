/*
 * Shows one order's details and deletes an order, each through OrderService on an I/O thread with
 * results on the main thread. Two independent Subscription fields guard the two actions and are
 * both released in onDestroy, so a delete can start while the details are still loading. Loading
 * details treats any returned MyOrderDetail as success. Deleting checks error code "0" and reports
 * failures without a message.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.OrderNoResponse;
import com.pelvenix.operation.model.MyOrderDetail;
import com.pelvenix.operation.service.IOrderService;
import com.pelvenix.operation.service.impl.OrderServiceImpl;
import com.pelvenix.operation.ui.view.IOrderDetailView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter  extends IPresenter<IOrderDetailView> {

    private IOrderService orderService;
    /**
     * This field guards only detail loads; deleteOrderSubscription below is separate, so each
     * action blocks only its own repeats.
     */
    private Subscription orderDetailSubscription;
    private Subscription  deleteOrderSubscription;

    public OrderDetailPresenter(IOrderDetailView iView) {
        super(iView);
        orderService  = new OrderServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(orderDetailSubscription);
        unSubscribe(deleteOrderSubscription);

    }

    /**
     * Despite the List in its name, this loads a single MyOrderDetail for orderNo.
     */
    public void getOrderDetailList(final String orderNo) {
        if ( orderDetailSubscription != null && !orderDetailSubscription.isUnsubscribed() ){
            return;
        }
        iView.getOrderDetailStarted();
        orderDetailSubscription = Observable.fromCallable(new Callable<MyOrderDetail>() {
            @Override
            public MyOrderDetail call() throws Exception {
                // No status is checked: the object the service returns goes straight to
                // getOrderDetailSuccess, and only a thrown exception counts as failure.
                return orderService.getOrderDetail(orderNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyOrderDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Failure carries no message, so the view shows a generic failure state.
                        iView.getOrderDetailFailed();
                    }

                    @Override
                    public void onNext(MyOrderDetail result) {
                        iView.getOrderDetailSuccess(result);
                    }

                });

    }

    /**
     * The parameter named mCardNo is what the service's deleteOrder receives as its key.
     */
    public void deleteOrder(final String  mCardNo){
        if ( deleteOrderSubscription != null && !deleteOrderSubscription.isUnsubscribed() ){
            return;
        }
        iView.deleteOrderStarted();
        deleteOrderSubscription = Observable.fromCallable(new Callable<OrderNoResponse>() {
            @Override
            public OrderNoResponse call() throws Exception {
                return orderService.deleteOrder(mCardNo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderNoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.deleteOrderFailed();
                    }

                    @Override
                    public void onNext(OrderNoResponse result ) {
                        // Writing "0".equals(...) means a null error code falls to the failure
                        // branch instead of throwing.
                        if( "0".equals(result.getErrorCode()) ){
                            iView.deleteOrderSuccess();
                        }else {
                            // Server rejections and exceptions both call deleteOrderFailed without
                            // a message, so the view cannot tell them apart.
                            iView.deleteOrderFailed();
                        }
                    }

                });

    }

}
