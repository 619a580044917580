/*
 * Declares two groups of three void methods, for AC device power flow and for plant earnings; each
 * group has a no-argument start method, a typed success method and a Throwable failure method.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.response.DevicePowerFlowResponse;
import com.pelvenix.operation.api.response.GetAcPlantEarningsResponse;

public interface ImpAcCouplingEnergyPlant {

    void getAcDevicePowerFlowStart();

    void getAcDevicePowerFlowSuccess(DevicePowerFlowResponse.PowerFlow result);

    void getAcDevicePowerFlowFailed(Throwable throwable);


    void getAcPlantEarningsStart();

    void getAcPlantEarningsSuccess(GetAcPlantEarningsResponse.DateBean result);

    void getAcPlantEarningsPlantFailed(Throwable throwable);

}
