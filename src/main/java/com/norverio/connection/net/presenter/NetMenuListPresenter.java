/*
 * Fetches the non-leaf entries of a menu for the current device, and reports the result to the
 * view through Started, Success and Failed callbacks. One subscription both blocks overlapping
 * calls and is released in onDestroy. The request runs on the IO scheduler and its result is
 * delivered on the Android main thread. The error getters are getErrorCode and getErrorMsg, as in
 * the leaf-menu presenter.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.GetNonLeafMenuResponse;
import com.norverio.connection.net.view.IMenuListView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetMenuListPresenter extends IPresenter<IMenuListView> {
    /**
     * This holds the current non-leaf menu request and stays null until the first call.
     */
    private Subscription getNonLeafMenuSubscription;
    public NetMenuListPresenter(IMenuListView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取非叶子节点，进入列表
     */
    public void getNonLeafMenu(String optMenu,String paramMenu) {
        // While a request is still subscribed, a new call is ignored even if its menu arguments
        // differ, so that call's list is never fetched.
        if (getNonLeafMenuSubscription != null && !getNonLeafMenuSubscription.isUnsubscribed()) {
            return;
        }
        iView.getNonLeafMenuStarted();
        // optMenu and paramMenu are forwarded unchanged after the device serial, with the plant
        // uid last.
        getNonLeafMenuSubscription = JsonHttpClient.getInstence().getJsonApiService().getNonLeafMenu(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                optMenu, paramMenu,LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<GetNonLeafMenuResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // The exception text is logged, and the view receives an empty message.
                        iView.getNonLeafMenuFailed("");
                    }

                    @Override
                    public void onNext(GetNonLeafMenuResponse response) {
                        // Success means a non-null response with code "0"; anything else fails
                        // with the server's message when a response exists.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getNonLeafMenuSuccess(response.getData());
                        } else {
                            iView.getNonLeafMenuFailed(response != null ? response.getErrorMsg() : "");
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base teardown runs first, then the subscription goes to unSubscribe; it may be null
        // if no request was made.
        super.onDestroy();
        unSubscribe(getNonLeafMenuSubscription);
    }
}
