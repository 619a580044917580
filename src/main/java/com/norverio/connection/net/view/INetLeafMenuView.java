/*
 * Callbacks for loading leaf menu data: start, success with a list of NetDeviceDataBean, and
 * failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.net.bean.NetDeviceDataBean;

import java.util.List;

public interface INetLeafMenuView extends IView {
    void getLeafMenuStarted();

    void getLeafMenuSuccess(List<NetDeviceDataBean> netDeviceDataBeans);

    void getLeafMenuFailed(String errorMsg);
}
