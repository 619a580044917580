/*
 * Fetches three independent home-page summaries from the operation service, each with its own
 * started, success and failed view callbacks. Every method follows the same pattern: skip if its
 * own request is still running, notify the view, run the blocking service call on an io thread via
 * fromCallable, and report back on the main thread. Each summary has a separate Subscription
 * field, so the three requests can run at the same time while a repeat of the same one is ignored.
 * onDestroy releases all three.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetIndexAlarmNumResponse;
import com.pelvenix.operation.api.response.GetIndexPlantNumResponse;
import com.pelvenix.operation.model.IndexPlantElec;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IOperationView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends IPresenter<IOperationView> {

    /**
     * A single service instance built in the constructor and used by all three requests from io
     * threads.
     */
    private IOperationService homeService;
    private Subscription getIndexPlantElecSubscription;
    private Subscription getIndexPlantNumSubscription;
    /**
     * Each field is non-null and still subscribed only while its request is in flight, which is
     * what the guards at the top of the methods test.
     */
    private Subscription getIndexAlarmNumSubscription;

    public HomePresenter(IOperationView iView) {
        super(iView);
        homeService = new IOperationServiceImpl();
    }

    /**
     * 首页获取本月发电量、总发电量等相关信息
     */
    public void getIndexPlantElec() {
        // Returns silently, without the started callback, if the previous call of this method has
        // not finished.
        if (null != getIndexPlantElecSubscription && !getIndexPlantElecSubscription.isUnsubscribed()) {
            return;
        }
        iView.getIndexPlantElecStarted();
        final Observable<IndexPlantElec> modelObservable = Observable.fromCallable(
                new Callable<IndexPlantElec>() {
                    @Override
                    public IndexPlantElec call() throws Exception {
                        return homeService.getIndexPlantElec();
                    }
                }
        );
        getIndexPlantElecSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IndexPlantElec>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getIndexPlantElecFailed();
                    }

                    @Override
                    public void onNext(IndexPlantElec indexPlantElec) {
                        // This result has no error code to inspect, so a non-null object is the
                        // only success test; a null from the service is reported as a failure.
                        if (null != indexPlantElec) {
                            iView.getIndexPlantElecSuccess(indexPlantElec);
                        } else {
                            iView.getIndexPlantElecFailed();
                        }
                    }
                });
    }

    /**
     * 首页获取在线、离线、故障电站数目
     */
    public void getIndexPlantNum() {
        if (null != getIndexPlantNumSubscription && !getIndexPlantNumSubscription.isUnsubscribed()) {
            return;
        }
        iView.getIndexPlantNumStarted();
        final Observable<GetIndexPlantNumResponse> modelObservable = Observable.fromCallable(
                new Callable<GetIndexPlantNumResponse>() {
                    @Override
                    public GetIndexPlantNumResponse call() throws Exception {
                        return homeService.getIndexPlantNum();
                    }
                }
        );
        getIndexPlantNumSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIndexPlantNumResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getIndexPlantNumFailed();
                    }

                    @Override
                    public void onNext(GetIndexPlantNumResponse indexPlantNumResponse) {
                        // As in getIndexPlantElec, only null is treated as failure here; the
                        // response's error code is not consulted.
                        if (null != indexPlantNumResponse) {
                            iView.getIndexPlantNumSuccess(indexPlantNumResponse);
                        } else {
                            iView.getIndexPlantNumFailed();
                        }
                    }
                });
    }

    /**
     * 首页获取告警数目
     */
    public void getIndexAlarmNum() {
        if (null != getIndexAlarmNumSubscription && !getIndexAlarmNumSubscription.isUnsubscribed()) {
            return;
        }
        iView.getIndexAlarmNumStarted();
        final Observable<GetIndexAlarmNumResponse> modelObservable = Observable.fromCallable(
                new Callable<GetIndexAlarmNumResponse>() {
                    @Override
                    public GetIndexAlarmNumResponse call() throws Exception {
                        return homeService.getIndexAlarmNum();
                    }
                }
        );
        getIndexAlarmNumSubscription = modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetIndexAlarmNumResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        // Exceptions from the service call land here, so a thrown error and a
                        // rejected response both end in the same failed callback.
                        iView.getIndexAlarmNumFailed();
                    }

                    @Override
                    public void onNext(GetIndexAlarmNumResponse indexAlarmNumResponse) {
                        // Stricter than the two other summaries: the response must be non-null and
                        // carry error code "0", so a response with code "1" shows as failed even
                        // though it arrived.
                        if (null != indexAlarmNumResponse && "0".equals(indexAlarmNumResponse.getErrorCode())) {
                            iView.getIndexAlarmNumSuccess(indexAlarmNumResponse);
                        } else {
                            iView.getIndexAlarmNumFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the three requests in turn after the base teardown; each field is passed as it
        // stands, which may still be null if that request was never started.
        unSubscribe(getIndexPlantElecSubscription);
        unSubscribe(getIndexPlantNumSubscription);
        unSubscribe(getIndexAlarmNumSubscription);
    }
}
