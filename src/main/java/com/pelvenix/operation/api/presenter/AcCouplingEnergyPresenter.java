/*
 * Declares two void requests, one keyed by an inverter serial and one by a plant uid, each with a
 * token, and inherits the shared unsubcrible teardown.
 */
package com.pelvenix.operation.api.presenter;

public interface AcCouplingEnergyPresenter extends BasePresenter{

    //获取交流耦合逆变器能流图
    void getDevicePowerFlow(String inverter_sn, String token);

    //获取实时收益
    void getPlantEarnings(String plantuid, String token);

}
