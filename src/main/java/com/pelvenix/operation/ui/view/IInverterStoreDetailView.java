/*
 * Callbacks for the storage inverter detail screen, with the same layout as the AC detail view.
 * Running data, base info and energy statistics each have a start, a failure with message text,
 * and a success with the nested data bean. Only the running-data bean type differs; the base-info
 * and energy beans are the same types the AC view uses.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.DeviceRunInfoV2StoreResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;

public interface IInverterStoreDetailView extends IView {
    void getDeviceRunInfoV2StoreStart();
    void getDeviceRunInfoV2StoreFailed(String msg);
    void getDeviceRunInfoV2StoreSuccess(DeviceRunInfoV2StoreResponse.DataBean dataBean);

    void getInverterBaseInfoStart();
    void getInverterBaseInfoFailed(String msg);
    void getInverterBaseInfoSuccess(InverterBaseInfoResponse.DataBean dataBean);

    void getDeviceEnergyViewInfoStart();
    void getDeviceEnergyViewInfoFailed(String msg);
    void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean dataBean);
}
