/*
 * Callbacks for loading module chart data: success receives the response's nested data bean, and
 * failure receives a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetModuleChartDataResponse;

public interface IModuleChartDataView extends IView{
    void getModuleChartDataStart();
    void getModuleChartDataFailed(String msg);
    void getModuleChartDataSuccess(GetModuleChartDataResponse.DataBean dataBean);
}
