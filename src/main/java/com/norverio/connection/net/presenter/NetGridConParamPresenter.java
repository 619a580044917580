/*
 * Fetches the list of safety standards and the grid parameters for the locally stored device, and
 * writes one grid parameter back. Each of the three requests uses the local user's uid, token,
 * device serial and plant uid, runs on IO and reports on the main thread. Each has its own
 * Subscription field that makes a repeat call a no-op while that request is in flight. The three
 * are independent, so a read and a write can run at the same time. onDestroy cancels all of them.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.GetGridParaResponse;
import com.norverio.connection.net.response.GetSafetyListResponse;
import com.norverio.connection.net.view.NetGridConParamView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridConParamPresenter extends IPresenter<NetGridConParamView> {

    /**
     * Guards getSafetyList; a live subscription here means the list request is still running.
     */
    private Subscription getSafetyListSubscribe;
    /**
     * Guards getGridParam in the same way.
     */
    private Subscription getGridParamSubscribe;
    /**
     * Guards gridParaSetting, so only one write is in flight at a time.
     */
    private Subscription gridParaSettingSubscribe;

    public NetGridConParamPresenter(NetGridConParamView iView) {
        super(iView);
    }

    public void getSafetyList() {
        // Returns without a start callback while a previous list request has not yet finished.
        if (getSafetyListSubscribe != null && !getSafetyListSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getSafetyListStart();

        getSafetyListSubscribe = JsonHttpClient.getInstence().getJsonApiService().getSafetyList(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetSafetyListResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures pass an empty message to the view.
                        iView.getSafetyListFailed("");
                    }

                    @Override
                    public void onNext(GetSafetyListResponse getSafetyListResponse) {
                        if (getSafetyListResponse != null && getSafetyListResponse.getError_code().equals("0")) {
                            // The view gets the JSON object held by the response instead of a
                            // typed list.
                            iView.getSafetyListSuccess(getSafetyListResponse.getJsonObject());
                        } else {
                            iView.getSafetyListFailed(getSafetyListResponse.getError_msg());
                        }
                    }
                });
    }

    public void getGridParam() {
        // Returns without a start callback while a previous read has not yet finished.
        if (getGridParamSubscribe != null && !getGridParamSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getGridParamStart();
        getGridParamSubscribe = JsonHttpClient.getInstence().getJsonApiService().getGridPara(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetGridParaResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told first, then the error is logged.
                        iView.getGridParamFailed("");
                        AppLog.e(e.toString());
                    }

                    @Override
                    public void onNext(GetGridParaResponse getGridParaResponse) {
                        if (getGridParaResponse != null && getGridParaResponse.getError_code().equals("0")) {
                            // Only the grid parameter part of the reply is passed to the view.
                            iView.getGridParamSuccess(getGridParaResponse.getGridPara());
                        } else {
                            iView.getGridParamFailed(getGridParaResponse.getError_msg());
                        }
                    }
                });
    }

    /**
     * value, paraKey and paraId are forwarded unchanged in that order, between the device serial
     * and the plant uid.
     */
    public void gridParaSetting(String value, String paraKey, String paraId) {
        // A second write is dropped silently, not queued, while one is in flight.
        if (gridParaSettingSubscribe != null && !gridParaSettingSubscribe.isUnsubscribed()) {
            return;
        }
        iView.gridParaSettingStart();
        gridParaSettingSubscribe = JsonHttpClient.getInstence().getJsonApiService().gridParaSetting(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), value, paraKey, paraId, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.gridParaSettingFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.getError_code().equals("0")) {
                            // Success carries no data back; the view must re-read if it needs the
                            // stored value.
                            iView.gridParaSettingSuccess();
                        } else {
                            // A non-"0" code passes the server's error_msg to the view.
                            iView.gridParaSettingFailed(baseResponse.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases all three requests after the base cleanup.
        super.onDestroy();
        unSubscribe(getSafetyListSubscribe);
        unSubscribe(getGridParamSubscribe);
        unSubscribe(gridParaSettingSubscribe);
    }

}
