/*
 * Callbacks for two battery-power requests. The lookup reports start, success with an
 * ExpertBatteryResponse.PowerBattery, and failure. The save reports start, an empty success, and
 * failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.ExpertBatteryResponse;

public interface NetGridPowerParamView extends IView {

    void findPowerBatteryTaskStart();

    void findPowerBatteryTaskSuccess(ExpertBatteryResponse.PowerBattery powerBattery);

    void findPowerBatteryTaskFailed(String errorMsg);

    void savePowerBatteryStart();

    void savePowerBatterySuccess();

    void savePowerBatteryFailed(String errorMsg);
}
