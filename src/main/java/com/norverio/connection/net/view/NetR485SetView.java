/*
 * Callbacks for saving and fetching RS485 settings. The fetch succeeds with an
 * RS485Response.RS485Param, and the save succeeds with nothing. Each request has its own start and
 * failure-message methods.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.response.RS485Response;

public interface NetR485SetView extends IView {

    void rs485SettingStart();

    void rs485SettingSuccess();

    void rs485SettingFailed(String errorMsg);

    void getRs485SettingStart();

    void getRs485SettingSuccess(RS485Response.RS485Param rs485Param);

    void getRs485SettingFailed(String errorMsg);
}
