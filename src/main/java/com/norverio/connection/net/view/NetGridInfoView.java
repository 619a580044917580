/*
 * Callbacks for fetching basic device information: start, success with a
 * DeviceBaseInfoResponse.DataBean, and failure through getDeviceBaseInfoFaild.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.DeviceBaseInfoResponse;

public interface NetGridInfoView extends IView {
    void getDeviceBaseInfoStart();

    void getDeviceBaseInfoSuccess(DeviceBaseInfoResponse.DataBean deviceBaseInfoResult);

    void getDeviceBaseInfoFaild(String strErr);
}
