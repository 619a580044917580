/*
 * Sends one UDP message through the WifiService singleton and waits for its reply on an IO thread,
 * then handles the reply on the Android main thread and reports to the ImpWifiDevice view. The
 * first four characters of the reply decide the outcome: "0000" goes to the failure path, a code
 * containing 8 or 9 is a device error, and anything else is success. Each subscription is passed
 * to addSubscription from BasePresenterImpl.
 */
package com.norverio.connection.wifi.udpApi.Imp;

import android.util.Log;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.norverio.connection.wifi.WifiService;
import com.norverio.connection.wifi.udpApi.ImpView.ImpWifiDevice;
import com.norverio.connection.wifi.udpApi.present.WifiMsgPresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WifiDeviceImp extends BasePresenterImpl implements WifiMsgPresenter {
    ImpWifiDevice impDevice;
    /**
     * Reassigned on every sendUDPInstructions call, so it refers only to the most recent request.
     */
    private Subscription subscription;


    public WifiDeviceImp(ImpWifiDevice device) {
        impDevice = device;
    }

    @Override
    public void sendUDPInstructions(final String dataType, final String msg) {
        // The view is told a send has started before any network work is scheduled.
        impDevice.UdpSendStart();
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Sends the message, then blocks on receiveUDP for the reply matching dataType; a
                // null reply is routed to onError.
                WifiService.getInstance().sendUDPData(msg);
                Log.i("udpService", "UDP发送："+dataType+" : " + msg);
                String response = WifiService.getInstance().receiveUDP(dataType,impDevice);
                if (response != null) {
                    subscriber.onNext(response);
                } else {
                    subscriber.onError(null);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        sendUdpFaild(e);
                        AppLog.d("==>>WifiDeviceImp  onError:" + e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The reply needs at least four characters; for example, "0801…" yields
                        // the status "0801".
                        String substring = s.substring(0, 4);
                        AppLog.d("onNext=" + substring);

                        if (substring.equals("0000")) {
                            sendUdpFaild(null);
                        } else if(substring.contains("8") || substring.contains("9")){
                            // When isReSend is set, the error toast is skipped, but the success
                            // callback below still fires.
                            if(!WifiService.getInstance().isReSend){
                                sendUdpFaild(null);
                                // Characters 4–5 hold the device error code; for example, "080101"
                                // gives "01", which selects local_error_code01.
                                String substring1 = s.substring(4, 6);
                                ToastUtils.showShort(getErrorTips(substring1));
                                AppLog.d("getErrorTips=" + LocalAppContext.getAppContext().getString(getErrorTips(substring1)));
                            }
                            impDevice.sendUDPInstructionsSucccess(dataType, s);
                        }else {
                            impDevice.sendUDPInstructionsSucccess(dataType, s);
                        }

                        // Stops this subscriber after the single reply has been handled.
                        unsubscribe();
                    }
                });
        addSubscription(subscription);
    }

    private void sendUdpFaild(Throwable e) {

        Log.d("", "==>>sendUdpFaild1111");
    }

    @Override
    public void getUDPDevice2(String IP, String data) {
    }

    /**
     * Maps the two-digit device error code to its message string resource.
     */
    private int getErrorTips(String substring1) {
        switch (substring1) {
            case "01":
                return R.string.local_error_code01;
            case "02":
                return R.string.local_error_code02;
            case "03":
                return R.string.local_error_code03;
            case "04":
                return R.string.local_error_code04;
            case "06":
                return R.string.local_error_code06;
            case "10":
                return R.string.local_error_code10;
            case "11":
                return R.string.local_error_code11;
            case "12":
                return R.string.local_error_code12;
        }
        // Codes not listed, such as "05" or "09", fall through to the generic unknown-error
        // message.
        return R.string.local_error_unknow;
    }
}
