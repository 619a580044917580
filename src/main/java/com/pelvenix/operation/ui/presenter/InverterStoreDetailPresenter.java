/*
 * Fetches three independent sets of data for one inverter's detail screen: run info, base info and
 * cumulative energy info. Each comes from an API service obtained through JsonHttpClient and is
 * called with the current user's uid and token. Each request has its own subscription and
 * in-flight guard, so the three can run together while repeats of the same request are dropped.
 * Results arrive on the main thread. A response whose error code string equals "0" passes its data
 * to the success callback, and any other code passes the server's message to the failure callback.
 * A thrown error passes an empty string.
 */
package com.pelvenix.operation.ui.presenter;

import android.util.Log;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.DeviceRunInfoV2StoreResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IInverterStoreDetailView;
import com.pelvenix.operation.utils.Utils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InverterStoreDetailPresenter extends IPresenter<IInverterStoreDetailView>{
    public InverterStoreDetailPresenter(IInverterStoreDetailView iView) {
        super(iView);
    }
    /**
     * Tracks the run-info request; the guard in getDeviceRunInfoV2Store reads it.
     */
    private Subscription getDeviceRunInfoV2StoreSubscribe;
    /**
     * Along with uid, token and serial, the request carries the value of Utils.getNowDateShort(),
     * taken when the method is called.
     */
    public void getDeviceRunInfoV2Store(String deviceSn) {//获取设备实时数据信息
        if (getDeviceRunInfoV2StoreSubscribe != null && !getDeviceRunInfoV2StoreSubscribe.isUnsubscribed()) {
            return;
        }
        // The start callback runs on the caller's thread before the request is built.
        iView.getDeviceRunInfoV2StoreStart();
        getDeviceRunInfoV2StoreSubscribe =
                JsonHttpClient.getInstence().getJsonApiOperationService().
                        getDeviceRunInfoV2Store(AuthManager.getInstance().getUser().getUserUid(),
                                AuthManager.getInstance().getUser().getToken(),deviceSn, Utils.getNowDateShort())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<DeviceRunInfoV2StoreResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // An empty message marks a thrown error, as opposed to a message
                                // sent by the server.
                                iView.getDeviceRunInfoV2StoreFailed("");
                            }

                            @Override
                            public void onNext(DeviceRunInfoV2StoreResponse deviceRunInfoV2StoreResponse) {
                                // The error code is compared as a string, so only the exact text
                                // "0" counts as success.
                                if (deviceRunInfoV2StoreResponse.getErrorCode().equals("0")) {
                                    iView.getDeviceRunInfoV2StoreSuccess(deviceRunInfoV2StoreResponse.getData());
                                } else {
                                    iView.getDeviceRunInfoV2StoreFailed(deviceRunInfoV2StoreResponse.getErrorMsg());
                                }
                            }
                        });
    }

    private Subscription getInverterBaseInfoSubscription;

    public void getInverterBaseInfo(final String deviceSn) {//获取设备基础信息
        if (getInverterBaseInfoSubscription != null && !getInverterBaseInfoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getInverterBaseInfoStart();
        // Base info comes from the cloud control service, while run info and energy info use the
        // operation service.
        getInverterBaseInfoSubscription =
                JsonHttpClient.getInstence().getJsonApiCloudControlService()
                        .getInverterBaseInfo(AuthManager.getInstance().getUser().getUserUid(),
                                AuthManager.getInstance().getUser().getToken(), deviceSn)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<InverterBaseInfoResponse>() {
                            @Override
                            public void onCompleted() {
                                // These log calls use an empty tag.
                                Log.d("", "==>>getDeviceBaseInfo: onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view gets an empty message, and the exception goes only to
                                // the debug log.
                                iView.getInverterBaseInfoFailed("");
                                Log.d("", "==>>getDeviceBaseInfo   onError:" + e);
                            }

                            @Override
                            public void onNext(InverterBaseInfoResponse deviceBaseInfoResponse) {
                                // Success requires a non-null response whose error code is "0".
                                if (deviceBaseInfoResponse != null && deviceBaseInfoResponse.getErrorCode().equals("0")) {
                                    iView.getInverterBaseInfoSuccess(deviceBaseInfoResponse.getData());
                                } else {
                                    iView.getInverterBaseInfoFailed(deviceBaseInfoResponse.getErrorMsg());
                                }
                            }
                        });
    }
    private Subscription getDeviceEnergyViewInfoSubscribe;
    /**
     * Same pattern as run info but with no date argument; it has its own subscription, so it does
     * not block the other two.
     */
    public void getDeviceEnergyViewInfo(String deviceSn) {//获取累计信息
        if (getDeviceEnergyViewInfoSubscribe != null && !getDeviceEnergyViewInfoSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceEnergyViewInfoStart();
        getDeviceEnergyViewInfoSubscribe =
                JsonHttpClient.getInstence().getJsonApiOperationService().
                        getDeviceEnergyViewInfo(AuthManager.getInstance().getUser().getUserUid(),
                                AuthManager.getInstance().getUser().getToken(), deviceSn)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<GetDeviceEnergyViewInfoResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                iView.getDeviceEnergyViewInfoFailed("");
                            }

                            @Override
                            public void onNext(GetDeviceEnergyViewInfoResponse getDeviceEnergyViewInfoResponse) {
                                // As above, only the exact string "0" sends the data on; anything
                                // else forwards the server's error message.
                                if (getDeviceEnergyViewInfoResponse.getErrorCode().equals("0")) {
                                    iView.getDeviceEnergyViewInfoSuccess(getDeviceEnergyViewInfoResponse.getData());
                                } else {
                                    iView.getDeviceEnergyViewInfoFailed(getDeviceEnergyViewInfoResponse.getErrorMsg());
                                }
                            }
                        });
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, each subscription is released only if it exists and is still
        // active.
        super.onDestroy();
        if (getDeviceRunInfoV2StoreSubscribe != null && !getDeviceRunInfoV2StoreSubscribe.isUnsubscribed()) {
            unSubscribe(getDeviceRunInfoV2StoreSubscribe);
        }
        if (getInverterBaseInfoSubscription != null && !getInverterBaseInfoSubscription.isUnsubscribed()) {
            unSubscribe(getInverterBaseInfoSubscription);
        }
        if (getDeviceEnergyViewInfoSubscribe != null && !getDeviceEnergyViewInfoSubscribe.isUnsubscribed()) {
            unSubscribe(getDeviceEnergyViewInfoSubscribe);
        }
    }
}
