/*
 * Maps a branch search reply in which data is an object, not an array: it wraps the matching
 * branches in list and the paging state in paging. Gson builds the nested DataBean, ListBean and
 * Paging objects from the annotated keys, so these classes must mirror the server's nesting
 * exactly. A caller goes through getData(), then getList() for the rows and getPaging() for how
 * far through the results this page is.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of bank branches matching a search.
 */
public class GetBranchResponse {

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

    /**
     * Both list and paging can be null on their own when their keys are absent, and the whole
     * DataBean is null when data is missing.
     */
    public static class DataBean {

        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("paging")
        private Paging paging;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public Paging getPaging() {
            return paging;
        }

        public void setPaging(Paging paging) {
            this.paging = paging;
        }

        public static class ListBean {

            /**
             * The key is all lower case, unlike the camel-case paging keys. A mismatch between an
             * annotation value and the JSON key leaves the field null without any error.
             */
            @SerializedName("branchname")
            private String branchname;
            @SerializedName("number")
            private String number;

            public String getBranchname() {
                return branchname;
            }

            public void setBranchname(String branchname) {
                this.branchname = branchname;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }

        public static class Paging {

            /**
             * pageTotal is an int while pageNow is a String, so checking for more pages needs a
             * parse, as in Integer.parseInt(pageNow) < pageTotal, which is true for "2" and 5.
             * parseInt throws on a null or non-numeric pageNow, and a missing pageTotal reads as
             * 0.
             */
            @SerializedName("pageTotal")
            private int pageTotal;
            @SerializedName("pageNow")
            private String pageNow;

            public int getPageTotal() {
                return pageTotal;
            }

            public void setPageTotal(int pageTotal) {
                this.pageTotal = pageTotal;
            }

            public String getPageNow() {
                return pageNow;
            }

            public void setPageNow(String pageNow) {
                this.pageNow = pageNow;
            }
        }
    }
}
