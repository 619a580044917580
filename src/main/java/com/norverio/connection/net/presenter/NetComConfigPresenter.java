/*
 * Reads and writes the communication server address and port set for the device in the local
 * session. getComConfSetting loads the current setting and comConfSetting submits a new IP address
 * and port. Each has its own subscription field, so a read and a write can run at the same time
 * but neither can overlap with itself. Both build requests from values held by LocalAuthManager
 * and report to the view on the main thread.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.IPAndPortResponse;
import com.norverio.connection.net.view.NetComConfigView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetComConfigPresenter extends IPresenter<NetComConfigView> {

    /**
     * Tracks the read request; kept apart from comConfSettingSubscribe so the two guards do not
     * block each other.
     */
    private Subscription getComConfSettingSubscribe;
    private Subscription comConfSettingSubscribe;

    public NetComConfigPresenter(NetComConfigView iView) {
        super(iView);
    }

    /**
     * 通讯网络服务器 - 请求数据
     */
    public void getComConfSetting() {
        if (getComConfSettingSubscribe != null && !getComConfSettingSubscribe.isUnsubscribed()) {
            return;
        }
        iView.getComConfSettingStart();
        // The user uid, token, device SN and plant uid all come from the local user when the call
        // is made, so login must have set the session and device SN beforehand.
        getComConfSettingSubscribe = JsonHttpClient.getInstence().getJsonApiService()
                .getComConfSetting(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IPAndPortResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.getComConfSettingFailed("");
                    }

                    @Override
                    public void onNext(IPAndPortResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            // On code "0" the view receives getIpParam() from the response
                            // unchanged, whatever it holds.
                            iView.getComConfSettingSuccess(response.getIpParam());
                        } else {
                            iView.getComConfSettingFailed(response.getError_msg());
                        }
                    }
                });
    }

    /**
     * 通讯网络服务器配置
     * @param ipAddress
     * @param port
     */
    public void comConfSetting(String ipAddress, String port) {
        // Returns without notice if a previous save is still subscribed, so repeated taps send one
        // update until it finishes.
        if (comConfSettingSubscribe != null && !comConfSettingSubscribe.isUnsubscribed()) {
            return;
        }
        iView.comConfSettingStart();
        // ipAddress and port are sent to the server as given, with no format check in this method.
        comConfSettingSubscribe = JsonHttpClient.getInstence().getJsonApiService()
                .comConfSetting(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), ipAddress, port, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call reaches the view as an empty message before the throwable
                        // is logged.
                        iView.comConfSettingFailed("");
                        AppLog.e(e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && response.getError_code().equals("0")) {
                            iView.comConfSettingSuccess();
                        } else {
                            iView.comConfSettingFailed(response.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(getComConfSettingSubscribe);
        // Both fields are released because either request may still be running when the view is
        // destroyed.
        unSubscribe(comConfSettingSubscribe);
    }
}
