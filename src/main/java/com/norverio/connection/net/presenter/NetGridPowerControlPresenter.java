/*
 * Loads and saves the power-regulation settings of the current user's device through the JSON API,
 * and reports each step to the attached view. Both operations follow the same path: a guard drops
 * the call while that operation's previous request is still subscribed, the view gets a Start
 * callback, the request runs on the IO scheduler, and the outcome comes back on the Android main
 * thread as a Success or Failed callback. Each operation keeps its own subscription, so a load and
 * a save can overlap, and onDestroy releases both.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.norverio.connection.net.view.NetGridPowerControlView;
import com.norverio.connection.utils.AppLog;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridPowerControlPresenter  extends IPresenter<NetGridPowerControlView> {
    /**
     * Stays null until the first load; afterwards the guard below uses it to tell whether a load
     * is still in flight.
     */
    private Subscription findPowerRegulationTaskSubscribe;
    public NetGridPowerControlPresenter(NetGridPowerControlView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取功率调节页面
     */
    public void findPowerRegulationTask() {
        // A second call made while the first load is still subscribed returns here, so a double
        // tap produces one Start and one outcome rather than two.
        if (findPowerRegulationTaskSubscribe != null && !findPowerRegulationTaskSubscribe.isUnsubscribed()) {
            return;
        }
        iView.findPowerRegulationTaskStart();
        // The identifiers are read from the local user at call time: user uid, token and device
        // serial first, with plant uid as the last argument.
        findPowerRegulationTaskSubscribe = JsonHttpClient.getInstence().getJsonApiService().findPowerRegulationTask(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ExpertRegulationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // A transport or parsing failure is logged and then reaches the view with
                        // an empty message.
                        iView.findPowerRegulationTaskfailed("");
                    }

                    @Override
                    public void onNext(ExpertRegulationResponse response) {
                        // Only error code "0" counts as success. Any other code, or a null
                        // response, becomes a failure that carries the server's message when there
                        // is one.
                        if (response != null && response.getError_code().equals("0")) {
                            iView.findPowerRegulationTaskSuccess(response.getRegulationParam());
                        } else {
                            iView.findPowerRegulationTaskfailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * 保存功率调节设置
     */
    private Subscription savePowerRegulationSubscribe;
    /**
     * The map is sent to the API unchanged as the settings to save, together with the same user
     * and device identifiers as the load.
     */
    public void savePowerRegulation(Map<String, String> map) {
        if (savePowerRegulationSubscribe != null && !savePowerRegulationSubscribe.isUnsubscribed()) {
            return;
        }
        this.iView.savePowerRegulationStart();
        savePowerRegulationSubscribe = JsonHttpClient.getInstence().getJsonApiService().savePowerRegulation(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                map,LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.savePowerRegulationFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            iView.savePowerRegulationSuccess();
                        } else {
                            iView.savePowerRegulationFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base teardown runs first, then each subscription goes to unSubscribe. Either one may
        // still be null if its operation was never started.
        super.onDestroy();
        unSubscribe(findPowerRegulationTaskSubscribe);
        unSubscribe(savePowerRegulationSubscribe);
    }
}
