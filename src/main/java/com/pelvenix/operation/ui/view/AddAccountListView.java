/*
 * Callbacks for loading the account list: a start hook, a failure hook with a message, and a
 * success hook with the account beans.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.response.GetAccountListResponse;

import java.util.List;

public interface AddAccountListView extends IView {
    void getAccountListStart();
    void getAccountListFail(String message);
    void getAccountListSuccess(List<GetAccountListResponse.DataBean> list);
}
