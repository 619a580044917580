/*
 * Plain holder for a payment outcome, Serializable so it can be passed on as one object. payResult
 * is a primitive boolean, so an unset result reads as false, the same as a failure.
 */
package com.pelvenix.operation.model;

import java.io.Serializable;

/**
 * What the payment result screen shows: the order, the amount, how it was paid (1 Alipay, 2
 * WeChat) and whether it succeeded.
 */
public class PayResult implements Serializable {

    private String orderNo;
    /**
     * A double amount can carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004,
     * so the value needs formatting before display.
     */
    private double payCount;
    private int payType;
    private boolean payResult;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPayCount() {
        return payCount;
    }

    public void setPayCount(double payCount) {
        this.payCount = payCount;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean getPayResult() {
        return payResult;
    }

    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }
}
