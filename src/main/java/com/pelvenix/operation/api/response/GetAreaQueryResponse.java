/*
 * Parses an area list reply with Gson into a status code, a message and a list of records, each
 * holding an id, a parentId and a name.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities of a province, or the districts of a city, for bank branch search.
 */
public class GetAreaQueryResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the key is missing; otherwise the list keeps the JSON order.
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
     * id and parentId are ints, so a missing key reads as 0 and a non-integer value fails the
     * parse.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        /**
         * Returns the display text; nothing here sorts or deduplicates the list.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
