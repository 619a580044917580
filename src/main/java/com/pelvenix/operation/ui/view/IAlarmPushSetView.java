/*
 * Callbacks for alarm push settings: one flow reads the current setting and hands over the
 * response's nested bean, and another saves it.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetAlarmSettingResponse;

public interface IAlarmPushSetView extends IView {
    void getAlarmSettingStarted();
    void getAlarmSettingFailed(String message);
    void getAlarmSettingSuccess(GetAlarmSettingResponse.BeanBean beanBean);
    void alarmSettingStarted();
    void alarmSettingFailed();
    void alarmSettingSuccess(Boolean isSuccess);
}
