/*
 * Callbacks for the visitor list: request start, error text and finish, plus results for loading
 * the list and deleting a visitor.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.VisitorListBean;

public interface IAuthorizationListView {
    void requestStart();
    void requestError(String erromsg);
    void requestFinish();
    void delectVisitorSuccess();
    void getVisitorListSuccess(VisitorListBean data);
}
