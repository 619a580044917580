/*
 * Callbacks for two power requests. The power summary arrives as a raw JsonObject, while the
 * detail list arrives as a DevicePVinfo. Each request has its own start and failure-message
 * methods.
 */
package com.norverio.connection.net.view;

import com.google.gson.JsonObject;
import com.norverio.connection.net.response.DevicePVinfo;

public interface NetGridPowerView extends IView {
    void getDevicePowerInfoStart();

    void getDevicePowerInfoSuccess(JsonObject result);

    void getDevicePowerInfoFailed(String strErr);

    void getDevicePowerDetailListStart();

    void getDevicePowerDetailListSuccess(DevicePVinfo result);

    void getDevicePowerDetailListFailed(String strErr);

}
