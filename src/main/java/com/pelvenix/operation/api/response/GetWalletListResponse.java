/*
 * Maps one page of wallet transactions onto a string status pair and a list of ListBean rows,
 * which Gson builds from the data array in server order. Every row value except isThisYear stays a
 * string, so callers parse amounts and times themselves.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of wallet transactions.
 */
public class GetWalletListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The Java field is named list but the wire key is data. Renaming the field is harmless, but
     * changing the annotation breaks the mapping. It stays null when the key is absent.
     */
    @SerializedName("data")
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One transaction; isThisYear 1 when it falls in the current year.
     */
    public static class ListBean {

        @SerializedName("userWalletType")
        private String userWalletType;
        @SerializedName("remarks")
        private String remarks;
        /**
         * The amount is kept as a string, so a value such as '-12.50' must be parsed, for example
         * with BigDecimal, before any arithmetic or sign check.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("createTime")
        private String createTime;
        /**
         * This is a primitive, so a row without the key reads as 0, the same as a transaction
         * outside the current year.
         */
        @SerializedName("isThisYear")
        private int isThisYear;

        public String getUserWalletType() {
            return userWalletType;
        }

        public void setUserWalletType(String userWalletType) {
            this.userWalletType = userWalletType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsThisYear() {
            return isThisYear;
        }

        public void setIsThisYear(int isThisYear) {
            this.isThisYear = isThisYear;
        }
    }
}
