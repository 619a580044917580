/*
 * Loads one page of the message list for the list screen. getNoticeList reports the start to the
 * view, fetches the page through the operation service on an io thread and reports success or
 * failure on the main thread. The single subscription field blocks overlapping loads and is
 * released in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetNoticeListResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IMessageView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @explain:消息列表逻辑
 */

public class HomeMessegePresenter extends IPresenter<IMessageView> {

    private IOperationService iOperationService;
    private Subscription getNoticeListSubscription;

    public HomeMessegePresenter(IMessageView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    /**
     * 获取消息列表
     *
     * @param pageNo 页码
     */
    public void getNoticeList(final int pageNo) {
        // While a load is running, any further call returns immediately, even for another page:
        // calling getNoticeList(2) while page 1 is loading neither starts a request nor calls
        // getNoticeListStarted.
        if (null != getNoticeListSubscription && !getNoticeListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getNoticeListStarted();
        final Observable<GetNoticeListResponse> modelObservable = Observable.fromCallable(
                new Callable<GetNoticeListResponse>() {
                    @Override
                    public GetNoticeListResponse call() throws Exception {
                        return iOperationService.getNoticeList(pageNo);
                    }
                }
        );
        getNoticeListSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetNoticeListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getNoticeListFailed();
                    }

                    @Override
                    public void onNext(GetNoticeListResponse noticeList) {
                        // Success requires error code "0"; a network or parsing exception goes to
                        // onError instead, so the view gets one of the two callbacks per load.
                        if ("0".equals(noticeList.getErrorCode())) {
                            iView.getNoticeListSuccess(noticeList);
                        } else {
                            iView.getNoticeListFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the list request, finished or not, to unSubscribe after the base teardown.
        unSubscribe(getNoticeListSubscription);
    }
}
