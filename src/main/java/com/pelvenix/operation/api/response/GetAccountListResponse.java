/*
 * Parses the account list reply with Gson into a status code, a message and a list of accounts,
 * each a flat record of four strings.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The withdrawal accounts of the wallet.
 */
public class GetAccountListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the key is missing, while an empty JSON array gives an empty list, so check for
     * both.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One account: bank (or Alipay) name and logo and the account number as shown.
     */
    public static class DataBean implements Serializable {

        /**
         * Serializable lets a record go into an Intent or Bundle. With no serialVersionUID
         * declared, the JVM derives one from the class shape, so adding a field changes it.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("account")
        private String account;
        @SerializedName("logoUrl")
        private String logoUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        /**
         * Returns the logo address as text; loading it is up to the caller.
         */
        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
