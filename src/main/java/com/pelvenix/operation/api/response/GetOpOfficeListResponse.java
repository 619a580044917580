/*
 * Gson fills one page of operation companies. The entries sit under the data key but land in a
 * field named list, with totalPage beside them for paging. Each ListBean holds identity, position
 * as latitude and longitude, distance, and counts and scores kept as text.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of operation service companies.
 */
public class GetOpOfficeListResponse {

    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The JSON key is data, while the field and accessors say list. The SerializedName keeps the
     * binding, so renaming the field does not change parsing.
     */
    @SerializedName("data")
    private List<ListBean> list;
    /**
     * A primitive int, so a missing key gives 0.
     */
    @SerializedName("totalPage")
    private int totalPage;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One company: who, where, how far (in metres) and how well rated.
     */
    public static class ListBean {

        /**
         * The id of the company's user account, as text.
         */
        @SerializedName("userId")
        private String userId;
        @SerializedName("name")
        private String name;
        /**
         * The head image reference as the server sends it; nothing loads it here.
         */
        @SerializedName("headImg")
        private String headImg;
        /**
         * In degrees. A missing key leaves 0.0, which cannot be told apart from a real zero
         * coordinate.
         */
        @SerializedName("latitude")
        private double latitude;
        /**
         * In degrees, read the same way as latitude; a missing key leaves 0.0.
         */
        @SerializedName("longitude")
        private double longitude;
        /**
         * In metres, where the job list uses kilometres. Convert before showing both side by side,
         * for example 2500 m is 2.5 km.
         */
        @SerializedName("distance")
        private double distance;
        /**
         * A count as text, so parse it before sorting, since as strings "9" sorts after "10".
         */
        @SerializedName("operationNum")
        private String operationNum;
        /**
         * A score as text; the same parsing rule as operationNum applies before ordering or
         * comparing.
         */
        @SerializedName("synthesizeScore")
        private String synthesizeScore;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getOperationNum() {
            return operationNum;
        }

        public void setOperationNum(String operationNum) {
            this.operationNum = operationNum;
        }

        public String getSynthesizeScore() {
            return synthesizeScore;
        }

        public void setSynthesizeScore(String synthesizeScore) {
            this.synthesizeScore = synthesizeScore;
        }
    }
}
