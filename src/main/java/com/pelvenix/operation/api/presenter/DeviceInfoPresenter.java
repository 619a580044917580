/*
 * Declares a device lookup by plant and serial, a lookup by serial alone, and an edit call that
 * sends nine string fields including the token.
 */
package com.pelvenix.operation.api.presenter;

public interface DeviceInfoPresenter extends BasePresenter{
    void getDeviceInfo(String plantId, String deviceSn, String token);
    void getDeviceOrPlantTypeInfo(String deviceSn, String token);
    /**
     * Every field is a String, including nominal_power and plant_device_power_upper, so any number
     * formatting happens before the call; the token sits fourth, not last.
     */
    void editPower(String id, String nominal_power, String accessory_device, String token, String battery_model, String battery_coupling, String inverter_manufacturer, String inverter_model, String plant_device_power_upper);
}
