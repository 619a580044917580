/*
 * Loads paged operation records for either a company or a launch user and hands each page to the
 * view. Both loaders follow one pattern: skip if the same loader is still running, notify the view
 * that loading started, call the blocking service with the id and page number on the IO scheduler,
 * and deliver the result on the Android main thread. The two loaders track separate subscriptions,
 * so a company load does not block a launch user load. onDestroy releases both.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetCompanyOpRecordResponse;
import com.pelvenix.operation.api.response.GetlaunchUserOpRecordResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IServiceProviderRecordsView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceProviderRecordsPresenter extends IPresenter<IServiceProviderRecordsView> {
    private Subscription getCompanyOpRecordSubscription;
    private Subscription launchUserOpRecordSubscription;
    private IOperationService iOperationService = new IOperationServiceImpl();
    public ServiceProviderRecordsPresenter(IServiceProviderRecordsView iView) {
        super(iView);
    }
    public void getCompanyOpRecord(String companyUserId,Integer pageNo){
        // Only one page request per loader runs at a time. A second call, for example for page 2
        // while page 1 is loading, is dropped rather than queued, so the caller has to repeat it.
        if (getCompanyOpRecordSubscription != null && !getCompanyOpRecordSubscription.isUnsubscribed())
            return;
        iView.getCompanyOpRecordStarted();
        getCompanyOpRecordSubscription = Observable.fromCallable(new Callable<GetCompanyOpRecordResponse>() {
            @Override
            public GetCompanyOpRecordResponse call() throws Exception {
                // pageNo is passed through unchanged as an Integer, and no default page is chosen
                // here when it is null.
                return iOperationService.getCompanyOpRecord(companyUserId,pageNo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetCompanyOpRecordResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.getCompanyOpRecordFailed("");
            }

            @Override
            public void onNext(GetCompanyOpRecordResponse s) {
                // Success is signalled only by error code "0", and other codes forward errorMsg.
                // Thrown failures instead reach onError and send an empty message.
                if (s.getErrorCode().equals("0")) {
                    iView.getCompanyOpRecordSuccess(s);
                } else {
                    iView.getCompanyOpRecordFailed(s.getErrorMsg());
                }
            }
        });
    }
    public void launchUserOpRecord(String launchUserId, Integer pageNo){
        if (launchUserOpRecordSubscription != null && !launchUserOpRecordSubscription.isUnsubscribed())
            return;
        iView.launchUserOpRecordStarted();
        launchUserOpRecordSubscription = Observable.fromCallable(new Callable<GetlaunchUserOpRecordResponse>() {
            @Override
            public GetlaunchUserOpRecordResponse call() throws Exception {
                return iOperationService.launchUserOpRecord(launchUserId,pageNo);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetlaunchUserOpRecordResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.launchUserOpRecordFailed("");
            }

            @Override
            public void onNext(GetlaunchUserOpRecordResponse s) {
                if (s.getErrorCode().equals("0")) {
                    iView.launchUserOpRecordSuccess(s);
                } else {
                    iView.launchUserOpRecordFailed(s.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getCompanyOpRecordSubscription);
        unSubscribe(launchUserOpRecordSubscription);
    }
}
