/*
 * Fetches a page of operation offices through the operation service, with the caller choosing page
 * size, sort order, type and coordinates. The call runs on an I/O thread and reports on the main
 * thread. One Subscription field blocks overlapping requests and is released in onDestroy. Error
 * code "0" passes the full response to getOpOfficeListSuccess, other codes pass the server's
 * errorMsg, and exceptions pass an empty message.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetOpOfficeListResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IOpLibListView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpLibPresenter extends IPresenter<IOpLibListView> {

    private IOperationService iOperationService;
    /**
     * Although it is named after the plant list, this field tracks the office list request.
     */
    private Subscription getMaintainPlantListSubscription;
    public OpLibPresenter(IOpLibListView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getMaintainPlantListSubscription);
    }

    /**
     * longitude and latitude are boxed Doubles, so null can reach the service unchanged; note that
     * the service call receives longitude before latitude.
     */
    public void getOpOfficeList(final int pageNo, final int pageSize, final int orderBy, final int type, final Double longitude, final Double latitude) {
        // A second request, even for a different page or type, is ignored while one is pending.
        if ( getMaintainPlantListSubscription != null && !getMaintainPlantListSubscription.isUnsubscribed() ){
            return;
        }
        iView.getOpOfficeListStarted();
        getMaintainPlantListSubscription = Observable.fromCallable(new Callable<GetOpOfficeListResponse>() {
            @Override
            public GetOpOfficeListResponse call() throws Exception {
                return iOperationService.getOpOfficeList(pageNo, pageSize, orderBy, type, longitude, latitude);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetOpOfficeListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // The exception is logged, and the view is told only that the request
                        // failed, with no text.
                        iView.getOpOfficeListFailed("");
                    }

                    @Override
                    public void onNext(GetOpOfficeListResponse result ) {
                        // Only error code "0" counts as success; any other code surfaces the
                        // server's own message.
                        if( result.getErrorCode().equals("0") ){
                            iView.getOpOfficeListSuccess(result);
                        }else {
                            iView.getOpOfficeListFailed(result.getErrorMsg());
                        }
                    }

                });

    }
}
