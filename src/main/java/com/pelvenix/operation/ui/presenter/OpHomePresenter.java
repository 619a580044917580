/*
 * Loads a page of the maintain-plant list through the operation service, passing latitude and
 * longitude as strings along with the page number and orderByIndex. The blocking call runs on an
 * I/O thread and its result reaches the view on the main thread. One Subscription field blocks
 * overlapping loads, and onDestroy releases it. Error code "0" yields success with the full
 * response, other codes send the server's message, and exceptions send an empty message.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IMaintainPlantListView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpHomePresenter extends IPresenter<IMaintainPlantListView> {

    private IOperationService iOperationService;
    private Subscription getMaintainPlantListSubscription;

    public OpHomePresenter(IMaintainPlantListView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getMaintainPlantListSubscription);
    }

    public void getMaintainPlantList(final String latitude, final String longitude, final int pageNo, final int orderByIndex) {
        // While one page is loading, a request for another page is ignored, so fast scrolling
        // cannot fire duplicate loads but can skip a page request.
        if (getMaintainPlantListSubscription != null && !getMaintainPlantListSubscription.isUnsubscribed()) {
            return;
        }
        iView.getMaintainPlantListStarted();
        getMaintainPlantListSubscription = Observable.fromCallable(new Callable<GetMaintainPlantListResponse>() {
            @Override
            public GetMaintainPlantListResponse call() throws Exception {
                // The page size is fixed at 10 here, so callers choose only pageNo; changing it
                // means changing this literal.
                return iOperationService.getMaintainPlantList(latitude, longitude, pageNo, 10, orderByIndex);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetMaintainPlantListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Transport failures give the view an empty string, which lets it tell
                        // them apart from server errors that carry text.
                        iView.getMaintainPlantListFailed("");
                    }

                    @Override
                    public void onNext(GetMaintainPlantListResponse result) {
                        if (result.getErrorCode().equals("0")) {
                            // The whole response, not just its data, is handed to the view on
                            // success.
                            iView.getMaintainPlantListSuccess(result);
                        } else {
                            iView.getMaintainPlantListFailed(result.getErrorMsg());
                        }
                    }

                });

    }
}
