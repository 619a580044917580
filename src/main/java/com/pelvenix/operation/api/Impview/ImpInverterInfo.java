/*
 * Declares a start method and two result pairs: inverter info with its failure method, and a
 * power-edit boolean with its failure method.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.GetInvInfoResponse;

public interface ImpInverterInfo {
    void getDeviceInfoStart();
    void getDeviceInfoSucess(GetInvInfoResponse.InverterInfo inverterInfo);

    void getDeviceInfoFailed(Throwable throwable);

    void getEditPowerSucess(boolean isEdit);

    void EditPowerFailed(Throwable throwable);
}
