/*
 * Saves one value of a server-driven settings menu for the local user's device. savePara picks one
 * of two cloud calls from the form of the address. A single address goes to the common call and a
 * "|"-joined list goes to the special call. One Subscription guards against overlapping saves, so
 * a second tap made during a save is dropped. The result reaches the view on the main thread, and
 * onDestroy unsubscribes any save still pending.
 */
package com.norverio.connection.net.presenter;

import com.norverio.connection.common.base.LocalAuthManager;
import com.norverio.connection.net.api.JsonApiService;
import com.norverio.connection.net.api.JsonHttpClient;
import com.norverio.connection.net.response.BaseResponse;
import com.norverio.connection.net.view.ISaveParaView;
import com.norverio.connection.utils.AppLog;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves the value of one item of a server-driven settings menu for the locally stored user's
 * device.
 */
public class NetSaveParaPresenter extends IPresenter<ISaveParaView> {
    /**
     * Separator between the entries of an item that writes several addresses at once.
     */
    private static final String MULTI_ADDRESS_SEPARATOR = "|";

    /**
     * Set while a save is pending; savePara's guard reads it and onDestroy releases it.
     */
    private Subscription saveParaSubscription;

    public NetSaveParaPresenter(ISaveParaView iView) {
        super(iView);
    }

    /**
     * Sends one value. An item that writes one address goes through saveCommonParaRemoteSetting;
     * an item whose addresses, values and ids are "|"-joined lists (one entry per address, as the
     * combined items build them) goes through saveSpecialParaRemoteSetting. On success the view gets
     * back the countdown and countdown message of the item, which tell whether the device restarts.
     *
     * @param commAddress  the address, or "|"-joined addresses
     * @param value        the value, or "|"-joined values
     * @param componentId  the component id(s)
     * @param transferId   the transfer id(s)
     * @param countdown    seconds until the device is back after the save, as text
     * @param countdownMsg the notice shown during that countdown
     */
    public void savePara(String commAddress, String value, String componentId, String transferId, String countdown, String countdownMsg) {
        // A save still in flight blocks the next one; the second tap is dropped.
        if (saveParaSubscription != null && !saveParaSubscription.isUnsubscribed()) {
            return;
        }
        // The view is told before the request goes out; each path then ends in exactly one
        // saveParaSuccess or saveParaFailed.
        iView.saveParaStarted();
        // User fields are read anew on every save, so a change of local user applies to the next
        // save.
        JsonApiService service = JsonHttpClient.getInstence().getJsonApiService();
        String userUid = LocalAuthManager.getInstance().getLocalUser().getUserUid();
        String token = LocalAuthManager.getInstance().getLocalUser().getToken();
        String deviceSn = LocalAuthManager.getInstance().getLocalUser().getDeviceSn();
        String plantUid = LocalAuthManager.getInstance().getLocalUser().getPlantUid();
        Observable<BaseResponse> request;
        // Example: "100" goes to the common call, "100|101" to the special one; value, componentId
        // and transferId are passed on unchanged either way.
        if (isMultiAddress(commAddress)) {
            // Both calls take transferId before componentId, the reverse of this method's
            // parameter order.
            request = service.saveSpecialParaRemoteSetting(userUid, token, deviceSn, commAddress, value, transferId, componentId, plantUid);
        } else {
            request = service.saveCommonParaRemoteSetting(userUid, token, deviceSn, commAddress, value, transferId, componentId, plantUid);
        }
        saveParaSubscription = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(e.toString());
                        // Transport and parse errors give an empty message; the view supplies its
                        // own text.
                        iView.saveParaFailed("");
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null && "0".equals(response.getError_code())) {
                            // countdown and countdownMsg come from the caller unchanged; the
                            // response itself carries neither.
                            iView.saveParaSuccess(countdown, countdownMsg);
                        } else {
                            // Any code other than "0" passes on the server's message, and a null
                            // response passes "".
                            iView.saveParaFailed(response != null ? response.getError_msg() : "");
                        }
                    }
                });
    }

    /**
     * True when the item writes more than one address.
     */
    static boolean isMultiAddress(String commAddress) {
        // Example: null and "100" give false, "100|101" and even "100|" give true; only the
        // presence of "|" matters.
        return commAddress != null && commAddress.contains(MULTI_ADDRESS_SEPARATOR);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a save still in flight, so its result never reaches a destroyed view.
        unSubscribe(saveParaSubscription);
    }
}
