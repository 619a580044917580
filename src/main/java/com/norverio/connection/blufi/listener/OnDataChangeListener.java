/*
 * Callback interface for BluFi operation results; every method except onError receives a success
 * flag first, usually followed by a payload or a limit.
 */
package com.norverio.connection.blufi.listener;

import com.norverio.connection.blufi.lib.response.BlufiStatusResponse;

/**
 * 属性变化监听
 */
public interface OnDataChangeListener {
    void onGattPreparedSuccess(boolean success, int packageLengthLimit);

    void onError(int errorCode);

    void onNegotiateSecurityResult(boolean success);

    void onDeviceVersionResponse(boolean success, String result);

    void onPostCustomDataResult(boolean success, String result);

    void onReceiveCustomData(boolean success, String result);

    /**
     * Device status is the only result delivered as a parsed response object rather than a String.
     */
    void onDeviceStatusResponse(boolean success, BlufiStatusResponse result);

    void onDeviceScanResult(boolean success, String result);

    void onConfigureResult(boolean success);
}
