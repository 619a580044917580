/*
 * Asks the remote service, off the main thread, whether a user may operate a given device
 * remotely, and reports the answer to the view. checkRemotePermission refuses to start while an
 * earlier request is still subscribed, then tells the view work has begun. It runs the blocking
 * service call on the io scheduler and delivers the result on the Android main thread. onDestroy
 * hands the stored subscription to unSubscribe.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.net.response.GetCheckRemotePermissionResponse;
import com.norverio.connection.net.view.ICheckRemotePermissionView;
import com.norverio.connection.utils.AppLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckRemotePermissionPresenter extends IPresenter<ICheckRemotePermissionView> {

    private IOperationService iOperationService;

    private Subscription checkRemotePermissionSubscription;

    public CheckRemotePermissionPresenter(ICheckRemotePermissionView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    /**
     * Does nothing while a previous check is still subscribed, so a repeated tap starts no
     * duplicate request; once that subscription has finished or been cancelled, a new check may
     * start.
     */
    public void checkRemotePermission(String userUid, String token, String deviceSN, String plantuid) {
        if (checkRemotePermissionSubscription != null && !checkRemotePermissionSubscription.isUnsubscribed()) {
            return;
        }
        iView.checkRemotePermissionStarted();
        // The timestamp is taken on the calling thread when the request is made, before the work
        // moves to the io scheduler, and is passed through to the service unchanged.
        String times = String.valueOf(System.currentTimeMillis());
        checkRemotePermissionSubscription = Observable.fromCallable(() -> iOperationService.checkRemotePermission(userUid, token, deviceSN, plantuid, times))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCheckRemotePermissionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // A thrown error, from the network or from reading the body, has no server
                        // message, so the view gets an empty string.
                        iView.checkRemotePermissionFailed("");
                    }

                    @Override
                    public void onNext(GetCheckRemotePermissionResponse response) {
                        // Success needs both error code "0" and a non-null data object; any other
                        // code, or "0" with missing data, is reported as a failure with the
                        // server's message.
                        if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                            iView.checkRemotePermissionSuccess(response.getData().getRemotePermission());
                        } else {
                            iView.checkRemotePermissionFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(checkRemotePermissionSubscription);
    }
}
