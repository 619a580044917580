/*
 * Callbacks for two grid characteristic requests. The lookup reports start, success with an
 * ExpertFeatureResponse.FeatureParam, and failure. The save reports start, an empty success, and
 * failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.ExpertFeatureResponse;

public interface NetGridCharacteParamView extends IView {

    void findCharacterTaskStart();

    void findCharacterTaskSuccess(ExpertFeatureResponse.FeatureParam featureParam);

    void findCharacterTaskFailed(String errorMsg);

    void saveCharacterStart();

    void saveCharacterSuccess();

    void saveCharacterFailed(String errorMsg);

}
