/*
 * Holds the decoded article list of one help category. It carries the error code and message plus
 * a list of title and content pairs that Gson builds from the "data" array.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The articles of a help category.
 */
public class HelpContentListResponse {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    @SerializedName("data")
    private List<HelpContent> list;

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

    public List<HelpContent> getList() {
        return list;
    }

    public void setList(List<HelpContent> list) {
        this.list = list;
    }

    /**
     * Each entry holds its title and body as plain strings, and either is null when its key is
     * missing.
     */
    public static class HelpContent {

        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
