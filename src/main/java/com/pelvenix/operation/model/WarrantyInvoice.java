/*
 * Gson fills the invoice title, number and mailing contact from an answer, using the key named on
 * each field. All five are text and none is checked, so a missing key leaves null and callers must
 * handle that before display or resubmission.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The invoice of a warranty order: its title and the address it is mailed to.
 */
public class WarrantyInvoice {

    @SerializedName("invoiceName")
    private String invoiceName;
    /**
     * The invoice number is kept as text, so leading zeros and letters survive as sent.
     */
    @SerializedName("invoiceNum")
    private String invoiceNum;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    /**
     * The whole address sits in one string; no parts are split out.
     */
    @SerializedName("detailedAddr")
    private String detailedAddr;

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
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

    public String getDetailedAddr() {
        return detailedAddr;
    }

    public void setDetailedAddr(String detailedAddr) {
        this.detailedAddr = detailedAddr;
    }
}
