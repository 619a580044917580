/*
 * Carries the answer listing who a plant is shared with: the status pair plus one DataBean per
 * share, which Gson builds from each element of the "data" array. Every value is text, and an
 * absent key leaves its field null.
 */
package com.pelvenix.operation.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the visitors a plant is shared with.
 */
public class VisitorListBean {

    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when "data" is missing and empty for an empty array, so check both before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One share: the visitor, the plant, when it was shared and with which permission.
     */
    public static class DataBean {

        /**
         * DataBean does not implement Serializable, unlike the alarm responses' nested items, so a
         * share cannot go through Java serialization as it stands.
         */
        @SerializedName("shareId")
        private String shareId;
        @SerializedName("targetUserName")
        private String targetUserName;
        @SerializedName("targetUserHead")
        private String targetUserHead;
        @SerializedName("plantName")
        private String plantName;
        /**
         * The date arrives already rendered as text, so ordering shares by date means parsing it
         * back in the backend's format. Plain string order holds only if that format puts the
         * largest unit first.
         */
        @SerializedName("shareDateStr")
        private String shareDateStr;
        /**
         * A display name, not a code, so branching on the permission by this text ties the logic
         * to the server's wording and language.
         */
        @SerializedName("sharePermissionName")
        private String sharePermissionName;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        public String getTargetUserHead() {
            return targetUserHead;
        }

        public void setTargetUserHead(String targetUserHead) {
            this.targetUserHead = targetUserHead;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getShareDateStr() {
            return shareDateStr;
        }

        public void setShareDateStr(String shareDateStr) {
            this.shareDateStr = shareDateStr;
        }

        public String getSharePermissionName() {
            return sharePermissionName;
        }

        public void setSharePermissionName(String sharePermissionName) {
            this.sharePermissionName = sharePermissionName;
        }
    }
}
