/*
 * Gson reads only realName, skips any other keys, and leaves the name null when the key is
 * missing.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The verified person of a wallet.
 */
public class WalletPersonInfo {

    @SerializedName("realName")
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
