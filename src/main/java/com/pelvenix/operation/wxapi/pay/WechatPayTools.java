/*
 * Takes the signed fields of an in-app payment, records them as a PayRequest in a static slot, and
 * answers the listener with onError(NOT_PAID) on the main thread. wechatPayApp writes lastRequest
 * first and posts the answer afterwards, so by the time the listener runs, getLastRequest already
 * returns that call's fields. Each call overwrites the record of the call before it.
 */
package com.pelvenix.operation.wxapi.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts a WeChat in-app payment for an order the backend has signed.
 *
 * The WeChat SDK and its payment service are not part of this build, so no payment can be made:
 * every request is answered "not paid" (onError with NOT_PAID) on the main thread. The request is
 * kept in lastRequest so that a test can check what would have been sent, and only the test's own
 * call to lastRequest.listener.onSuccess can report a payment.
 */
public class WechatPayTools {

    /** The error text of the "not paid" answer. */
    public static final String NOT_PAID = "WeChat payment is not available";

    /** One payment request as the app passes it. */
    public static final class PayRequest {
        public final String appId;
        public final String partnerId;
        public final String prepayId;
        public final String nonceStr;
        public final String packageValue;
        public final String timeStamp;
        public final String sign;
        public final onRequestListener listener;

        /**
         * The constructor is package-private, so only wechatPayApp builds requests; the final
         * fields keep exactly the values passed in, nulls included.
         */
        PayRequest(String appId, String partnerId, String prepayId, String nonceStr,
                   String packageValue, String timeStamp, String sign, onRequestListener listener) {
            this.appId = appId;
            this.partnerId = partnerId;
            this.prepayId = prepayId;
            this.nonceStr = nonceStr;
            this.packageValue = packageValue;
            this.timeStamp = timeStamp;
            this.sign = sign;
            this.listener = listener;
        }
    }

    /**
     * The field is volatile, so a test on another thread reads the latest request; there is one
     * slot only, so two quick calls leave just the second.
     */
    static volatile PayRequest lastRequest;

    public static PayRequest getLastRequest() {
        return lastRequest;
    }

    public static void wechatPayApp(Context context, String appId, String partnerId, String prepayId,
                                    String nonceStr, String packageValue, String timeStamp, String sign,
                                    final onRequestListener listener) {
        // The request is recorded before the null check, so even a call without a listener leaves
        // its fields in lastRequest.
        lastRequest = new PayRequest(appId, partnerId, prepayId, nonceStr, packageValue, timeStamp,
                sign, listener);
        if (listener == null) {
            return;
        }
        // The answer is posted rather than called directly, so the listener never runs inside
        // wechatPayApp, even when the caller is on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NOT_PAID);
            }
        });
    }
}
