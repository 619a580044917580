/*
 * Callbacks for two power regulation requests. The lookup reports start, success with the
 * ExpertRegulationResponse.RegulationParam, and failure through findPowerRegulationTaskfailed. The
 * save reports start, an empty success, and failure.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.ExpertRegulationResponse;

public interface NetGridPowerControlView extends IView {

    void findPowerRegulationTaskStart();

    void findPowerRegulationTaskSuccess(ExpertRegulationResponse.RegulationParam regulationParam);

    void findPowerRegulationTaskfailed(String errorMsg);

    void savePowerRegulationStart();

    void savePowerRegulationSuccess();

    void savePowerRegulationFailed(String errorMsg);

}
