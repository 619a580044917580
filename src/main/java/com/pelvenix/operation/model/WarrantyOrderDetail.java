/*
 * Holds one warranty order as Gson deserializes it: status and type codes, money amounts, the
 * invoice flag and invoice details, the order number, creation time text, the year and device
 * serial numbers. It only stores values. No method computes or checks one amount from the others,
 * so any relation between goods total, coupon, freight and paid amount is whatever the server
 * sent.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WarrantyOrderDetail {

    /**
     * status, payType, isInvoice, type and year are ints that stay 0 when their JSON key is
     * absent, so a 0 cannot be told apart from a missing value.
     */
    private int status;
    /**
     * 商品总额
     */
    private double goodsAmount;
    /**
     * 优惠卷
     */
    private double couponAmount;
    /**
     * 实际付款金额
     */
    private double payAmount;
    /**
     * 运费
     */
    private double expressFeeAmount;

    private int payType;

    private int isInvoice;
    private String id;
    /**
     * 单号
     */
    private String orderNo;
    /**
     * 下单日期
     */
    private String createTimeStr;
    private int year;
    /**
     * devicesns holds the serial numbers as one string, while sns holds them as a list. Each
     * setter updates only its own field, so nothing keeps the two in step.
     */
    private String devicesns;

    private List<String> sns;

    private int type;

    /**
     * orderType is a String while type is an int, and the class treats them as unrelated values.
     */
    private String orderType;

    /**
     * Gson fills invoice from the JSON key "bean", not "invoice"; the other fields map by their
     * own names.
     */
    @SerializedName("bean")
    private WarrantyInvoice invoice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public WarrantyInvoice getInvoice() {
        return invoice;
    }

    public void setInvoice(WarrantyInvoice invoice) {
        this.invoice = invoice;
    }

    public void setPayAmount(double payAmount){
        this.payAmount=payAmount;
    }
    public double getPayAmount(){
        return payAmount;
    }
    public void setCouponAmount(double couponAmount){
        this.couponAmount=couponAmount;
    }
    public double getCouponAmount(){
        return couponAmount;
    }
    public void setGoodsAmount(double goodsAmount){
        this.goodsAmount=goodsAmount;
    }
    public double getGoodsAmount(){
        return goodsAmount;
    }
    public void setStatus(int status){
        this.status=status;
    }
    public int getStatus(){
        return status;
    }
    public void setSns(List<String> sns){
        this.sns=sns;
    }
    public List<String> getSns(){
        return sns;
    }
    public void setId(String id){
        this.id=id;
    }
    public String getId(){
        return id;
    }
    public void setExpressFeeAmount(double expressFeeAmount){
        this.expressFeeAmount=expressFeeAmount;
    }
    public double getExpressFeeAmount(){
        return expressFeeAmount;
    }
    public void setCreateTimeStr(String createTimeStr){
        this.createTimeStr=createTimeStr;
    }
    public String getCreateTimeStr(){
        return createTimeStr;
    }
    public void setOrderNo(String orderNo){
        this.orderNo=orderNo;
    }
    public String getOrderNo(){
        return orderNo;
    }
    public void setIsInvoice(int isInvoice){
        this.isInvoice=isInvoice;
    }
    public int getIsInvoice(){
        return isInvoice;
    }
    public void setYear(int year){
        this.year=year;
    }
    public int getYear(){
        return year;
    }

    public String getDevicesns() {
        return devicesns;
    }

    public void setDevicesns(String devicesns) {
        this.devicesns = devicesns;
    }
}
