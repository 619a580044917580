/*
 * Stores login state, remembered credentials, the saved account list, the network node choice and
 * per-user check times in the "Global" preference file, using the read and write helpers of
 * AbstractSharedPreference. Each getter supplies its own default for a missing key. A fresh
 * install therefore reads as logged out, not remembering the password, on the China node and with
 * empty strings.
 */
package com.pelvenix.operation.sp;

import com.pelvenix.operation.AppContext;

public class GlobalSharedPreference extends AbstractSharedPreference {
    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String REMEMBER_PASSWORD = "REMEMBER_PASSWORD";
    private static final String NETWORKNODE = "NETWORKNODE";
    private static final String CURRENT_USERNAME = "CURRENT_USERNAME";
    private static final String CURRENT_PASSWORD = "CURRENT_PASSWORD";
    private static final String ACCOUNT_LIST = "ACCOUNT_LIST";
    private static final String CHECK_ACCOUNT_INFO_LAST_TIME = "CHECK_ACCOUNT_INFO_LAST_TIME";
    private static final String CHECK_ACCOUNT_PASSWORD_LAST_TIME = "CHECK_ACCOUNT_PASSWORD_LAST_TIME";

    public GlobalSharedPreference() {
        super(AppContext.getInstance(), "Global");
    }

    public boolean isLogin() {
        return read(IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        write(IS_LOGIN, isLogin);
    }

    public boolean isRememberPwd() {
        return read(REMEMBER_PASSWORD, false);
    }

    public void setRememberPwd(boolean rememberPwd) {
        write(REMEMBER_PASSWORD, rememberPwd);
    }

    /**
     * Defaults to true, so the China node is chosen until setNetworkNode stores false.
     */
    public boolean isChina() {
        return read(NETWORKNODE, true);
    }

    public void setNetworkNode(boolean isChina) {
        write(NETWORKNODE, isChina);
    }

    public String getUsername() {
        return read(CURRENT_USERNAME, "");
    }

    public void setUsername(String username) {
        write(CURRENT_USERNAME, username);
    }

    public String getPassword() {
        return read(CURRENT_PASSWORD, "");
    }

    public void setPassword(String password) {
        write(CURRENT_PASSWORD, password);
    }

    public String getAccounts() {
        return read(ACCOUNT_LIST, "");
    }

    public void setAccounts(String accounts) {
        write(ACCOUNT_LIST, accounts);
    }

    /**
     * The key is the constant with userUid appended, so each user keeps separate check times. For
     * example, uid "abc" reads CHECK_ACCOUNT_INFO_LAST_TIMEabc and gets "2000.01.01" if it was
     * never set.
     */
    public String getCheckAccountInfoLastTime(String userUid) {
        return read(CHECK_ACCOUNT_INFO_LAST_TIME + userUid, "2000.01.01");
    }

    public void setCheckAccountInfoLastTime(String userUid, String time) {
        write(CHECK_ACCOUNT_INFO_LAST_TIME + userUid, time);
    }

    public String getCheckAccountPwdLastTime(String userUid) {
        return read(CHECK_ACCOUNT_PASSWORD_LAST_TIME + userUid, "2000.01.01");
    }

    public void setCheckAccountPwdLastTime(String userUid, String time) {
        write(CHECK_ACCOUNT_PASSWORD_LAST_TIME + userUid, time);
    }
}
