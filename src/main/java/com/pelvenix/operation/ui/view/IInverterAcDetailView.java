/*
 * Callbacks for the AC inverter detail screen, which loads three data sets separately: running
 * data, base info and energy statistics. Each has its own start, a failure with message text, and
 * a success that receives only the response's nested data bean. The base-info bean type is the
 * same one the grid and storage detail views use.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.DeviceRunInfoV2AcResponse;
import com.pelvenix.operation.api.response.GetDeviceEnergyViewInfoResponse;
import com.pelvenix.operation.api.response.InverterBaseInfoResponse;

public interface IInverterAcDetailView extends IView {
    //获取所有的信息数据
    void getDeviceRunInfoV2AcStart();
    void getDeviceRunInfoV2AcFailed(String msg);
    /**
     * Receives the AC variant of the running-data bean; the storage and grid views each take their
     * own response type here.
     */
    void getDeviceRunInfoV2AcSuccess(DeviceRunInfoV2AcResponse.DataBean dataBean);
    //获取电站和逆变器基本信息
    void getInverterBaseInfoStart();
    void getInverterBaseInfoFailed(String msg);
    void getInverterBaseInfoSuccess(InverterBaseInfoResponse.DataBean dataBean);
    //获取能量统计信息
    void getDeviceEnergyViewInfoStart();
    void getDeviceEnergyViewInfoFailed(String msg);
    void getDeviceEnergyViewInfoSuccess(GetDeviceEnergyViewInfoResponse.DataBean dataBean);
}
