/*
 * Invoice title record filled by Gson through @SerializedName keys, and Serializable so a whole
 * instance can be stored or passed on as one object.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An invoice title: invoiceType 0 for a person, 1 for a company with its tax number, address,
 * phone and bank.
 */
public class InvoiceTitle implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * Kept as an int, so a missing key leaves 0, which under the class rule reads as a person
     * rather than as unknown.
     */
    @SerializedName("invoiceType")
    private int invoiceType;
    @SerializedName("invoiceName")
    private String invoiceName;
    /**
     * The tax number, unit address, telephone, bank name and bank account apply to type 1; nothing
     * here clears or checks them when invoiceType is 0.
     */
    @SerializedName("invoiceNum")
    private String invoiceNum;
    @SerializedName("unitAddress")
    private String unitAddress;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("bankName")
    private String bankName;
    /**
     * Stored as text, so leading zeros and long digit runs are kept exactly as received.
     */
    @SerializedName("bankAccount")
    private String bankAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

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

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }
}
