/*
 * Loads one message's details by id, or an order by its order number, for the message-detail
 * screen. Each public method first tells the view it has started. It then runs the blocking
 * service call on the RxJava io scheduler through fromCallable and delivers exactly one success or
 * failure callback on the Android main thread. Each request kind keeps its own Subscription field,
 * which is the handle released in onDestroy and also marks that a request of that kind is still
 * running.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetNoticeInfoResponse;
import com.pelvenix.operation.api.response.OpOrderResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IDetailMessageView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @explain:消息详情页逻辑
 */

public class HomeMessegeDetailPresenter extends IPresenter<IDetailMessageView> {

    /**
     * Created once in the constructor and shared by both requests; its methods are only invoked
     * inside the callables, so they run on io threads.
     */
    private IOperationService iOperationService;
    private Subscription getNoticeInfoSubscription;
    private Subscription getOrderByNoSubscription;

    public HomeMessegeDetailPresenter(IDetailMessageView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    /**
     * 根据消息ID获取消息详情页信息
     *
     * @param id 信息ID
     */
    public void getNoticeInfo(final String id) {
        // A live subscription means a detail request is still in flight, so a second call is
        // dropped without calling getNoticeInfoStarted; once the stream ends the subscriber is
        // unsubscribed and the next call goes through.
        if (null != getNoticeInfoSubscription && !getNoticeInfoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getNoticeInfoStarted();
        final Observable<GetNoticeInfoResponse> modelObservable = Observable.fromCallable(
                new Callable<GetNoticeInfoResponse>() {
                    @Override
                    public GetNoticeInfoResponse call() throws Exception {
                        // Runs on an io thread because of subscribeOn below; an exception thrown
                        // here reaches onError instead of the caller.
                        return iOperationService.getNoticeInfo(id);
                    }
                }
        );
        getNoticeInfoSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetNoticeInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getNoticeInfoFailed();
                    }

                    @Override
                    public void onNext(GetNoticeInfoResponse noticeInfo) {
                        // Only error code "0" counts as success; any other code, including a null
                        // one, goes to the failure callback.
                        if ("0".equals(noticeInfo.getErrorCode())) {
                            iView.getNoticeInfoSuccess(noticeInfo);
                        } else {
                            iView.getNoticeInfoFailed();
                        }
                    }
                });
    }

    /**
     * 通过订单编号获取订单信息
     *
     * @param orderNo 订单编号
     */
    public void getOrderByNo(final String orderNo) {
        if (null != getOrderByNoSubscription && !getOrderByNoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getOrderByNoStarted();
        final Observable<OpOrderResponse> modelObservable = Observable.fromCallable(
                new Callable<OpOrderResponse>() {
                    @Override
                    public OpOrderResponse call() throws Exception {
                        return iOperationService.getOrderByNo(orderNo);
                    }
                }
        );
        getOrderByNoSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OpOrderResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getOrderByNoFailed();
                    }

                    @Override
                    public void onNext(OpOrderResponse opOrderResponse) {
                        // Unlike the notice path, a null response is checked here and reported as
                        // a failure.
                        if (opOrderResponse != null && "0".equals(opOrderResponse.getError_code())) {
                            iView.getOrderByNoSuccess(opOrderResponse);
                        } else {
                            iView.getOrderByNoFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both request handles are passed to unSubscribe after the base teardown, whether they
        // finished or are still in flight.
        unSubscribe(getNoticeInfoSubscription);
        unSubscribe(getOrderByNoSubscription);
    }
}
