/*
 * Callbacks for loading a cloud menu: start, success with nested lists of integers, and failure
 * with a message.
 */
package com.norverio.connection.net.view;

import java.util.List;

public interface ICloudMenuView extends IView {
    void getCloudMenuStarted();

    void getCloudMenuSuccess(List<List<Integer>> dataLists);

    void getCloudMenuFailed(String errorMsg);
}
