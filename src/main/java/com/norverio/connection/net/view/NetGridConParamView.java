/*
 * Callbacks for three grid requests: fetching grid parameters as a GridPara, fetching the safety
 * list, and saving the parameters. The safety list arrives as a plain Object, so the receiver must
 * cast it. Each request has start and failure-message methods.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.GetGridParaResponse;

public interface NetGridConParamView extends IView {

    void getGridParamStart();

    void getGridParamSuccess(GetGridParaResponse.GridPara gridPara);

    void getGridParamFailed(String errorMsg);

    void getSafetyListStart();

    void getSafetyListSuccess(Object results);

    void getSafetyListFailed(String errorMsg);

    void gridParaSettingStart();

    void gridParaSettingSuccess();

    void gridParaSettingFailed(String errorMsg);
}
