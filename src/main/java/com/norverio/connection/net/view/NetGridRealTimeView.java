/*
 * Callbacks for fetching live device run data: start, success with a DeviceRunInfo, and failure
 * through getDeviceRunInfoFaild.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.DeviceRunInfoResponse;

public interface NetGridRealTimeView extends IView {

    void getDeviceRunInfoStart();

    void getDeviceRunInfoSuccess(DeviceRunInfoResponse.DeviceRunInfo deviceRunInfoResult);

    void getDeviceRunInfoFaild(String strErr);

}
