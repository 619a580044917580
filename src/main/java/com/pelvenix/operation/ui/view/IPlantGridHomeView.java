/*
 * Callbacks for a grid plant's home data: success receives the bean two levels down in the
 * response, and failure receives a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetPlantGridHomeDataResponse;

public interface IPlantGridHomeView extends IView {
    void getPlantHomeDataStarted();
    void getPlantHomeDataFailed(String msg);
    void getPlantHomeDataSuccess(GetPlantGridHomeDataResponse.ResponeDataBean.DataBean dataBean);
}
