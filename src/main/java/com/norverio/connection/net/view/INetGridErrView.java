/*
 * Callbacks for fetching device event records: start, success with a list of BleErrorDataList from
 * the BLE bean package, and failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.ble.bean.GridDataBean.BleErrorDataList;

import java.util.List;

public interface INetGridErrView extends IView {

    void getDeviceEventInfoStart();

    void getDeviceEventInfoSuccess(List<BleErrorDataList> result);

    void getDeviceEventInfoFailed(String strErr);

}
