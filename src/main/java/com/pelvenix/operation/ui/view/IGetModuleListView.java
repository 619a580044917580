/*
 * Callbacks for loading the module list: success delivers the response's nested data beans as a
 * list, and failure delivers a message.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetModuleListResponse;

import java.util.List;

public interface IGetModuleListView extends IView {
    void getModuleListStart();
    void getModuleListFailed(String msg);
    void getModuleListSuccess(List<GetModuleListResponse.DataBean> data);
}
