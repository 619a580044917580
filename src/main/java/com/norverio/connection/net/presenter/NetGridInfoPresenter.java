/*
 * Fetches the basic information of the locally stored device and passes it to one view. The
 * request uses the local user's uid, token, device serial and plant uid, runs on IO and reports on
 * the main thread. A single Subscription field blocks repeat calls while a request is in flight,
 * and onDestroy cancels it.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.DeviceBaseInfoResponse;
import com.norverio.connection.net.view.NetGridInfoView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridInfoPresenter extends IPresenter<NetGridInfoView> {
    /**
     * The only in-flight guard; it is cleared by RxJava's unsubscribe once the request finishes.
     */
    private Subscription subscribe;

    public NetGridInfoPresenter(NetGridInfoView iView) {
        super(iView);
    }

    public void getDeviceBaseInfo() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceBaseInfoStart();
        subscribe = JsonHttpClient.getInstence().getJsonApiService().getDeviceBaseInfo(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfoResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDeviceBaseInfoFaild("");
                    }

                    @Override
                    public void onNext(DeviceBaseInfoResponse deviceBaseInfoResponse) {
                        // This response type names its accessors getErrorCode and getErrorMsg.
                        // Success also requires non-null data, so a "0" reply without data is
                        // reported as a failure.
                        if (deviceBaseInfoResponse.getErrorCode().equals("0") && deviceBaseInfoResponse.getData() != null) {
                            iView.getDeviceBaseInfoSuccess(deviceBaseInfoResponse.getData());
                        } else {
                            iView.getDeviceBaseInfoFaild(deviceBaseInfoResponse.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running request so no callback reaches the view after destruction.
        unSubscribe(subscribe);
    }
}
