/*
 * Holds the decoded list of help categories. Each entry is an id and a display name that Gson
 * reads from the "data" array of the answer.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The help categories; an article list is asked for by categoryId.
 */
public class HelpTitleResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Mapped from "data", not "list". It is null when that key is absent, so callers test for null
     * before iterating.
     */
    @SerializedName("data")
    private List<HelpHeader> list;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<HelpHeader> getList() {
        return list;
    }

    public void setList(List<HelpHeader> list) {
        this.list = list;
    }

    public static class HelpHeader {

        /**
         * Kept as text, so an id that looks numeric is never converted or range-checked here.
         */
        @SerializedName("categoryId")
        private String categoryId;
        /**
         * The label of the category. It is null if the key is missing.
         */
        @SerializedName("categoryName")
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
