/*
 * Submits an apply request with a price and a type through the operation service, running the
 * blocking call on an I/O thread and reporting on the main thread. One Subscription field blocks a
 * second submission while the first is pending and is released in onDestroy. The view hears
 * applyStarted, then applySuccess with the full response when the error code is "0", applyFailed
 * with the server's message for other codes, or applyFailed with an empty string on an exception.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.ApplyResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IOpMarginView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpMarginPresenter extends IPresenter<IOpMarginView> {

    private IOperationService iOperationService;
    /**
     * Named after plant lists, this field guards the apply request; a repeat tap while an apply is
     * pending is ignored, so one tap cannot submit twice.
     */
    private Subscription getMaintainPlantListSubscription;
    public OpMarginPresenter(IOpMarginView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getMaintainPlantListSubscription);
    }

    /**
     * price is a boxed Double and is passed to the service unchanged, including null.
     */
    public void apply(final Double price, final int type){
        if ( getMaintainPlantListSubscription != null && !getMaintainPlantListSubscription.isUnsubscribed() ){
            return;
        }
        iView.applyStarted();
        getMaintainPlantListSubscription = Observable.fromCallable(new Callable<ApplyResponse>() {
            @Override
            public ApplyResponse call() throws Exception {
                return iOperationService.apply(price, type);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApplyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // An empty message marks a transport failure, as opposed to a server
                        // rejection, which carries text.
                        iView.applyFailed("");
                    }

                    @Override
                    public void onNext(ApplyResponse result ) {
                        // Success requires error code "0"; the whole ApplyResponse goes to the
                        // view so it can read any returned fields.
                        if( result.getErrorCode().equals("0") ){
                            iView.applySuccess(result);
                        }else {
                            iView.applyFailed(result.getErrorMsg());
                        }
                    }

                });
    }


}
