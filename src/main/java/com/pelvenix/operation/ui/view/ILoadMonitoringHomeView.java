/*
 * Callbacks for the load monitoring home screen: an energy preview request whose success receives
 * the response's nested data bean.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetEnergyPreviewInfoResponse;

public interface ILoadMonitoringHomeView  extends IView{
    void getEnergyPreviewInfoStarted();
    void getEnergyPreviewInfoFailed(String msg);
    void getEnergyPreviewInfoSuccess(GetEnergyPreviewInfoResponse.DataBean dataBean);
}
