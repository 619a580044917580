/*
 * Fetches the event records of the locally stored device, filtered by an event status, and reports
 * them to one view. The request uses the local user's uid, token, device serial and plant uid,
 * runs on IO and reports on the main thread. A Subscription field keeps a second call from
 * starting while one is in flight, and onDestroy cancels it.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.DeviceEventInfoResponse;
import com.norverio.connection.net.view.INetGridErrView;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridErrPresenter extends IPresenter<INetGridErrView> {
    /**
     * A live subscription here means an event request is still running.
     */
    private Subscription getDeviceEventInfoSubscribe;

    public NetGridErrPresenter(INetGridErrView iView) {
        super(iView);
    }

    /**
     * eventStatus is sent as given between the device serial and the plant uid. A call made during
     * a running request is ignored, even if it uses a different status.
     */
    public void getDeviceEventInfo(int eventStatus) {
        if (getDeviceEventInfoSubscribe != null && !getDeviceEventInfoSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceEventInfoStart();
        getDeviceEventInfoSubscribe = JsonHttpClient.getInstence().getJsonApiService().getDeviceEventInfo(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), eventStatus,LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceEventInfoResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view with an empty message.
                        iView.getDeviceEventInfoFailed("");
                    }

                    @Override
                    public void onNext(DeviceEventInfoResponse deviceEventInfoResponse) {
                        // Success needs both code "0" and a non-null list. A "0" reply with no
                        // list goes to the failure callback with the server's message.
                        if (deviceEventInfoResponse.getError_code().equals("0") && deviceEventInfoResponse.getList() != null) {
                            iView.getDeviceEventInfoSuccess(deviceEventInfoResponse.getList());
                        } else {
                            iView.getDeviceEventInfoFailed(deviceEventInfoResponse.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getDeviceEventInfoSubscribe);
    }
}
