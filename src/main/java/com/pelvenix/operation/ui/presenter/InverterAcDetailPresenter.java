/*
 * Drives an inverter detail screen keyed by serial number, loading its AC run data for today, its
 * base information and its energy view. Each method subscribes directly to an observable from the
 * shared JsonHttpClient, passing the signed-in user's uid and token from AuthManager. Results
 * reach the view on the main thread: server rejections carry the response's error message, while
 * transport errors pass an empty string. One Subscription field per request guards against overlap
 * and is cancelled in onDestroy if still running.
 */
package com.pelvenix.operation.ui.presenter;

import android.util.Log;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.DeviceRunInfoV2AcResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IInverterAcDetailView;
import com.norverio.connection.utils.AppLog;
import com.pelvenix.operation.utils.Utils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InverterAcDetailPresenter extends IPresenter<IInverterAcDetailView> {
    /**
     * Holds the AC run-info request; getDeviceRunInfoV2Ac reads and writes it.
     */
    private Subscription getDeviceRunInfoV2StoreSubscribe;
    private Subscription getInverterBaseInfoSubscription;
    private Subscription getDeviceEnergyViewInfoSubscribe;

    public InverterAcDetailPresenter(IInverterAcDetailView iView) {
        super(iView);
    }

    public void getDeviceRunInfoV2Ac(String deviceSn) {
        if (getDeviceRunInfoV2StoreSubscribe != null && !getDeviceRunInfoV2StoreSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceRunInfoV2AcStart();
        // The uid, token and Utils.getNowDateShort() date are evaluated when this line runs on the
        // caller's thread, before subscribeOn moves the request to io, so the date is fixed to the
        // day of the call.
        getDeviceRunInfoV2StoreSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getDeviceRunInfoV2Ac(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn, Utils.getNowDateShort())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceRunInfoV2AcResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors are logged and reported with an empty
                        // message, since there is no server text to show.
                        AppLog.e(e.toString());
                        iView.getDeviceRunInfoV2AcFailed("");
                    }

                    @Override
                    public void onNext(DeviceRunInfoV2AcResponse response) {
                        // Error code "0" means success and only the response's data payload is
                        // handed on; any other code passes the server's message to the view.
                        if (response.getErrorCode().equals("0")) {
                            iView.getDeviceRunInfoV2AcSuccess(response.getData());
                        } else {
                            iView.getDeviceRunInfoV2AcFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    public void getInverterBaseInfo(String deviceSn) {
        if (getInverterBaseInfoSubscription != null && !getInverterBaseInfoSubscription.isUnsubscribed()) {
            return;
        }
        iView.getInverterBaseInfoStart();
        // Base information comes from the cloud-control service rather than the operation service
        // used by the other two requests, but with the same uid and token.
        getInverterBaseInfoSubscription = JsonHttpClient.getInstence().getJsonApiCloudControlService().
                getInverterBaseInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InverterBaseInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("", "==>>getDeviceBaseInfo: onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getInverterBaseInfoFailed("");
                        Log.d("", "==>>getDeviceBaseInfo   onError:" + e);
                    }

                    @Override
                    public void onNext(InverterBaseInfoResponse response) {
                        // Success needs a non-null response whose error code is "0"; a response
                        // with any other code passes its error message to the failure callback.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getInverterBaseInfoSuccess(response.getData());
                        } else {
                            iView.getInverterBaseInfoFailed(response.getErrorMsg());
                        }
                    }
                });
    }


    public void getDeviceEnergyViewInfo(String deviceSn) {
        if (getDeviceEnergyViewInfoSubscribe != null && !getDeviceEnergyViewInfoSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceEnergyViewInfoStart();
        // Same uid and token as the other requests, but unlike the run-info request, no date
        // argument.
        getDeviceEnergyViewInfoSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getDeviceEnergyViewInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDeviceEnergyViewInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.getDeviceEnergyViewInfoFailed("");
                    }

                    @Override
                    public void onNext(GetDeviceEnergyViewInfoResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.getDeviceEnergyViewInfoSuccess(response.getData());
                        } else {
                            iView.getDeviceEnergyViewInfoFailed(response.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request is handed to unSubscribe only if it was started and is still running;
        // finished or never-started requests are skipped.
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
