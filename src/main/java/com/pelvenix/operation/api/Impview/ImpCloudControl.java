/*
 * Declares the methods that receive cloud-control data for one device: a device value,
 * linked-device info, five expert parameter groups that can each be found and saved, and base, run
 * and event info. Every method except cloudControlInfoStart has a partner whose only argument is a
 * Throwable, so each request outcome maps to exactly one success and one failure method.
 */
package com.pelvenix.operation.api.Impview;

import com.pelvenix.operation.api.bean.DeviceInfoBean;
import com.pelvenix.operation.api.response.CloudLinkDeviceResponse;
import com.norverio.connection.net.response.DeviceRunInfoResponse;
import com.norverio.connection.net.response.ExpertBatteryResponse;
import com.norverio.connection.net.response.ExpertFeatureResponse;
import com.norverio.connection.net.response.ExpertModeParamResponse;
import com.norverio.connection.net.response.ExpertProtectionResponse;
import com.norverio.connection.net.response.ExpertRegulationResponse;
import com.pelvenix.operation.model.ErrorDataList;

import java.util.List;

public interface ImpCloudControl {
    void getIfDeviceValue(String result);

    void getIfDeviceValueFaild(Throwable t);

    /**
     * The only method here with no argument and no failure partner.
     */
    void cloudControlInfoStart();


    void getCloudLinkDevice(CloudLinkDeviceResponse result);

    void getCloudLinkDeviceField(Throwable t);

    /**
     * Each of the five find methods receives the nested parameter type of a different expert
     * response class: regulation, protection, feature, mode parameter and battery.
     */
    void findPowerRegulationTask(ExpertRegulationResponse.RegulationParam result);

    void findPowerRegulationTaskField(Throwable t);

    void findProtectionTask(ExpertProtectionResponse.ProtectionParam result);

    void findProtectionTaskField(Throwable t);

    void findCharacterTask(ExpertFeatureResponse.FeatureParam result);

    void findCharacterTaskField(Throwable t);

    void findModelTask(ExpertModeParamResponse.ModeParam result);

    void findModelTaskField(Throwable t);

    void findPowerBatteryTask(ExpertBatteryResponse.PowerBattery result);

    void findPowerBatteryTaskField(Throwable t);


    /**
     * The five save methods mirror the find methods one for one, but receive only a String result
     * instead of a typed parameter object.
     */
    void savePowerRegulation(String result);

    void savePowerRegulationField(Throwable t);

    void saveProtection(String result);

    void saveProtectionField(Throwable t);

    void saveCharacter(String result);

    void saveCharacterField(Throwable t);

    void saveModel(String result);

    void saveModelField(Throwable t);

    void savePowerBattery(String result);

    void savePowerBatteryField(Throwable t);

    void getDeviceBaseInfo(DeviceInfoBean result);

    void getDeviceBaseInfoField(Throwable t);

    void getDeviceRunInfo(DeviceRunInfoResponse.DeviceRunInfo runInfo);

    void getDeviceRunInfoField(Throwable t);

    /**
     * Event info arrives as a plain list of ErrorDataList entries, not wrapped in a response
     * class.
     */
    void getDeviceEventInfo(List<ErrorDataList> result);

    void getDeviceEventInfoField(Throwable t);


}
