/*
 * Callbacks for managing proxy users: listing, searching, resetting a password, sending a notice
 * to an end user, and adding a user. List and search failures pass only text, while reset, notice
 * and add failures also pass an integer code.
 */
package com.pelvenix.operation.ui.view;

import com.pelvenix.operation.api.bean.ProxyUserBean;

import java.util.List;

public interface IProxyUserView extends AbstractView {
    void getProxyUserListSuccess(List<ProxyUserBean> proxyUserBeanList);
    void getProxyUserListFail(String info);
    void getProxyResetPwdSuccess();
    void getProxyResetPwdFail(int code,String message);
    void getProxySendNotice2EndUserSuccess();
    void getProxySendNotice2EndUserFail(int code,String message);
    void getSearchProxyUserSuccess(List<ProxyUserBean> proxyUserBeanList);
    void getSearchProxyUserFail(String info);
    /**
     * Success passes a message plus the new user's id, password and name, all as strings.
     */
    void addProxyUserSuccess(String msg,String id,String pwd,String name);
    void addProxyUserFail(int code,String info);
}
