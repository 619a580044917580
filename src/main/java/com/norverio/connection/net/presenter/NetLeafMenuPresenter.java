/*
 * Fetches the leaf entries of a menu for the current device and reports the result to the view.
 * One subscription guards against overlapping requests and is released in onDestroy. Requests run
 * on the IO scheduler and callbacks reach the view on the Android main thread. The response uses
 * getErrorCode and getErrorMsg rather than the underscore-named getters of the other presenters.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.GetLeafMenuResponse;
import com.norverio.connection.net.view.INetLeafMenuView;
import com.norverio.connection.utils.AppLog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetLeafMenuPresenter extends IPresenter<INetLeafMenuView> {
    /**
     * Despite its name, this field holds the leaf-menu request. It is null before the first call.
     */
    private Subscription getNonLeafMenuSubscription;
    public NetLeafMenuPresenter(INetLeafMenuView netSystemParamView) {
        super(netSystemParamView);
    }

    /**
     * 获取叶子节点
     */
    public void getLeafMenu(String optMenu,String paramMenu,String tagGroupValue) {
        // A pending request causes any new call to be dropped, even one with different menu
        // arguments.
        if (getNonLeafMenuSubscription != null && !getNonLeafMenuSubscription.isUnsubscribed()) {
            return;
        }
        iView.getLeafMenuStarted();
        // optMenu, paramMenu and tagGroupValue are sent unchanged in that order, after the device
        // serial and before the plant uid.
        getNonLeafMenuSubscription = JsonHttpClient.getInstence().getJsonApiService().getLeafMenu(LocalAuthManager.getInstance().getLocalUser().getUserUid(),
                LocalAuthManager.getInstance().getLocalUser().getToken(),
                LocalAuthManager.getInstance().getLocalUser().getDeviceSn(),
                optMenu, paramMenu, tagGroupValue,LocalAuthManager.getInstance().getLocalUser().getPlantUid()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<GetLeafMenuResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // The exception is logged, and the view gets an empty message.
                        iView.getLeafMenuFailed("");
                    }

                    @Override
                    public void onNext(GetLeafMenuResponse response) {
                        // Only code "0" on a non-null response counts as success; the data list is
                        // handed over unchecked.
                        if (response != null && response.getErrorCode().equals("0")) {
                            iView.getLeafMenuSuccess(response.getData());
                        } else {
                            iView.getLeafMenuFailed(response != null ? response.getErrorMsg() : "");
                        }
                    }
                });
    }
    @Override
    public void onDestroy() {
        // The base teardown runs before the subscription, possibly null, is passed to unSubscribe.
        super.onDestroy();
        unSubscribe(getNonLeafMenuSubscription);
    }
}
