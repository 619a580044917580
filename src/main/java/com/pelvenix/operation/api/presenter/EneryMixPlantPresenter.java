/*
 * Combines store data queries at four spans (realtime, month, year and total) with the power-flow
 * and earnings calls also declared in AcCouplingEnergyPresenter. Every method returns void and
 * takes a token.
 */
package com.pelvenix.operation.api.presenter;

public interface EneryMixPlantPresenter extends BasePresenter {

    /**
     * The realtime and month queries take a single lan argument, while total and year take
     * language plus energyUnit.
     */
    void GetStoreReadtimeData(String plantUid, String storeSn, String date, String begin_time, String token, String lan);

    void GetStoreTotalData(String plantUid, String storeSn, String token, String language,  String energyUnit);

    void GetStoreMonthData(String plantUid, String storeSn, String date, String end_time, String token, String lan);

    void GetStoreYearData(String plantUid, String storeSn, String date, String token, String language, String energyUnit);

    //获取交流耦合逆变器能流图
    void getDevicePowerFlow(String inverter_sn, String token);

    //获取实时收益
    void getPlantEarnings(String plantuid, String token);



}
