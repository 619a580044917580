/*
 * Loads the cloud menu for one device in the background and passes it to the view. getCloudMenu
 * refuses to start while an earlier request is still subscribed and tells the view loading has
 * begun. It runs the blocking service call on the io scheduler and switches to the main thread
 * before touching the view. onDestroy releases the stored subscription through unSubscribe.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.net.response.GetCloudMenuResponse;
import com.norverio.connection.net.view.ICloudMenuView;
import com.norverio.connection.utils.AppLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudMenuPresenter extends IPresenter<ICloudMenuView> {

    private IOperationService iOperationService;

    /**
     * Holds the request in flight; non-null and still subscribed means a load is running and new
     * calls are ignored.
     */
    private Subscription getCloudMenuSubscription;
    public CloudMenuPresenter(ICloudMenuView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }


    public void getCloudMenu(String userUid, String token, String deviceSN) {
        if (getCloudMenuSubscription != null && !getCloudMenuSubscription.isUnsubscribed()) {
            return;
        }
        iView.getCloudMenuStarted();
        getCloudMenuSubscription = Observable.fromCallable(() -> iOperationService.getCloudMenu(userUid, token, deviceSN))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber< GetCloudMenuResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.getCloudMenuFailed("");
                    }

                    @Override
                    public void onNext(GetCloudMenuResponse response) {
                        // The whole data object is handed on only when the code is "0" and data is
                        // present; otherwise the server's message goes to getCloudMenuFailed, and
                        // a thrown error gives an empty message.
                        if ("0".equals(response.getErrorCode()) && response.getData() != null) {
                            iView.getCloudMenuSuccess(response.getData());
                        } else {
                            iView.getCloudMenuFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getCloudMenuSubscription);
    }
}
