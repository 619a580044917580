/*
 * Checks a menu password for a device with the server, using the user uid, token and plant uid
 * already stored in the local user. checkMenuPwd skips the request while a previous one is still
 * subscribed and notifies the view. It runs the observable call on the io scheduler and reports on
 * the main thread. Success carries no data; failure carries the server's error_msg, or an empty
 * string when the call itself fails.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.view.INetCheckMenuPwdView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetCheckMenuPwdPresenter extends IPresenter<INetCheckMenuPwdView> {

    private Subscription checkMenuPwdSubscription;

    public NetCheckMenuPwdPresenter(INetCheckMenuPwdView iView) {
        super(iView);
    }


    public void checkMenuPwd(String menuPwd, String devcSn) {
        if (checkMenuPwdSubscription != null && !checkMenuPwdSubscription.isUnsubscribed()) {
            return;
        }
        iView.checkMenuPwdStarted();
        // The session values are read when the call is made, so a login through LoginTeamPresenter
        // must have stored them first.
        checkMenuPwdSubscription = JsonHttpClient.getInstence().getJsonApiService()
                .checkMenuPwd(LocalAuthManager.getInstance().getLocalUser().getUserUid(), LocalAuthManager.getInstance().getLocalUser().getToken(), menuPwd, devcSn, LocalAuthManager.getInstance().getLocalUser().getPlantUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        iView.checkMenuPwdFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only error code "0" counts as success; any other code goes to
                        // checkMenuPwdFailed with the server message.
                        if (response != null && response.getError_code().equals("0")) {
                            iView.checkMenuPwdSuccess();
                        } else {
                            iView.checkMenuPwdFailed(response.getError_msg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe(checkMenuPwdSubscription);
    }
}
