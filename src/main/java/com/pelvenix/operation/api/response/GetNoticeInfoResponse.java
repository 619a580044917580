/*
 * Gson fills the detail of one notice: the error pair plus a DataBean with id, title, content,
 * creation time, kind and the linked order number. Compared with a GetNoticeListResponse entry, it
 * drops hasRead and adds orderNo. So the order link comes from this answer, not from the list.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * One notice in full; orderNo names the order a notice about an order refers to.
 */
public class GetNoticeInfoResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null when the data key is absent, so callers check it before reading any field.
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
         * The id is a String, so it is passed on exactly as received.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        /**
         * The creation time is the server's text. Nothing parses it here, so its display format
         * follows the server.
         */
        @SerializedName("createDate")
        private String createDate;
        /**
         * The kind is a String code whose values are not named here. Compare it with equals, not
         * ==.
         */
        @SerializedName("noticeKind")
        private String noticeKind;
        /**
         * A missing key leaves this null, so check it before starting any order lookup.
         */
        @SerializedName("orderNo")
        private String orderNo;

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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
