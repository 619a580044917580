/*
 * Gson reads the storage or AC-coupled plant reply into an error pair and a DataBean whose only
 * content is the snList strings.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Overview of a storage or AC-coupled plant.
 */
public class GetPlantHomeDetailResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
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
         * Null when the key is missing and empty for []. Order and duplicates are kept as the
         * server sends them, since nothing here sorts or filters.
         */
        @SerializedName("snList")
        private List<String> snList;

        public List<String> getSnList() {
            return snList;
        }

        public void setSnList(List<String> snList) {
            this.snList = snList;
        }
    }
}
