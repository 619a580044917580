/*
 * Drives a grid inverter detail screen, loading its base information and today's grid run data by
 * serial number through the shared JsonHttpClient, using the signed-in user's uid and token. The
 * two requests differ. Base information has no overlap guard, is also registered through
 * addSubscription, reports through showGetStarted and showGetFinish, and shows a toast on
 * rejection. Run data is skipped while one is in flight and reports started, success or failed
 * callbacks. onDestroy cancels whichever of the two is still running.
 */
package com.pelvenix.operation.ui.presenter;

import android.util.Log;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.DeviceRunInfoV2GridResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.IInverterGridDetailView;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InverterGridDetailPresenter extends IPresenter<IInverterGridDetailView> {
    private Subscription getInverterBaseInfoSubscription;
    private Subscription getDeviceRunInfoV2StoreSubscribe;

    public InverterGridDetailPresenter(IInverterGridDetailView iView) {
        super(iView);
    }

    /**
     * 逆变器基本信息
     */
    public void getInverterBaseInfo(String deviceSn) {
        // There is no in-flight check here: each call starts a fresh request and replaces the
        // stored subscription, so the view may get several showGetStarted calls in a row.
        iView.showGetStarted();
        Observable<InverterBaseInfoResponse> observable = JsonHttpClient.getInstence().getJsonApiCloudControlService().
                getInverterBaseInfo(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn);
        getInverterBaseInfoSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InverterBaseInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("", "==>>getDeviceBaseInfo: onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.showGetFinish();
                        Log.d("", "==>>getDeviceBaseInfo   onError:" + e);
                    }

                    @Override
                    public void onNext(InverterBaseInfoResponse response) {
                        // showGetFinish comes first in both onNext and onError, so the loading
                        // state ends whether the request succeeds, is rejected or fails.
                        iView.showGetFinish();
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getDeviceBaseInfo(response.getData());
                        } else {
                            // A rejected response is shown as a short toast instead of a view
                            // callback, so the view only learns of it through showGetFinish.
                            ToastUtils.showShort(response.getErrorMsg());
                        }

                    }
                });
        // Also registered through the base class's addSubscription, in addition to the field that
        // onDestroy checks.
        addSubscription(getInverterBaseInfoSubscription);
    }

    /**
     * 获取逆变器实时信息
     *
     * @param deviceSn
     */
    public void getDeviceRunInfoV2Store(String deviceSn) {
        // Unlike getInverterBaseInfo, a second call while run data is loading is dropped without
        // the started callback.
        if (getDeviceRunInfoV2StoreSubscribe != null && !getDeviceRunInfoV2StoreSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceRunInfoV2StoreStart();
        // Calls the grid run-info endpoint with today's date from Utils.getNowDateShort(),
        // evaluated on the caller's thread before the request moves to io.
        getDeviceRunInfoV2StoreSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getDeviceRunInfoV2Grid(AuthManager.getInstance().getUser().getUserUid(), AuthManager.getInstance().getUser().getToken(), deviceSn, Utils.getNowDateShort())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceRunInfoV2GridResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDeviceRunInfoV2StoreFailed("");
                    }

                    @Override
                    public void onNext(DeviceRunInfoV2GridResponse response) {
                        if (response.getErrorCode().equals("0")) {
                            iView.getDeviceRunInfoV2StoreSuccess(response.getData());

                        } else {
                            iView.getDeviceRunInfoV2StoreFailed(response.getErrorMsg());
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //网络请求
        if (getInverterBaseInfoSubscription != null && !getInverterBaseInfoSubscription.isUnsubscribed()) {
            unSubscribe(getInverterBaseInfoSubscription);
        }
        if (getDeviceRunInfoV2StoreSubscribe != null && !getDeviceRunInfoV2StoreSubscribe.isUnsubscribed()) {
            unSubscribe(getDeviceRunInfoV2StoreSubscribe);
        }
    }
}
