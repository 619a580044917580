/*
 * Inverter service that lists, deletes and adds inverters with blocking Retrofit calls, taking the
 * user from AuthManager. checkDeviceSn and getPlantDeviceSns instead return RxJava Observables
 * built from the arguments they are given, including credentials where passed. No request is sent
 * for them until a caller subscribes.
 */
package com.pelvenix.operation.service.impl;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.api.response.GetInvertersResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.Inverter;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.service.IInverterService;
import com.google.gson.JsonObject;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class InverterServiceImpl implements IInverterService {
    @Override
    public List<Inverter> getInverter3List(String plantUid,int page) throws IOException {
        User user = AuthManager.getInstance().getUser();
        // Requests the given page at a fixed page size of "100". The nested data is dereferenced
        // directly, with no error-code check.
        GetInvertersResponse body = JsonHttpClient.getInstence().getJsonApiService().getInverter3List(user.getUserUid(), plantUid, String.valueOf(page), "100").execute().body();
        return body.getData().getInverterList();
    }

    @Override
    public Integer delete(String plantUid, Inverter inverter) throws IOException {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        Response<JsonObject> execute = JsonHttpClient.getInstence().getJsonApiService().deleteInverter(userUid, plantUid, inverter.getDeviceSN()).execute();
        JsonObject body = execute.body();
        // The reply is read as a raw JsonObject, so error_code arrives as a string.
        // Integer.valueOf throws NumberFormatException if it is not numeric.
        String errorCode = body.get("error_code").getAsString();
        String errorMsg = body.get("error_msg").getAsString();
        Integer code = Integer.valueOf(errorCode);
        // Any non-zero code shows error_msg. The code is returned either way, so callers can
        // branch on 0.
        if (code != 0){
            ToastUtils.showShort(errorMsg);
        }
        return code;
    }

    @Override
    public Observable<BaseResponse<CheckInverterDeviceSnBean>> checkDeviceSn(String sn,String userUid,String token) {
        // Returns the Observable directly. Scheduling and subscription are left to the caller.
        return JsonHttpClient.getInstence().getJsonApiService().checkInverterDeviceSn(sn,userUid,token);
    }

    @Override
    public Observable<BaseResponse<ArrayList<String>>> getPlantDeviceSns(String deviceType ,String powerUid, String plantUid) {
        return JsonHttpClient.getInstence().getJsonApiService().getPlantDeviceSns(deviceType,powerUid,plantUid);
    }

    @Override
    public BaseResponse addInverterToPlant(String inverterCode, String deviceSn, String devicePn, String deviceVersion,String powerUid, String plantUid, String deviceModel, String deviceType) throws Exception {
        String userUid = AuthManager.getInstance().getUser().getUserUid();
        // Uid comes from the session, while the token sits fifth, between devicePn and
        // deviceVersion. This position must match the API declaration. The body is returned
        // without checking its error code.
        Response<BaseResponse> execute =  JsonHttpClient.getInstence().getJsonApiService()
                .addInvertersToPlant(userUid, inverterCode, deviceSn,devicePn,   AuthManager.getInstance().getUser().getToken(),   deviceVersion,   powerUid,   plantUid,   deviceModel,   deviceType).execute();
        return execute.body();
    }



}
