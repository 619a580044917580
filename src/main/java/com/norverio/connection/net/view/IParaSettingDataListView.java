/*
 * Callbacks for loading the common remote parameter-setting data: start, success with a list of
 * DataList, and failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.bean.DataList;

import java.util.List;

public interface IParaSettingDataListView extends IView {

    void getParaRemoteSettingCommonDataListStarted();

    void getParaRemoteSettingCommonDataListSuccess(List<DataList> dataLists);

    void getParaRemoteSettingCommonDataListFailed(String errorMsg);
}
