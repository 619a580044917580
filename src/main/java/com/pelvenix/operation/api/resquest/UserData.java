/*
 * Holds the two password fields of a change-password request and turns them into a form map for
 * the server. The setters fill the fields, then getRequestMap copies only the non-empty ones into
 * a fresh map under the server's key names.
 */
package com.pelvenix.operation.api.resquest;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Form data of the EditUser2 call (change password): the current password and the new one.
 */
public class UserData {

    private String curr_PassWord;
    private String passWord;

    public String getCurr_PassWord() {
        return curr_PassWord;
    }

    public void setCurr_PassWord(String curr_PassWord) {
        this.curr_PassWord = curr_PassWord;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * A new map on every call with the fields that are set, under the server's names
     * "Curr_PassWord" and "PassWord". Callers add passKey and userUid.
     */
    public Map<String, String> getRequestMap() {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so an unset or blank field is left out of
        // the map. For example, setting only passWord gives a one-entry map.
        if (!TextUtils.isEmpty(curr_PassWord)) {
            map.put("Curr_PassWord", curr_PassWord);
        }
        if (!TextUtils.isEmpty(passWord)) {
            map.put("PassWord", passWord);
        }
        return map;
    }
}
