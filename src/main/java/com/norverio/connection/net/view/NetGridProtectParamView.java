/*
 * Callbacks for two protection-parameter requests. The lookup reports start, success with an
 * ExpertProtectionResponse.ProtectionParam, and failure. The save reports start, an empty success,
 * and failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.ExpertProtectionResponse;

public interface NetGridProtectParamView extends IView {

    void findProtectionTaskStart();

    void findProtectionTaskSuccess(ExpertProtectionResponse.ProtectionParam protectionParam);

    void findProtectionTaskFailed(String errorMsg);

    void saveProtectionStart();

    void saveProtectionSuccess();

    void saveProtectionFailed(String errorMsg);
}
