/*
 * Loads three views of a plant's data for a PlantAcOrStoreDetailView: the home detail, the store
 * energy detail and the device energy view info. Each method takes the signed-in user's uid and
 * token from AuthManager and subscribes to an Observable from the JSON operation API on the IO
 * scheduler. The result is delivered on the main thread. Success passes only the response's data
 * to the view. An error code other than "0" passes the server's message, and a stream error passes
 * an empty message. Each request keeps its own Subscription field as an in-flight guard, and
 * onDestroy releases all three.
 */
package com.pelvenix.operation.ui.presenter;

import com.pelvenix.operation.api.JsonHttpClient;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.GetPlantHomeDetailResponse;
import com.pelvenix.operation.api.response.GetStorePlantEnergyDetailResponse;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.ui.view.PlantAcOrStoreDetailView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantAcOrStoreDetailPresenter extends IPresenter<PlantAcOrStoreDetailView> {

    private Subscription getPlantHomeDetailSubscribe;
    private Subscription getStorePlantEnergyDetailSubscribe;
    private Subscription getDeviceEnergyViewInfoSubscribe;

    public PlantAcOrStoreDetailPresenter(PlantAcOrStoreDetailView view) {
        super(view);
    }

    public void getPlantHomeDetail(String plantId) {
        // A repeat call while the previous detail request is running is ignored, even when it
        // passes a different plantId.
        if (getPlantHomeDetailSubscribe != null && !getPlantHomeDetailSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getPlantHomeDetailStart();
        // The argument order is uid, token, plantId, while the store energy request below puts
        // plantId before the token, so keep each order when editing. Subscribing with an Observer
        // still returns a Subscription, so the isUnsubscribed guard works as it does with a
        // Subscriber.
        getPlantHomeDetailSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getPlantHomeDetail(AuthManager.getInstance().getUser().getUserUid()
                        , AuthManager.getInstance().getUser().getToken()
                        , plantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlantHomeDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty string is passed because a stream error carries no server text;
                        // a rejection by the server below passes getErrorMsg instead.
                        iView.getPlantHomeDetailFailed("");
                    }

                    @Override
                    public void onNext(GetPlantHomeDetailResponse getPlantHomeDetailResponse) {
                        if (getPlantHomeDetailResponse.getErrorCode().equals("0")) {
                            iView.getPlantHomeDetailSuccess(getPlantHomeDetailResponse.getData());
                        } else {
                            iView.getPlantHomeDetailFailed(getPlantHomeDetailResponse.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Takes a plant uid instead of the plant id used by the detail request, and forwards it as
     * given.
     */
    public void getDeviceEnergyViewInfo(String plantUid) {
        if (getDeviceEnergyViewInfoSubscribe != null && !getDeviceEnergyViewInfoSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getDeviceEnergyViewInfoStart();
        getDeviceEnergyViewInfoSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getDeviceEnergyViewInfo(AuthManager.getInstance().getUser().getUserUid()
                        , AuthManager.getInstance().getUser().getToken()
                        , plantUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetDeviceEnergyViewInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getDeviceEnergyViewInfoFailed("");
                    }

                    @Override
                    public void onNext(GetDeviceEnergyViewInfoResponse getDeviceEnergyViewInfoResponse) {
                        if (getDeviceEnergyViewInfoResponse.getErrorCode().equals("0")) {
                            iView.getDeviceEnergyViewInfoSuccess(getDeviceEnergyViewInfoResponse.getData());
                        } else {
                            iView.getDeviceEnergyViewInfoFailed(getDeviceEnergyViewInfoResponse.getErrorMsg());
                        }
                    }
                });
    }

    public void getStorePlantEnergyDetail(String plantId, String storeUid) {
        if (getStorePlantEnergyDetailSubscribe != null && !getStorePlantEnergyDetailSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getStorePlantEnergyDetailStart();
        // The store uid goes last, after the token, and the plant id sits between the user uid and
        // the token.
        getStorePlantEnergyDetailSubscribe = JsonHttpClient.getInstence().getJsonApiOperationService()
                .getStorePlantEnergyDetail(AuthManager.getInstance().getUser().getUserUid()
                        , plantId, AuthManager.getInstance().getUser().getToken()
                        , storeUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetStorePlantEnergyDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.getStorePlantEnergyDetailFailed("");
                    }

                    @Override
                    public void onNext(GetStorePlantEnergyDetailResponse getStorePlantEnergyDetailResponse) {
                        if (getStorePlantEnergyDetailResponse.getErrorCode().equals("0")) {
                            iView.getStorePlantEnergyDetailSuccess(getStorePlantEnergyDetailResponse.getData());
                        } else {
                            iView.getStorePlantEnergyDetailFailed(getStorePlantEnergyDetailResponse.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request's field is passed to unSubscribe in turn; a request never started leaves
        // its field null.
        unSubscribe(getPlantHomeDetailSubscribe);
        unSubscribe(getStorePlantEnergyDetailSubscribe);
        unSubscribe(getDeviceEnergyViewInfoSubscribe);
    }
}
