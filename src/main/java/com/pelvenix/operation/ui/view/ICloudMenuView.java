/*
 * Callbacks for loading the cloud menu: start, a failure with a message, and a success carrying
 * nested integer lists.
 */
package com.pelvenix.operation.ui.view;

import java.util.List;

public interface ICloudMenuView extends IView {
    void getCloudMenuStarted();
    void getCloudMenuFailed(String msg);
    void getCloudMenuSuccess(List<List<Integer>> data_tow);//二维 第一维是x菜单 第二维是y菜单
}
