/*
 * Fetches two detail records for a service provider screen: a company's detail by company user id,
 * and a launch user's detail by launch user id. Each runs off the main thread and reports its
 * outcome to the view. Each request follows the same path: a guard against a request already
 * running, a started callback, a blocking service call on the IO scheduler, then success or
 * failure callbacks delivered on the Android main thread. The two requests keep separate
 * subscriptions, so both can run at once, and onDestroy releases both.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetServiceCompanyDetailResponse;
import com.pelvenix.operation.api.response.GetlaunchUserDetailResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IServiceProviderDesView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceProviderDesPresenter extends IPresenter<IServiceProviderDesView> {
    /**
     * Holds the running company-detail request, and a new call is ignored while it is not
     * unsubscribed. RxJava unsubscribes it after onError or onCompleted, which lets the next call
     * through.
     */
    private Subscription getServiceCompanyDetailSubscription;
    private Subscription aunchUserDetailSubscription;
    private IOperationService iOperationService = new IOperationServiceImpl();
    public ServiceProviderDesPresenter(IServiceProviderDesView iView) {
        super(iView);
    }

    public void getServiceCompanyDetail(String companyUserId){
        if (getServiceCompanyDetailSubscription != null && !getServiceCompanyDetailSubscription.isUnsubscribed())
            return;
        iView.getServiceCompanyDetailStarted();
        getServiceCompanyDetailSubscription = Observable.fromCallable(new Callable<GetServiceCompanyDetailResponse>() {
            @Override
            public GetServiceCompanyDetailResponse call() throws Exception {
                return iOperationService.getServiceCompanyDetail(companyUserId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetServiceCompanyDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                // Transport or parsing failures carry no server message, so the view gets an empty
                // string and must supply its own text.
                iView.getServiceCompanyDetailFailed("");
            }

            @Override
            public void onNext(GetServiceCompanyDetailResponse s) {
                // An error code of "0" counts as success, and any other code, such as "3", passes
                // the server's errorMsg to the failure callback. A null error code would throw
                // here, and RxJava routes that exception to onError.
                if (s.getErrorCode().equals("0")) {
                    iView.getServiceCompanyDetailSuccess(s);
                } else {
                    iView.getServiceCompanyDetailFailed(s.getErrorMsg());
                }
            }
        });
    }
    public void aunchUserDetail(String launchUserId){
        if (aunchUserDetailSubscription != null && !aunchUserDetailSubscription.isUnsubscribed())
            return;
        iView.aunchUserDetailStarted();
        aunchUserDetailSubscription = Observable.fromCallable(new Callable<GetlaunchUserDetailResponse>() {
            @Override
            public GetlaunchUserDetailResponse call() throws Exception {
                return iOperationService.aunchUserDetail(launchUserId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetlaunchUserDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                L.e(e);
                iView.aunchUserDetailFailed("");
            }

            @Override
            public void onNext(GetlaunchUserDetailResponse s) {
                if (s.getErrorCode().equals("0")) {
                    iView.aunchUserDetailSuccess(s);
                } else {
                    iView.aunchUserDetailFailed(s.getErrorMsg());
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        unSubscribe(getServiceCompanyDetailSubscription);
        unSubscribe(aunchUserDetailSubscription);
    }
}
