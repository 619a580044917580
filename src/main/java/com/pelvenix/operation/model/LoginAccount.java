/*
 * Holds one remembered account and password pair. Its only constructor takes both values, and the
 * setters can change them afterwards.
 */
package com.pelvenix.operation.model;

/**
 * An account remembered on the log-in screen (stored as JSON in the preferences).
 */
public class LoginAccount {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public LoginAccount(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
