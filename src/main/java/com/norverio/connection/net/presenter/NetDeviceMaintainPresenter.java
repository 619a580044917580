/*
 * Sends device maintenance commands and two lookups to the server through the shared JSON API
 * client, then reports each result to a single view. Each command tells the view it is starting,
 * then builds the request from the caller's user uid, token and serial number plus the plant uid
 * of the locally stored user. Each request runs on the IO scheduler and delivers its callbacks on
 * the Android main thread. A reply succeeds only when its error_code is "0". Otherwise the view's
 * failure callback gets null and the server's error_msg is shown as a short toast, while transport
 * errors pass the Throwable instead.
 */
package com.norverio.connection.net.presenter;

import com.google.gson.JsonObject;
import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.InverterConfigBean;
import com.norverio.connection.net.view.ImpDeviceOperationView;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the operations declared by NetDeviceOpeartionPresenter. Unlike the IPresenter-based
 * presenters below, it keeps no per-request Subscription field, so calling a method again while a
 * request is running starts another request.
 */
public class NetDeviceMaintainPresenter extends BasePresenterImpl implements NetDeviceOpeartionPresenter {
    /**
     * Receives every start, success and failure callback; set once in the constructor.
     */
    private ImpDeviceOperationView impDeviceOperation;

    public NetDeviceMaintainPresenter(ImpDeviceOperationView impDeviceOperation) {
        this.impDeviceOperation = impDeviceOperation;
    }

    @Override
    public void deviceTimingShutdown(String userUid, String token, String sn, String time) {
        // Called before the request is built, so the view enters its started state even if the
        // request fails at once.
        impDeviceOperation.startOperation();
        // The plant uid is read from the locally stored user at call time rather than passed in;
        // time is forwarded exactly as given.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().deviceTimingShutdown(userUid,token,sn,time, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.DeviceOperaField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // error_code is compared as a string: "0" is success, and any other value,
                        // e.g. "1", takes the failure branch and toasts error_msg.
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // On success the whole JSON reply is handed to the view unchanged.
                            impDeviceOperation.deviceTimingShutdown(jsonObject);
                        } else {
                            // Passing null here and the Throwable in onError lets the view's one
                            // failure callback tell a server rejection from a transport error.
                            impDeviceOperation.DeviceOperaField(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        // Registered with the base presenter through addSubscription; this class keeps no
        // reference of its own.
        addSubscription(subscription);
    }

    @Override
    public void deviceOnOff(String userUid, String token, String sn, String status) {
        // Same flow as deviceTimingShutdown, but the status string takes the place of the time.
        // Both methods report failures through DeviceOperaField.
        impDeviceOperation.startOperation();

        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().deviceOnOff(userUid,token,sn,status, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.DeviceOperaField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // On success the raw JSON reply goes to the view's deviceOnOff
                            // callback.
                            impDeviceOperation.deviceOnOff(jsonObject);
                        } else {
                            impDeviceOperation.DeviceOperaField(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void deviceReset(String userUid, String token, String sn) {
        impDeviceOperation.startOperation();
        // A fixed "N" is sent ahead of the plant uid. cleanPower, clearHistoryRecord and cleanData
        // send the same constant in the same position.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().deviceReset(userUid, token, sn,"N",LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reset failures use their own callback, deviceResetField, rather than
                        // DeviceOperaField.
                        impDeviceOperation.deviceResetField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // The view receives the error code string, which on this branch is
                            // always "0", not the reply body.
                            impDeviceOperation.deviceReset(errorCode);
                        } else {
                            impDeviceOperation.deviceResetField(null);

                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void cleanPower(String userUid, String token, String sn) {
        impDeviceOperation.startOperation();
        // Same request shape as deviceReset; only the API method and the view callbacks differ.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().cleanPower(userUid, token, sn,"N",LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.cleanPowerField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // As with reset, the success callback gets the "0" code string instead
                            // of the JSON reply.
                            impDeviceOperation.cleanPower(errorCode);
                        } else {
                            impDeviceOperation.cleanPowerField(null);

                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void clearHistoryRecord(String userUid, String token, String sn) {
        impDeviceOperation.startOperation();

        // Same request shape as deviceReset, with clearHistoryRecord callbacks on the view.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().clearHistoryRecord(userUid, token, sn,"N",LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.clearHistoryRecordField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // Passes the "0" code string to the view on success.
                            impDeviceOperation.clearHistoryRecord(errorCode);
                        } else {

                            impDeviceOperation.clearHistoryRecordField(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void cleanData(String userUid, String token, String sn) {
        impDeviceOperation.startOperation();
        // Same request shape as deviceReset, with cleanData callbacks on the view.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().cleanData(userUid, token, sn,"N",LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.cleanDataField(e);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String errorCode = jsonObject.get("error_code").getAsString();
                        String errorMsg = jsonObject.get("error_msg").getAsString();
                        if (jsonObject != null && errorCode.equals("0")) {
                            // Passes the "0" code string to the view on success.
                            impDeviceOperation.cleanData(errorCode);
                        } else {
                            impDeviceOperation.cleanDataField(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void findAssertInfo(String userUid, String token, String sn) {
        // Signals the start through getDevicePoserStart instead of startOperation.
        impDeviceOperation.getDevicePoserStart();
        // This reply is typed as BaseResponse<InverterConfigBean>, so the client parses it instead
        // of handing back a raw JsonObject.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService().findAssertInfo(userUid, token, sn,LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<InverterConfigBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.findAssertInfoFaild(e);
                    }

                    @Override
                    public void onNext(BaseResponse<InverterConfigBean> InverterConfigBeanBaseResponse) {

                        String errorCode = InverterConfigBeanBaseResponse.getError_code();
                        String errorMsg = InverterConfigBeanBaseResponse.getError_msg();
                        // Only the error code is checked. The data object goes to the view as
                        // returned, without a null check.
                        if (errorCode.equals("0")) {
                            impDeviceOperation.findAssertInfo(InverterConfigBeanBaseResponse.getData());
                        } else {
                            impDeviceOperation.findAssertInfoFaild(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getTimeInterval() {
        // No start callback is sent for this lookup. Its only input is the local user's plant uid,
        // so it takes no parameters.
        Subscription subscription = JsonHttpClient.getInstence().getJsonApiService()
                .getTimeInterval(LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        impDeviceOperation.getTimeIntervalFaild(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> baseResponse) {

                        String errorCode = baseResponse.getError_code();
                        String errorMsg = baseResponse.getError_msg();
                        if (errorCode.equals("0")) {
                            // The list of strings from the reply is handed to the view unchanged.
                            impDeviceOperation.getTimeInterval(baseResponse.getData());
                        } else {
                            impDeviceOperation.getTimeIntervalFaild(null);
                            ToastUtils.showShort(errorMsg);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
