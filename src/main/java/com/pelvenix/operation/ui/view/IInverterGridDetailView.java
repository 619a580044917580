/*
 * Callbacks for the grid inverter detail screen. Base info arrives through a single callback with
 * no start or failure, while running data has a full start, failure and success set. The interface
 * extends AbstractView.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.DeviceRunInfoV2GridResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;

public interface IInverterGridDetailView extends AbstractView {

    void getDeviceBaseInfo(InverterBaseInfoResponse.DataBean dataBean);

    void getDeviceRunInfoV2StoreStart();

    void getDeviceRunInfoV2StoreFailed(String msg);

    /**
     * Despite the Store in its name, this callback takes the grid response's data bean.
     */
    void getDeviceRunInfoV2StoreSuccess(DeviceRunInfoV2GridResponse.DataBean dataBean);
}
