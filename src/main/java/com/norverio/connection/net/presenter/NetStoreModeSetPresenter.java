/*
 * Reads and saves the mode parameters of the local user's device through the cloud JSON API, on
 * behalf of the bound view. Each call takes the user id, token, device serial and plant id from
 * the local user and runs the request on the io scheduler. Results come back on the main thread as
 * a start callback followed by one success or failed callback. Each call keeps its Subscription in
 * a field so that a repeat call while one is running does nothing, and onDestroy cancels both.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.view.NetStoreModeSetView;
import com.norverio.connection.utils.AppLog;

import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter that reads and saves the energy (work) mode settings of the locally stored user's
 * storage device.
 */
public class NetStoreModeSetPresenter extends IPresenter<NetStoreModeSetView> {
    /**
     * Holds the running read. RxJava unsubscribes a subscriber once onCompleted or onError has
     * run, so isUnsubscribed() turns true when the request ends and the next findModelTask call
     * can start a new one.
     */
    private Subscription findModelTaskSubscribe;
    /**
     * Plays the same role for saveModel and is cancelled with the read in onDestroy.
     */
    private Subscription saveModelSubscribe;

    public NetStoreModeSetPresenter(NetStoreModeSetView iView) {
        super(iView);
    }

    /**
     * 获取模式设置参数
     */
    public void findModelTask() {
        // A read still in flight makes this call return with no view callback.
        if (findModelTaskSubscribe != null && !findModelTaskSubscribe.isUnsubscribed()) {
            return;
        }
        // Runs on the caller's thread before the request exists. The view always gets a success or
        // failed callback after this, unless onDestroy cancels the request first.
        iView.findModelTaskStart();
        // The local user is read anew on every call, so a change of user or device applies to the
        // next request. observeOn moves every view callback onto the main thread.
        findModelTaskSubscribe = JsonHttpClient.getInstence().getJsonApiService().findModelTask(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(), LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpertModeParamResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // Network and parsing errors carry no message, so the view must supply its
                        // own text when it gets "".
                        iView.findModelTaskFailed("");
                    }

                    @Override
                    public void onNext(ExpertModeParamResponse response) {
                        // "0".equals(...) is safe when the code is null, so a reply without
                        // error_code counts as a failure; a null reply reaches the else branch
                        // with "".
                        if (response != null && "0".equals(response.getError_code())) {
                            iView.findModelTaskSuccess(response.getModeParam());
                        } else {
                            iView.findModelTaskFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * 保存模式设置参数; a save still in flight makes this call a no-op.
     */
    public void saveModel(Map<String, String> map) {
        if (saveModelSubscribe != null && !saveModelSubscribe.isUnsubscribed()) {
            return;
        }
        iView.saveModelStart();
        // The map goes out unchanged beside the same identity fields as the read, so its keys must
        // be the ones the server expects for this device.
        saveModelSubscribe = JsonHttpClient.getInstence().getJsonApiService().saveModel(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                map, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.saveModelFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The raw BaseResponse type is used because only error_code and error_msg
                        // are read here; data is never touched.
                        if (response != null && "0".equals(response.getError_code())) {
                            iView.saveModelSuccess();
                        } else {
                            iView.saveModelFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a late reply from calling into a destroyed view; the cancelled request
        // then never reaches its success or failed callback.
        unSubscribe(findModelTaskSubscribe);
        unSubscribe(saveModelSubscribe);
    }
}
