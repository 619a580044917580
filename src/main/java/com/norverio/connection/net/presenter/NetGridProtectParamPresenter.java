/*
 * Reads and saves the protection parameters of the current user's device and reports progress to
 * the view. The read and the save each have their own subscription field. While that field is
 * still subscribed, a repeat call to the same operation is ignored. Each call sends a Start
 * callback first, then runs the request on the IO scheduler, then delivers Success or Failed on
 * the Android main thread. onDestroy releases both subscriptions.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.view.NetGridProtectParamView;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetGridProtectParamPresenter extends IPresenter<NetGridProtectParamView> {
    /**
     * This stays null until the first read; afterwards it tells the guard whether a read is still
     * pending.
     */
    private Subscription findProtectionTaskSubscribe;
    public NetGridProtectParamPresenter(NetGridProtectParamView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取保护参数
     */
    public void findProtectionTask() {
        // Repeated calls during a pending read return here, so the view gets exactly one Start for
        // that read.
        if (findProtectionTaskSubscribe != null && !findProtectionTaskSubscribe.isUnsubscribed()) {
            return;
        }
        iView.findProtectionTaskStart();
        // Credentials and ids come from the local user at call time, with plant uid always last.
        findProtectionTaskSubscribe = JsonHttpClient.getInstence().getJsonApiService().findProtectionTask(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ExpertProtectionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told of the failure with an empty string; the exception is
                        // neither logged nor passed on.
                        iView.findProtectionTaskFailed("");
                    }

                    @Override
                    public void onNext(ExpertProtectionResponse response) {
                        // A null response and any error code other than "0" both end in failure;
                        // only a non-null response can supply a message.
                        if (response != null && response.getError_code().equals("0")) {
                            iView.findProtectionTaskSuccess(response.getProtectionParam());
                        } else {
                            iView.findProtectionTaskFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * 保存保护参数
     */
    private Subscription saveProtectionSubscribe;
    /**
     * The map goes to the API unchanged as the parameters to store. Nothing here validates its
     * keys or values.
     */
    public void saveProtection(Map<String, String> hashMap) {
        if (saveProtectionSubscribe != null && !saveProtectionSubscribe.isUnsubscribed()) {
            return;
        }
        this.iView.saveProtectionStart();
        saveProtectionSubscribe = JsonHttpClient.getInstence().getJsonApiService().saveProtection(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                hashMap,LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iView.saveProtectionFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            // Success carries no data; the view must re-read the parameters if it
                            // needs the stored values.
                            iView.saveProtectionSuccess();
                        } else {
                            iView.saveProtectionFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // After the base teardown, each subscription is passed to unSubscribe, whether or not its
        // operation ever ran.
        super.onDestroy();
        unSubscribe(findProtectionTaskSubscribe);
        unSubscribe(saveProtectionSubscribe);
    }
}
