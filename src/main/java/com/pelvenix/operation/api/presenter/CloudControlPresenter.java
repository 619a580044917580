/*
 * Declares calls that save and read one device's settings and status. Five save methods take an
 * id, a forwardCurve string, a token and a string-to-string map. Five find...Task methods and four
 * get...Info/Value methods take a plant id, a device serial and a token. Each save has a find
 * counterpart of matching name, such as saveModel with findModelTask. Every method returns void,
 * so an implementation must deliver results through something other than the return value.
 */
package com.pelvenix.operation.api.presenter;

import java.util.Map;

public interface CloudControlPresenter extends BasePresenter{
    /**
     * The map carries the key-value pairs to save, and this interface fixes no set of keys; the
     * other four save methods share this exact signature.
     */
    void saveCharacter(String id, String forwardCurve, String token, Map<String, String> map);
    void savePowerBattery(String id, String forwardCurve, String token, Map<String, String> map);
    void savePowerRegulation(String id, String forwardCurve, String token, Map<String, String> map);
    void saveProtection(String id, String forwardCurve, String token, Map<String, String> map);
    /**
     * action is the only extra argument among the plant-and-serial lookups and is passed as a
     * plain string.
     */
    void getDeviceEventInfo(String plantId, String deviceSn, String action, String token);
    void getDeviceBaseInfo(String plantId, String deviceSn, String token);
    void getDeviceRunInfo(String plantId, String deviceSn, String token);
    void getIfDeviceValue(String plantId, String deviceSn, String token);
    void saveModel(String id, String forwardCurve, String token, Map<String, String> map);
    void findModelTask(String plantId, String deviceSn, String token);
    void findPowerBatteryTask(String plantId, String deviceSn, String token);
    void findProtectionTask(String plantId, String deviceSn, String token);
    void findPowerRegulationTask(String plantId, String deviceSn, String token);
    void findCharacterTask(String plantId, String deviceSn, String token);
    /**
     * Takes the cloud serial first and plant_id second, unlike the other lookups;
     * EditInverterPresenter declares a variant that adds a disName argument.
     */
    void getCloudLinkDevice(String cloudDeviceSn, String plant_id, String token);
}
