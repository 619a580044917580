/*
 * Callbacks for two storage-mode requests. The lookup reports start, success with an
 * ExpertModeParamResponse.ModeParam, and failure. The save reports start, an empty success, and
 * failure.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.ExpertModeParamResponse;

public interface NetStoreModeSetView extends IView {

    void findModelTaskStart();

    void findModelTaskSuccess(ExpertModeParamResponse.ModeParam modeParam);

    void findModelTaskFailed(String errorMsg);

    void saveModelStart();

    void saveModelSuccess();

    void saveModelFailed(String errorMsg);
}
