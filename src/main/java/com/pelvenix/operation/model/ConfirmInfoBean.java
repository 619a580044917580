/*
 * Carries an order's number, product, item count, coupon value, freight and total between screens
 * through Serializable. Every number except the total is a boxed Double that starts as null.
 */
package com.pelvenix.operation.model;

import java.io.Serializable;

public class ConfirmInfoBean  implements Serializable{
    private String orderNo;//订单编号
    private String product;//产品型号
    private Double payCount;//商品件数
    private Double couponsValue;//优惠券价值
    private Double express;//运费
    private double orderSum;//订单金额

    public Double getCouponsValue() {
        return couponsValue;
    }

    public void setCouponsValue(Double couponsValue) {
        this.couponsValue = couponsValue;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Unboxes payCount, so the field must have been set before this getter runs or it throws
     * NullPointerException; getExpress has the same rule.
     */
    public double getPayCount() {
        return payCount;
    }

    public void setPayCount(double payCount) {
        this.payCount = payCount;
    }

    public double getExpress() {
        return express;
    }

    public void setExpress(double express) {
        this.express = express;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }
}
