/*
 * Runs two independent cloud requests: a read and a save of the RS485 settings. Each has its own
 * Subscription, so a pending read never blocks a save. Both send the local user's uid, token,
 * device serial and plant uid. They run on an io thread and report on the main thread through a
 * Start, Success or Failed callback. A call made while its own request is still pending returns at
 * once, and onDestroy unsubscribes both.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.RS485Response;
import com.norverio.connection.net.view.NetR485SetView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter that reads and writes the RS485 settings (baud rate and communication address) of the
 * locally stored user's device.
 */
public class NetR485SetPresenter extends IPresenter<NetR485SetView> {
    /**
     * Set while a read is pending; its state is the guard in getRs485Setting.
     */
    private Subscription getRs485SettingSubscribe;
    /**
     * Set while a save is pending; its state is the guard in rs485Setting.
     */
    private Subscription rs485SettingSubscribe;

    public NetR485SetPresenter(NetR485SetView iView) {
        super(iView);
    }

    /**
     * RS485设置 - 请求数据
     */
    public void getRs485Setting() {
        // A read still pending swallows the new call; the view gets no Start callback for it.
        if (getRs485SettingSubscribe != null && !getRs485SettingSubscribe.isUnsubscribed()) {
            return;
        }
        // The view is told before the request goes out; every later path ends in exactly one
        // Success or Failed.
        iView.getRs485SettingStart();
        getRs485SettingSubscribe = JsonHttpClient.getInstence().getJsonApiService()
                .getRs485Setting(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RS485Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // Network and parse errors reach the view with an empty message, so the
                        // view must pick its own text.
                        iView.getRs485SettingFailed("");
                    }

                    @Override
                    public void onNext(RS485Response response) {
                        // Only error code "0" counts as success; any other code, or a null
                        // response, goes to Failed with the server's message or "".
                        if (response != null && "0".equals(response.getError_code())) {
                            iView.getRs485SettingSuccess(response.getRs485Param());
                        } else {
                            iView.getRs485SettingFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * RS485设置 - 保存
     *
     * @param baudRate index of the baud rate option, as text
     * @param commAdd  communication (slave) address
     */
    public void rs485Setting(String baudRate, String commAdd) {
        // A save still pending drops this one, and the new values are not queued.
        if (rs485SettingSubscribe != null && !rs485SettingSubscribe.isUnsubscribed()) {
            return;
        }
        iView.rs485SettingStart();
        // baudRate and commAdd are sent exactly as given; nothing here checks their range.
        rs485SettingSubscribe = JsonHttpClient.getInstence().getJsonApiService()
                .rs485Setting(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), baudRate, commAdd, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // As for the read, a transport error gives Failed with an empty message.
                        iView.rs485SettingFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Success carries no data; the view keeps the values it sent.
                        if (response != null && "0".equals(response.getError_code())) {
                            iView.rs485SettingSuccess();
                        } else {
                            iView.rs485SettingFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then both subscriptions are handed to unSubscribe, whether or not
        // they were ever created.
        super.onDestroy();
        unSubscribe(getRs485SettingSubscribe);
        unSubscribe(rs485SettingSubscribe);
    }
}
