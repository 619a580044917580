/*
 * Callbacks for loading plant info: success gets the nested data bean, and failure gets the
 * Throwable itself.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetPlantInfoResponse;

public interface IPlantControlView extends IView {

    void getPlantInfoStarted();

    void getPlantInfoSuccess(GetPlantInfoResponse.DataBean result);

    void getPlantInfoFailed(Throwable e);
}
