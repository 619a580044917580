/*
 * Receives the outcome of a payment through one of three callbacks; WechatPayTools itself calls
 * only onError.
 */
package com.pelvenix.operation.wxapi.pay;

/**
 * The outcome of a WeChat payment.
 */
public interface onRequestListener {

    void onSuccess(String result);

    void onError(String error);

    void onCancel(String cancel);
}
