/*
 * Loads the cloud-linked device for an inverter and drives an ImpInverterEdit view through start,
 * finish and result callbacks. The request runs on the io scheduler, is observed on the Android
 * main thread and is handed to addSubscription. Success means a non-null response whose error_code
 * equals "0".
 */
package com.pelvenix.operation.api.imp;

import android.content.Context;

import com.pelvenix.operation.api.Impview.ImpInverterEdit;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.EditInverterPresenter;
import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditInveterPresenterImp extends BasePresenterImpl implements EditInverterPresenter {

    private ImpInverterEdit impInverterEdit;

    private Context context;

    public EditInveterPresenterImp(Context context, ImpInverterEdit impInverterEdit) {
        this.context = context;
        this.impInverterEdit = impInverterEdit;
    }

    @Override
    public void getCloudLinkDevice(String id, String plantUid, String userName,String deviceType) {

        impInverterEdit.showGetStarted();

        // The fifth argument is always the fixed string "1"; the four caller values pass through
        // in order.
        addSubscription(JsonHttpClient.getInstence().getJsonApiCloudControlService().getCloudLinkDevice(id, plantUid, userName,deviceType,"1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CloudLinkDeviceResponse>() {
            @Override
            public void onCompleted() {
                AppLog.d("==>>getCloudLinkDevice: onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d("==>>getCloudLinkDevice   onError:" + e);

                // showGetFinish comes first on both the error path and the reply path, so the view
                // ends its loading state before any failure or result is handled.
                impInverterEdit.showGetFinish();
                impInverterEdit.getCloudLinkDeviceField(e);
            }

            @Override
            public void onNext(CloudLinkDeviceResponse response) {
                impInverterEdit.showGetFinish();
                if (response == null || !response.getError_code().equals("0")) {
                    // The view gets a null failure before the server message is toasted, and a
                    // null response produces no toast.
                    String message = response != null ? response.getError_msg() : null;
                    impInverterEdit.getCloudLinkDeviceField(null);
                    if (message != null) {
                        ToastUtils.showShort(message);
                    }

                }else {
                    impInverterEdit.getCloudLinkDevice(response);
                }


            }
        }));

    }
}
