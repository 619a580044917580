/*
 * Holds the fields of one order as received as JSON and passes them between screens. Gson fills
 * each annotated field from the JSON key of the same name, except that the key logisticsSum lands
 * in logistics. price, userCouponId and type carry no annotation, so Gson matches them by field
 * name. Because the class is Serializable, a whole instance can be put into an Intent or Bundle.
 * Every accessor only reads or writes its field, with no checks or conversion.
 */
package com.pelvenix.operation.ui.activity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderDetail implements Serializable {
    /**
     * Kept only in the source; it declares no members and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ORDER_TYPE {
    }

    /**
     * These are plain int constants; the class never checks that type or any other field holds one
     * of them.
     */
    public static final int ORDER_TYPE_NETCARD = 1;
    public static final int ORDER_TYPE_WARRANTY = 2;

    @SerializedName("detailedAddr")
    private String detailedAddr;

    /**
     * Kept as the string that was received; it is not parsed into a number here.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("goodsAmount")
    private String goodsAmount;

    @SerializedName("invoiceContent")
    private String invoiceContent;

    @SerializedName("invoiceName")
    private String invoiceName;

    /**
     * Unlike discount and goodsAmount, this amount is stored as a double, so it reads 0.0 when its
     * key is absent.
     */
    @SerializedName("invoiceSum")
    private double invoiceSum;

    @SerializedName("invoiceType")
    private String invoiceType;

    /**
     * An int rather than a boolean; the class gives no meaning to its values.
     */
    @SerializedName("isInvoice")
    private int isInvoice;

    @SerializedName("isUseCoupon")
    private int isUseCoupon;

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderStatus")
    private int orderStatus;

    @SerializedName("orderSum")
    private double orderSum;

    @SerializedName("orderTime")
    private String orderTime;

    /**
     * Held as a string, while the ORDER_TYPE constants above are ints.
     */
    @SerializedName("orderType")
    private String orderType;

    @SerializedName("payType")
    private int payType;

    @SerializedName("productDetails")
    private String productDetails;

    @SerializedName("timeLimit")
    private String timeLimit;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userPhone")
    private String userPhone;

    /**
     * The JSON key is logisticsSum, but the field and its accessors are named logistics.
     */
    @SerializedName("logisticsSum")
    private String logistics;

    /**
     * Without an annotation Gson reads the key price if it is present; otherwise the field stays
     * 0.0 unless setPrice is called.
     */
    private double price;
    private String userCouponId;
    /**
     * Also unannotated, so it is filled from a JSON key named type if one exists, and stays 0
     * otherwise.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetailedAddr() {
        return detailedAddr;
    }

    public void setDetailedAddr(String detailedAddr) {
        this.detailedAddr = detailedAddr;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public double getInvoiceSum() {
        return invoiceSum;
    }

    public void setInvoiceSum(double invoiceSum) {
        this.invoiceSum = invoiceSum;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(String productDetails) {
        this.productDetails = productDetails;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the value that came from the logisticsSum key.
     */
    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
