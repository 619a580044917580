/*
 * Fetches and edits inverter details, and looks up device or plant type info, over JSON API
 * services, turning raw JsonObject replies into view callbacks. Each request runs on the io
 * scheduler, is observed on the Android main thread and is handed to addSubscription from
 * BasePresenterImpl. Success is judged from fields inside the reply: a nested Respone_data object
 * for device info, and an error code of 0 for edits and type lookups.
 */
package com.pelvenix.operation.api.imp;

import android.content.Context;
import android.util.Log;

import com.pelvenix.operation.api.Impview.ImpGetDeviceInfo;
import com.pelvenix.operation.api.Impview.ImpInverterInfo;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.DeviceInfoPresenter;
import com.pelvenix.operation.api.response.GetInvInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.norverio.connection.widget.toast.ToastUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceInfoPresentImp extends BasePresenterImpl implements DeviceInfoPresenter {

    private ImpInverterInfo impInverterInfo;
    private ImpGetDeviceInfo impGetDeviceInfo;

    private Context context;

    /**
     * This constructor sets only impInverterInfo, which getDeviceInfo and editPower use.
     * impGetDeviceInfo stays null, so calling getDeviceOrPlantTypeInfo on an instance built here
     * throws NullPointerException.
     */
    public DeviceInfoPresentImp(Context context, ImpInverterInfo impInverterInfo) {
        this.context = context;
        this.impInverterInfo = impInverterInfo;

    }

    /**
     * This constructor sets only impGetDeviceInfo, so only getDeviceOrPlantTypeInfo may be called
     * on such an instance; the other two would throw NullPointerException on impInverterInfo.
     */
    public DeviceInfoPresentImp(ImpGetDeviceInfo impGetDeviceInfo) {
        this.impGetDeviceInfo = impGetDeviceInfo;
    }

    @Override
    public void getDeviceInfo(String id, String plantUid, String userName) {
        Log.d("", "==>>getDeviceInfo:" + id + ";plantUid" + plantUid + ";sn" + userName);
        impInverterInfo.getDeviceInfoStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiService().getDeviceInfo(id, plantUid, userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                Log.d("", "==>>getDeviceInfo: onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("", "==>>getDeviceInfo   onError:" + e);
                impInverterInfo.getDeviceInfoFailed(e);
            }

            @Override
            public void onNext(JsonObject responseData) {
                Log.d("", "==>>JsonObject111:" + responseData.toString());
                if (responseData == null) {
                }
                else {
                    Log.d("", "==>>JsonObject222:" + responseData.toString());
                    Gson gson = new Gson();
                    // Only the object under the key spelled Respone_data is mapped. It is turned
                    // back into text and parsed by a fresh Gson into InverterInfo, so its keys
                    // must match that class's fields or annotations.
                    GetInvInfoResponse.InverterInfo info = gson.fromJson((responseData.getAsJsonObject("Respone_data").toString()), GetInvInfoResponse.InverterInfo.class);
                    if (info !=null){
                        impInverterInfo.getDeviceInfoSucess(info);
                    }else {
                        // A null info is reported as a failure with no throwable, so the view's
                        // failure callback must accept null.
                        impInverterInfo.getDeviceInfoFailed(null);
                    }
                }
            }
        }));
    }

    @Override
    public void editPower(String id, String nameplant, String plantUserName, String plantPassword, String userName, String userPassword, String row, String tingdien, String qudong) {
        // Reuses the device-info start callback to signal that the edit is running. The nine
        // arguments go to editDeviceInfo in the same order.
        impInverterInfo.getDeviceInfoStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiService().editDeviceInfo(id, nameplant, plantUserName, plantPassword, userName, userPassword, row, tingdien, qudong).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                Log.d("", "==>>editPower: onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("", "==>>editPower   onError:" + e);
                impInverterInfo.EditPowerFailed(e);
            }

            @Override
            public void onNext(JsonObject responseData) {

                if (responseData != null){
                    Object results = responseData.get("Respone_error_code");
                    // JsonElement.toString gives JSON text. A numeric 0 yields "0" and passes,
                    // while a string value "0" is printed with its quotes and counts as failure.
                    boolean result = results.toString().equals("0");
                    if (result){
                        // result is always true on this branch.
                        impInverterInfo.getEditPowerSucess(result);
                    }else {
                        impInverterInfo.EditPowerFailed(null);
                    }
                }else {
                    impInverterInfo.EditPowerFailed(null);
                }
            }
        }));
    }

    @Override
    public void getDeviceOrPlantTypeInfo(String sn, String type) {
        impGetDeviceInfo.getDeviceStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiCloudControlService().getDeviceOrPlantTypeInfo(sn, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                impGetDeviceInfo.getDeviceOrPlantTypeInfoField(e);
            }

            @Override
            public void onNext(JsonObject responseData) {
                JsonObject data = responseData;
                // Unlike editPower, getAsString reads the value itself, so error_code as the
                // number 0 or the string "0" both count as success.
                if (data != null && data.get("error_code").getAsString().equals("0")) {
                    impGetDeviceInfo.getDeviceOrPlantTypeInfo(data);
                } else {
                    if (data != null) {
                        // The server's error_msg is toasted first, then the failure callback is
                        // called with null instead of a throwable.
                        ToastUtils.showShort(data.get("error_msg").getAsString());
                    }
                    impGetDeviceInfo.getDeviceOrPlantTypeInfoField(null);
                }
            }
        }));
    }

}
