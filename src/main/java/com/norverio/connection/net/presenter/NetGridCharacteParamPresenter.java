/*
 * Loads and saves a device's characteristic parameters for one view. Both requests take the user
 * uid, token, device serial and plant uid from the locally stored user, run on IO and report on
 * the main thread. Each request has its own Subscription field that blocks a second call while one
 * is running. onDestroy unsubscribes both after the base cleanup.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.view.NetGridCharacteParamView;
import com.norverio.connection.utils.AppLog;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridCharacteParamPresenter extends IPresenter<NetGridCharacteParamView> {
    /**
     * While non-null and still subscribed, a load is in flight and findCharacterTask returns at
     * once.
     */
    private Subscription findCharacterTaskSubscribe;
    private Subscription saveCharacterSubscribe;

    public NetGridCharacteParamPresenter(NetGridCharacteParamView iView) {
        super(iView);
    }

    public void findCharacterTask() {
        // A repeat call during a load is ignored. RxJava unsubscribes the subscriber after
        // onCompleted or onError, so the next call after the result goes through.
        if (findCharacterTaskSubscribe != null && !findCharacterTaskSubscribe.isUnsubscribed()) {
            return;
        }
        // Start is signalled only after the guard passes, so an ignored call produces no second
        // start callback.
        iView.findCharacterTaskStart();
        findCharacterTaskSubscribe = JsonHttpClient.getInstence().getJsonApiService().findCharacterTask(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpertFeatureResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors reach the view with an empty message, while server
                        // rejections carry the server's error_msg.
                        iView.findCharacterTaskFailed("");
                    }

                    @Override
                    public void onNext(ExpertFeatureResponse expertFeatureResponse) {
                        if (expertFeatureResponse != null && expertFeatureResponse.getError_code().equals("0")) {
                            // Only the feature parameters from the reply are passed on, not the
                            // whole response.
                            iView.findCharacterTaskSuccess(expertFeatureResponse.getFeatureParam());
                        } else {
                            iView.findCharacterTaskFailed(expertFeatureResponse.getError_msg());
                        }
                    }
                });

    }

    /**
     * Uses the same in-flight guard as findCharacterTask. saveMap is sent to the API as given,
     * between the device serial and the plant uid.
     */
    public void saveCharacter(Map<String, String> saveMap) {
        if (saveCharacterSubscribe != null && !saveCharacterSubscribe.isUnsubscribed()) {
            return;
        }
        iView.saveCharacterStart();
        saveCharacterSubscribe = JsonHttpClient.getInstence().getJsonApiService().saveCharacter(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), saveMap,LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the view is told, and the view again gets an
                        // empty message.
                        AppLog.e(e.toString());
                        iView.saveCharacterFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse temperatureResponse) {
                        // A success carries no data; the view is only told that the save was
                        // accepted.
                        if (temperatureResponse != null && temperatureResponse.getError_code().equals("0")) {
                            iView.saveCharacterSuccess();
                        } else {
                            iView.saveCharacterFailed(temperatureResponse.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both requests so no callback reaches the view after destruction.
        unSubscribe(findCharacterTaskSubscribe);
        unSubscribe(saveCharacterSubscribe);
    }

}
