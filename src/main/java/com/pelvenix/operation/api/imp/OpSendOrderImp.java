/*
 * Presenter for the order dispatch screen that fetches the list of operations members for a plant,
 * device or fault, and the distance between two coordinate pairs. It reports results to an
 * ImpOpSendOrder view. Both calls use the JsonHttpClient order service with no per-call base URL,
 * run on the IO scheduler, deliver on the main thread, and register through addSubscription.
 * Success is an error_code of exactly "0"; other codes go to the matching failure callback with
 * null, and transport errors pass the Throwable.
 */
package com.pelvenix.operation.api.imp;

import com.norverio.connection.wifi.udpApi.Imp.BasePresenterImpl;
import com.pelvenix.operation.api.Impview.ImpOpSendOrder;
import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.presenter.OpSendOrderPresenter;
import com.pelvenix.operation.api.response.OpMemberResponse;
import com.google.gson.JsonObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpSendOrderImp extends BasePresenterImpl implements OpSendOrderPresenter {


    /**
     * The view that receives every callback; all of them arrive on the main thread.
     */
    ImpOpSendOrder impOpSendOrder;
    
    public OpSendOrderImp(ImpOpSendOrder impOpSendOrder){
        this.impOpSendOrder=impOpSendOrder;

    }


    @Override
    public void getOpMemberList(String userId, String plantUid, String deviceId, String orderRole, String faultId, String mobile, String orderDate, String lang, String token) {
        impOpSendOrder.getOpMemberListStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService()
                .getOpMemberList(userId, plantUid, deviceId, orderRole, faultId, mobile, orderDate, lang, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpMemberResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        impOpSendOrder.getOpMemberListFaild(e);
                    }

                    @Override
                    public void onNext(OpMemberResponse response) {
                        String error_code = response.getError_code();
                        String error_msg = response.getError_msg();
                        // The member list from the typed response is passed to the view as is;
                        // error_msg is not sent with the failure callback.
                        if (response != null && error_code.equals("0")) {
                            impOpSendOrder.getOpMemberList(response.getOpMemberList());
                        } else {
                            impOpSendOrder.getOpMemberListFaild(null);
                        }
                    }
                }));
    }




    /**
     * Starts through getOpMemberListStart, the same start hook as the member list request, so the
     * view gets the same start signal for both.
     */
    @Override
    public void getDistance(String currentLng, String currentLat, String targetLng, String targetLat, String lang, String token) {
        impOpSendOrder.getOpMemberListStart();
        addSubscription(JsonHttpClient.getInstence().getJsonApiOPOrderService()
                .getDistance(currentLng, currentLat, targetLng, targetLat, lang, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        impOpSendOrder.getDistanceFaild(e);
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        String error_code = response.get("error_code").getAsString();
                        String error_msg = response.get("error_msg").getAsString();
                        if (error_code.equals("0")) {
                            // The distance is read from the "distance" key as a string and passed
                            // on unparsed.
                            impOpSendOrder.getDistance(response.get("distance").getAsString());
                        } else {
                            impOpSendOrder.getDistanceFaild(null);
                        }
                    }
                }));
    }
    
}
