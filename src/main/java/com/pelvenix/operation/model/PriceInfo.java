/*
 * Gson fills the plan list and two text fields from the price answer. The list holds
 * DataRechargeYearPrice items in the order sent and is null, not empty, when its key is missing.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data-card recharge prices: the plans (years and price per card), the express fee for a paper
 * invoice and the invoice goods name.
 */
public class PriceInfo {

    @SerializedName("priceAndyear")
    private List<DataRechargeYearPrice> priceAndyear;
    /**
     * The express fee stays text, so adding it to a plan price needs parsing first.
     */
    @SerializedName("logisticsSum")
    private String logisticsSum;
    @SerializedName("invoiceContent")
    private String invoiceContent;

    public List<DataRechargeYearPrice> getPriceAndyear() {
        return priceAndyear;
    }

    public void setPriceAndyear(List<DataRechargeYearPrice> priceAndyear) {
        this.priceAndyear = priceAndyear;
    }

    public String getLogisticsSum() {
        return logisticsSum;
    }

    public void setLogisticsSum(String logisticsSum) {
        this.logisticsSum = logisticsSum;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
