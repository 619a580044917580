/*
 * Callbacks for loading non-leaf menu entries: start, success with a list of NetListBean, and
 * failure with a message.
 */
package com.norverio.connection.net.view;

import com.norverio.connection.common.bean.NetListBean;

import java.util.List;

public interface IMenuListView extends IView {
    void getNonLeafMenuStarted();

    void getNonLeafMenuSuccess(List<NetListBean> netListBeans);

    void getNonLeafMenuFailed(String errorMsg);
}
