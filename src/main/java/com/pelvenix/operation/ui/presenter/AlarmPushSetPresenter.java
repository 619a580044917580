/*
 * Loads and saves the alarm push settings through the operation service, with each call on the io
 * scheduler and each result on the main thread. getAlarmSetting passes the settings bean straight
 * to the view, and alarmSetting forwards the Boolean the service returns. Both log any exception
 * with L before reporting it. Each request's Subscription lives in a field that blocks a duplicate
 * call while one is pending and is cancelled in onDestroy.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetAlarmSettingResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IAlarmPushSetView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmPushSetPresenter extends IPresenter<IAlarmPushSetView> {
    private IOperationService iOperationService;

    public AlarmPushSetPresenter(IAlarmPushSetView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    /**
     * Keeps its value after the request ends, so the guard below also checks isUnsubscribed.
     */
    private Subscription getAlarmSettingSubscription;

    public void getAlarmSetting() {
        if (getAlarmSettingSubscription != null && !getAlarmSettingSubscription.isUnsubscribed()) {
            return;
        }
        iView.getAlarmSettingStarted();
        getAlarmSettingSubscription = Observable.fromCallable(
                new Callable<GetAlarmSettingResponse.BeanBean>() {
                    @Override
                    public GetAlarmSettingResponse.BeanBean call() throws Exception {
                        // The service returns the settings bean itself rather than a wrapped
                        // response, so no error code is checked here. A thrown exception is the
                        // only failure path.
                        return iOperationService.getAlarmSetting();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAlarmSettingResponse.BeanBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // This failure passes the exception text to the view, unlike
                        // alarmSettingFailed below, which takes no argument.
                        iView.getAlarmSettingFailed(e.toString());
                    }

                    @Override
                    public void onNext(GetAlarmSettingResponse.BeanBean beanBean) {
                        iView.getAlarmSettingSuccess(beanBean);
                    }
                });
    }

    private Subscription alarmSettingSubscription;

    public void alarmSetting(final String appOrdinary, final String appImpoart, final String appUrgent, final String appIsOpen) {
        if (alarmSettingSubscription != null && !alarmSettingSubscription.isUnsubscribed()) {
            return;
        }
        iView.alarmSettingStarted();
        alarmSettingSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The four setting values go to the service unchanged, and its Boolean result is
                // exactly what the view receives.
                return iOperationService.alarmSetting(appOrdinary, appImpoart, appUrgent, appIsOpen);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.alarmSettingFailed();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean is forwarded as-is, so the view decides what false means.
                        // onError is the only other outcome.
                        iView.alarmSettingSuccess(aBoolean);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever of the two requests is still pending when the view is destroyed.
        unSubscribe(getAlarmSettingSubscription);
        unSubscribe(alarmSettingSubscription);
    }
}
