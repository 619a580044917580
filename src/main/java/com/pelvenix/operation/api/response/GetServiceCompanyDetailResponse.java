/*
 * Gson reads the company profile reply into the error pair and a DataBean with the founding date,
 * address and introduction text.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The profile of an operation service company.
 */
public class GetServiceCompanyDetailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the data key is missing, so check it before reading the profile.
     */
    @SerializedName("data")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, not a date: its format is whatever the server sends, and nothing here parses
         * or validates it.
         */
        @SerializedName("foundationDate")
        private String foundationDate;
        /**
         * Plain text, with no separate country or city parts.
         */
        @SerializedName("address")
        private String address;
        /**
         * Free text that may be long or null; it is stored as sent.
         */
        @SerializedName("introduction")
        private String introduction;

        public String getFoundationDate() {
            return foundationDate;
        }

        public void setFoundationDate(String foundationDate) {
            this.foundationDate = foundationDate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
