/*
 * One row of the order list as read by Gson. Because orderStatus is a primitive int, a missing key
 * yields 0, which is the unpaid code.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * A data-card recharge order in the list: orderStatus 0 unpaid, 1 paid, 2 closed.
 */
public class MyOrder {

    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("orderStatus")
    private int orderStatus;
    /**
     * The amount is text, so any sum or comparison must parse it first; a blank or malformed value
     * only fails at that point.
     */
    @SerializedName("orderSum")
    private String orderSum;
    /**
     * One free-text description of what was bought, shown as received.
     */
    @SerializedName("productDetails")
    private String productDetails;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(String orderSum) {
        this.orderSum = orderSum;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }
}
