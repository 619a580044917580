/*
 * Gson fills the list of a plant's modules, each with its serial and last update time, behind the
 * usual error_code and error_msg pair.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The load-monitoring modules of a plant.
 */
public class GetModuleListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the key is absent; an empty array means the plant has no modules listed.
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

    public static class DataBean {

        /**
         * Kept as a String, so serials with letters or leading zeros survive unchanged.
         */
        @SerializedName("moduleSn")
        private String moduleSn;
        /**
         * The update time stays as the server's text. No date parsing happens here, so its format
         * and time zone are the server's.
         */
        @SerializedName("updateDate")
        private String updateDate;

        public String getModuleSn() {
            return moduleSn;
        }

        public void setModuleSn(String moduleSn) {
            this.moduleSn = moduleSn;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
    }
}
