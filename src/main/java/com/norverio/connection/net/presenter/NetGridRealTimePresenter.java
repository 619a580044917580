/*
 * Fetches the device's grid-connection run data once per call and reports it to the view. A single
 * subscription both guards against overlapping calls and is released in onDestroy. The request
 * runs on the IO scheduler, and the Start, Success and Failed callbacks reach the view on the
 * Android main thread.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.view.NetGridRealTimeView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridRealTimePresenter extends IPresenter<NetGridRealTimeView> {
    /**
     * This is null until the first fetch, then marks whether a fetch is still subscribed.
     */
    private Subscription netGridRealTimeSubscribe;
    public NetGridRealTimePresenter(NetGridRealTimeView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取并网实时参数
     */
    public void getDeviceRunInfo() {
        // A call made during a pending fetch returns without notifying the view.
        if (netGridRealTimeSubscribe != null && !netGridRealTimeSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceRunInfoStart();
        netGridRealTimeSubscribe = JsonHttpClient.getInstence().getJsonApiService().getDeviceRunInfo(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<DeviceRunInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error becomes an empty-message failure with nothing logged.
                        iView.getDeviceRunInfoFaild("");
                    }

                    @Override
                    public void onNext(DeviceRunInfoResponse response) {
                        // Both conditions are needed: code "0" and a non-null run-info object.
                        // Code "0" without run info is reported as a failure carrying error_msg.
                        if (response.getError_code().equals("0") && response.getDeviceRunInfo() != null) {
                            iView.getDeviceRunInfoSuccess(response.getDeviceRunInfo());
                        } else {
                            iView.getDeviceRunInfoFaild(response.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the single subscription, possibly null, goes to
        // unSubscribe.
        super.onDestroy();
        unSubscribe(netGridRealTimeSubscribe);
    }
}
