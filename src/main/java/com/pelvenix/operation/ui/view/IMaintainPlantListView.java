/*
 * Callbacks for loading the maintained plant list: success hands over the whole response object
 * rather than a nested bean, and failure hands over a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetMaintainPlantListResponse;

/**
 * 后台流失走表车电站列表
 */

public interface IMaintainPlantListView extends IView {
    void getMaintainPlantListStarted();
    void getMaintainPlantListFailed(String msg);
    void getMaintainPlantListSuccess(GetMaintainPlantListResponse getMaintainPlantListResponse);
}
