/*
 * Requests the current device's power overview and the PV details of one device, and reports each
 * request to the view through Start, Success and Failed callbacks. The two requests are guarded
 * independently: each holds its own subscription and skips a new call while its own earlier one is
 * still subscribed. Work runs on the IO scheduler and callbacks return on the Android main thread.
 * Unlike the settings presenters, success here also needs a non-null data payload.
 */
package com.norverio.connection.net.presenter;

import com.google.gson.JsonObject;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.DevicePVinfo;
import com.norverio.connection.net.view.NetGridPowerView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridPowerPresenter extends IPresenter<NetGridPowerView> {
    /**
     * This is null until the first overview request and is checked to tell whether one is still
     * running.
     */
    private Subscription getDevicePowerInfoSubscribe;
    public NetGridPowerPresenter(NetGridPowerView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 查看设备功率信息
     */
    public void getDevicePowerInfo(){
        // An overview request that is already under way makes this call return, so the view sees
        // one Start per response.
        if (getDevicePowerInfoSubscribe != null && !getDevicePowerInfoSubscribe.isUnsubscribed()) {
            return;
        }
        this.iView.getDevicePowerInfoStart();
        // The payload is typed as a raw Gson JsonObject, so the view receives the JSON fields as
        // sent and interprets them itself.
        getDevicePowerInfoSubscribe = JsonHttpClient.getInstence().getJsonApiService().getDevicePowerInfo(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResponse<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error, network or parsing, reaches the view as an empty
                        // message with nothing logged.
                        iView.getDevicePowerInfoFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        // Both conditions must hold: error code "0" with null data still fails. In
                        // that case error_msg is forwarded and may be whatever the server sent for
                        // a successful code.
                        if (response.getError_code().equals("0") && response.getData() != null) {
                            iView.getDevicePowerInfoSuccess(response.getData());
                        } else {
                            iView.getDevicePowerInfoFailed(response.getError_msg());
                        }
                    }
                });
    }
    /**
     *查看单个设备的PV信息
     */
    private Subscription getDevicePowerDetailListSubscribe;
    /**
     * pn selects which device's PV details to fetch; it is passed between the device serial and
     * the plant uid. While an earlier detail request is pending, a new pn is dropped, not queued.
     */
    public void getDevicePowerDetailList(String pn) {
        if (getDevicePowerDetailListSubscribe != null && !getDevicePowerDetailListSubscribe.isUnsubscribed()) {
            return;
        }
        this.iView.getDevicePowerDetailListStart();
        getDevicePowerDetailListSubscribe = JsonHttpClient.getInstence().getJsonApiService().getDevicePowerDetailList(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                pn,LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse<DevicePVinfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDevicePowerDetailListFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse<DevicePVinfo> response) {
                        // This applies the same rule as the overview: the request succeeds only
                        // with code "0" and non-null data.
                        if (response.getError_code().equals("0") && response.getData() != null) {
                            iView.getDevicePowerDetailListSuccess(response.getData());
                        } else {
                            iView.getDevicePowerDetailListFailed(response.getError_msg());
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base teardown runs before both subscriptions are handed to unSubscribe; either may
        // be null.
        super.onDestroy();
        unSubscribe(getDevicePowerInfoSubscribe);
        unSubscribe(getDevicePowerDetailListSubscribe);
    }
}
