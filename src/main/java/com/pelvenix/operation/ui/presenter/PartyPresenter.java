/*
 * Fetches three independent pieces of data for an IPartyView: the windows activity, the floating
 * activity, and whether to remind the user about an IoT renewal. Each request follows the same
 * path: a started callback, then a blocking IOperationService call on the IO scheduler. It ends
 * with a success or failed callback on the Android main thread, chosen by an error code of "0".
 * Every request has its own Subscription field, so the three can run side by side while each
 * ignores repeats of itself. onDestroy releases all three.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.response.GetCheckUserIfRemindIotRenewResponse;
import com.pelvenix.operation.api.response.GetFloatingActivityResponse;
import com.pelvenix.operation.api.response.GetWindowsActivityResponse;
import com.pelvenix.operation.service.IOperationService;
import com.pelvenix.operation.service.impl.IOperationServiceImpl;
import com.pelvenix.operation.ui.view.IPartyView;
import com.pelvenix.operation.utils.L;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PartyPresenter extends IPresenter<IPartyView> {
    /**
     * Created with the presenter and shared by all three requests; its methods are invoked from IO
     * threads.
     */
    private IOperationService operationService = new IOperationServiceImpl();
    private Subscription getWindowsActivitySubscription;
    private Subscription getFloatingActivitySubscription;
    private Subscription checkUserIfRemindIotRenewSubscription;

    public PartyPresenter(IPartyView view) {
        super(view);
    }

    public void getWindowsActivity() {
        // Returns silently while an earlier windows activity request is still running. Once the
        // stream has emitted and completed, RxJava marks the subscription unsubscribed and a new
        // call proceeds.
        if (getWindowsActivitySubscription != null && !getWindowsActivitySubscription.isUnsubscribed()) {
            return;
        }
        // Called on the caller's thread before subscribing, so the started callback comes ahead of
        // the result callbacks, which arrive later on the main thread.
        iView.getWindowsActivityStarted();
        getWindowsActivitySubscription = Observable.fromCallable(new Callable<GetWindowsActivityResponse>() {
            @Override
            public GetWindowsActivityResponse call() throws Exception {
                return operationService.getWindowsActivity();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetWindowsActivityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getWindowsActivityFailed();
                    }

                    @Override
                    public void onNext(GetWindowsActivityResponse response) {
                        // The constant-first equals lets a null error code fall to the failed
                        // branch, just like a null response. Any other code, such as "1", also
                        // reports failure, and the response is not passed on.
                        if (response != null && "0".equals(response.getErrorCode())) {
                            iView.getWindowsActivitySuccess(response);
                        } else {
                            iView.getWindowsActivityFailed();
                        }
                    }
                });
    }

    public void getFloatingActivity() {
        if (getFloatingActivitySubscription != null && !getFloatingActivitySubscription.isUnsubscribed()) {
            return;
        }
        iView.getFloatingActivityStarted();
        getFloatingActivitySubscription = Observable.fromCallable(new Callable<GetFloatingActivityResponse>() {
            @Override
            public GetFloatingActivityResponse call() throws Exception {
                return operationService.getFloatingActivity();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFloatingActivityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.getFloatingActivityFailed();
                    }

                    @Override
                    public void onNext(GetFloatingActivityResponse response) {
                        // Here equals is called on the error code itself, so a non-null response
                        // must carry a non-null code. Any code other than "0" reports failure.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getFloatingActivitySuccess(response);
                        } else {
                            iView.getFloatingActivityFailed();
                        }
                    }
                });
    }

    public void checkUserIfRemindIotRenew() {
        if (checkUserIfRemindIotRenewSubscription != null && !checkUserIfRemindIotRenewSubscription.isUnsubscribed()) {
            return;
        }
        // Same guard and started-then-result order as the other two requests, tracked by its own
        // field so it neither waits on them nor blocks them.
        iView.checkUserIfRemindIotRenewStarted();
        checkUserIfRemindIotRenewSubscription = Observable.fromCallable(new Callable<GetCheckUserIfRemindIotRenewResponse>() {
            @Override
            public GetCheckUserIfRemindIotRenewResponse call() throws Exception {
                return operationService.checkUserIfRemindIotRenew();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckUserIfRemindIotRenewResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        iView.checkUserIfRemindIotRenewFailed();
                    }

                    @Override
                    public void onNext(GetCheckUserIfRemindIotRenewResponse response) {
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.checkUserIfRemindIotRenewSuccess(response);
                        } else {
                            iView.checkUserIfRemindIotRenewFailed();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each field is passed to unSubscribe in turn because each request holds its own
        // subscription. A request that never started leaves its field null.
        unSubscribe(getWindowsActivitySubscription);
        unSubscribe(getFloatingActivitySubscription);
        unSubscribe(checkUserIfRemindIotRenewSubscription);
    }
}
