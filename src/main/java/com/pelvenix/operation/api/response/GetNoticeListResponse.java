/*
 * Gson fills one page of notices as DataBean entries. Each entry has the same summary fields as
 * GetNoticeInfoResponse's detail, but carries hasRead instead of orderNo. Read state comes from
 * this list, and the order link comes from the detail answer.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's notices.
 */
public class GetNoticeListResponse {

    /**
     * error_code and error_msg are kept as text, like most responses here.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * This answer has no totalPage field, unlike the job and company lists, so the end of paging
     * has to be judged from the size of the page returned.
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
     * One notice; hasRead is "1" once read.
     */
    public static class DataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * Each entry carries the full content, so a row can show it without asking for the detail.
         */
        @SerializedName("content")
        private String content;
        /**
         * The creation time stays as the server's text, unparsed.
         */
        @SerializedName("createDate")
        private String createDate;
        /**
         * A String code; compare it with equals.
         */
        @SerializedName("noticeKind")
        private String noticeKind;
        /**
         * A text flag: "1".equals(hasRead) is true only for "1", and false for null or any other
         * value the server sends.
         */
        @SerializedName("hasRead")
        private String hasRead;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getNoticeKind() {
            return noticeKind;
        }

        public void setNoticeKind(String noticeKind) {
            this.noticeKind = noticeKind;
        }

        public String getHasRead() {
            return hasRead;
        }

        public void setHasRead(String hasRead) {
            this.hasRead = hasRead;
        }
    }
}
