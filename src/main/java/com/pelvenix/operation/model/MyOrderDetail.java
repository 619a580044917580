/*
 * Carries the same five fields as MyOrder under the same JSON names, plus payType. The list row
 * and the detail are separate types that share no code, so a change to one key has to be made in
 * both classes.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * One data-card recharge order in full.
 */
public class MyOrderDetail {

    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("orderSum")
    private String orderSum;
    @SerializedName("productDetails")
    private String productDetails;
    /**
     * Primitive int, so a missing key leaves 0. Its codes are not defined in this class; PayResult
     * uses 1 and 2 for its own payType field.
     */
    @SerializedName("payType")
    private int payType;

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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
