/*
 * Fetches and saves the battery power parameters of the current user's device, and drives the view
 * through Start, Success and Failed callbacks. Each of the two operations has its own
 * subscription. The subscription is checked before each request, so a repeat call is ignored while
 * the earlier one is still subscribed. Requests run on the IO scheduler and results arrive on the
 * Android main thread, and onDestroy releases both subscriptions.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.view.NetGridPowerParamView;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridPowerParamPresenter extends IPresenter<NetGridPowerParamView> {
    /**
     * This is null before the first fetch and marks whether a fetch is still subscribed.
     */
    private Subscription findPowerBatteryTaskSubscribe;
    public NetGridPowerParamPresenter(NetGridPowerParamView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取电池功率参数
     */
    public void findPowerBatteryTask() {
        // While a fetch is pending, a further call ends here without a second Start callback.
        if (findPowerBatteryTaskSubscribe != null && !findPowerBatteryTaskSubscribe.isUnsubscribed()) {
            return;
        }
        iView.findPowerBatteryTaskStart();
        // The user uid, token, device serial and plant uid are read from the local user on every
        // call, so a change of logged-in user or device takes effect on the next fetch.
        findPowerBatteryTaskSubscribe = JsonHttpClient.getInstence().getJsonApiService().findPowerBatteryTask(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ExpertBatteryResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the power-regulation presenter, this one does not log the
                        // exception. The view gets only an empty message.
                        iView.findPowerBatteryTaskFailed("");
                    }

                    @Override
                    public void onNext(ExpertBatteryResponse response) {
                        // Success needs a non-null response with error code "0"; the battery data
                        // it carries is passed to the view without any check.
                        if (response != null && response.getError_code().equals("0")) {
                            iView.findPowerBatteryTaskSuccess(response.getPowerBattery());
                        } else {
                            iView.findPowerBatteryTaskFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * 保存电池功率参数
     */
    private Subscription savePowerBatterySubscribe;
    /**
     * The map is forwarded unchanged as the parameters to save, placed between the device serial
     * and the plant uid.
     */
    public void savePowerBattery(Map<String, String> map) {
        if (savePowerBatterySubscribe != null && !savePowerBatterySubscribe.isUnsubscribed()) {
            return;
        }
        this.iView.savePowerBatteryStart();
        savePowerBatterySubscribe = JsonHttpClient.getInstence().getJsonApiService().savePowerBattery(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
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
                        iView.savePowerBatteryFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            iView.savePowerBatterySuccess();
                        } else {
                            iView.savePowerBatteryFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // After the base teardown, both subscriptions are passed to unSubscribe, even if one was
        // never assigned.
        super.onDestroy();
        unSubscribe(findPowerBatteryTaskSubscribe);
        unSubscribe(savePowerBatterySubscribe);
    }
}
