/*
 * Callback reporting whether an order succeeded or failed, by order number.
 */
package com.pelvenix.operation.alipay;

public interface OnRequestListener {
    //成功回调
    void onSuccess(String orderNo);

    //失败回调
    void onError(String orderNo);
}
