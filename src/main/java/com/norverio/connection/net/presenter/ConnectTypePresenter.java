/*
 * Fetches the list of cloud-linked devices for a user, device and plant, and reports it to the
 * cloud-control view. getCloudControl skips the request if one is still subscribed and notifies
 * the view with getCloudControlStart. It then calls the service on the io scheduler and delivers
 * the result on the main thread. The stored subscription is passed to unSubscribe in onDestroy.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.net.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.view.ICloudControlView;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectTypePresenter extends IPresenter<ICloudControlView> {
    private IOperationService iOperationService;
    private Subscription getCloudControlSubscription;

    public ConnectTypePresenter(ICloudControlView iView) {
        super(iView);
        iOperationService = new IOperationServiceImpl();
    }

    // 获取云连
    public void getCloudControl(String userUid, String token, String deviceSN, String plantuid) {
        if (getCloudControlSubscription != null && !getCloudControlSubscription.isUnsubscribed()) {
            return;
        }
        iView.getCloudControlStart();
        // The anonymous Callable defers the blocking HTTP call until subscription, so it runs on
        // the io thread chosen by subscribeOn rather than on the caller's thread.
        getCloudControlSubscription = Observable.fromCallable(new Callable<CloudLinkDeviceResponse>() {
            @Override
            public CloudLinkDeviceResponse call() throws Exception {
                return iOperationService.getCloudLinkDevice(userUid, token, deviceSN, plantuid);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CloudLinkDeviceResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any thrown error, from the network or from reading the body, reaches the
                        // view as an empty message.
                        iView.getCloudControlField("");
                    }

                    @Override
                    public void onNext(CloudLinkDeviceResponse cloudLinkDeviceResponse) {
                        // A list is passed on only for code "0" with a non-null getLinkDevices();
                        // an empty list still counts as success because only null is checked.
                        if ("0".equals(cloudLinkDeviceResponse.getErrorCode()) && cloudLinkDeviceResponse.getLinkDevices() != null) {
                            iView.getCloudControlSuccess(cloudLinkDeviceResponse.getLinkDevices());
                        } else {
                            iView.getCloudControlField(cloudLinkDeviceResponse.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getCloudControlSubscription);
    }
}
