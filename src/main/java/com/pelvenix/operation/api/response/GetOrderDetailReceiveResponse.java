/*
 * Gson fills the receiver's plan for an order: the error pair plus a nested object whose only
 * field is estimateTime.
 */
package com.pelvenix.operation.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * How the member who took an operation order plans it.
 */
public class GetOrderDetailReceiveResponse {

    /**
     * Snake-case fields give the accessors getError_code and getError_msg.
     */
    @SerializedName("error_code")
    private String error_code;
    @SerializedName("error_msg")
    private String error_msg;
    /**
     * The field name differs from the data key; the SerializedName keeps the binding. It is null
     * when data is absent.
     */
    @SerializedName("data")
    private OrderDetailReceive orderDetailReceive;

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

    public OrderDetailReceive getOrderDetailReceive() {
        return orderDetailReceive;
    }

    public void setOrderDetailReceive(OrderDetailReceive orderDetailReceive) {
        this.orderDetailReceive = orderDetailReceive;
    }

    public static class OrderDetailReceive {

        /**
         * The estimated time is the server's text, so parse it before any arithmetic. It is null
         * when the key is missing.
         */
        @SerializedName("estimateTime")
        private String estimateTime;

        public String getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }
    }
}
