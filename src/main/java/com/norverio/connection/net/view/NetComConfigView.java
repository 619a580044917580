/*
 * Callbacks for two communication-configuration requests: saving the settings, where success
 * carries nothing, and fetching them, where success carries an IPAndPortResponse.IPParam. Each
 * request has its own start and failure-message methods.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.IPAndPortResponse;

public interface NetComConfigView extends IView {
    //存储通信配置信息
    void comConfSettingStart();

    void comConfSettingSuccess();

    void comConfSettingFailed(String strErr);

    //获取通信配置信息
    void getComConfSettingStart();

    void getComConfSettingSuccess(IPAndPortResponse.IPParam ipParamResult);

    void getComConfSettingFailed(String strErr);
}
