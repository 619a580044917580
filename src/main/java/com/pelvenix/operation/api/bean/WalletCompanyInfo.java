/*
 * Gson fills only companyName from the answer and skips any other keys; the name stays null when
 * the key is absent.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The verified company of a wallet.
 */
public class WalletCompanyInfo {

    @SerializedName("companyName")
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
