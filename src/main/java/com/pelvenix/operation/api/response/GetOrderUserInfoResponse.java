/*
 * Gson fills the profile of the user who launched the order: id, name, phone and head image,
 * nested under data and exposed through getOrderUser.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The user who launched a repair order.
 */
public class GetOrderUserInfoResponse {

    /**
     * Snake-case fields give the accessors getError_code and getError_msg.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * Null when data is absent, so guard it before calling getName() or getPhone().
     */
    @SerializedName("data")
    private OrderUser orderUser;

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

    public OrderUser getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(OrderUser orderUser) {
        this.orderUser = orderUser;
    }

    public static class OrderUser {

        /**
         * The user id as text, passed on as received.
         */
        @SerializedName("userId")
        private String userId;
        @SerializedName("name")
        private String name;
        /**
         * Kept as a String, so a leading zero or a '+' survives, which a numeric type would drop.
         */
        @SerializedName("phone")
        private String phone;
        /**
         * The image reference as text; it is null when the key is missing.
         */
        @SerializedName("headImg")
        private String headImg;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
