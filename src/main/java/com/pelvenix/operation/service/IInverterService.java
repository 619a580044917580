/*
 * Declares inverter calls for a plant: listing, adding, checking a serial number, fetching a
 * plant's serial numbers and deleting. The blocking methods return results or throw checked
 * exceptions. The Observable ones deliver a BaseResponse through the returned stream instead.
 */
package com.pelvenix.operation.service;

import com.pelvenix.operation.api.bean.CheckInverterDeviceSnBean;
import com.pelvenix.operation.api.response.BaseResponse;
import com.pelvenix.operation.model.Inverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface IInverterService {
    /**
     * plantId is an int here but a String in addInverterToPlant and getPlantDeviceSns.
     */
    List<Inverter> getInverter3List(String token, int plantId) throws IOException;

    BaseResponse addInverterToPlant(String token, String userId, String plantId, String deviceSn, String deviceType,
                                    String deviceClientId, String agentDeviceSn, String lang) throws Exception;

    Observable<BaseResponse<CheckInverterDeviceSnBean>> checkDeviceSn(String token, String sn, String lang);

    Observable<BaseResponse<ArrayList<String>>> getPlantDeviceSns(String userId, String plantId, String lang);

    Integer delete(String token, Inverter inverter) throws IOException;
}
