/*
 * Carries warranty pricing as delivered: an integer freight fee, invoice content text, and price
 * entries grouped as a list of lists of WarrantyYearPrice. It only stores and returns these
 * values.
 */
package com.pelvenix.operation.model;

import java.util.List;

public class WarrantyPriceInfo {

    private int expressFee;
    private String invoiceContent;
    /**
     * The outer list holds groups and each inner list holds WarrantyYearPrice entries; nothing
     * here decides how the entries are grouped.
     */
    private List<List<WarrantyYearPrice>> list;

    public int getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public List<List<WarrantyYearPrice>> getList() {
        return list;
    }

    public void setList(List<List<WarrantyYearPrice>> list) {
        this.list = list;
    }

    /**
     * ListBean is its own holder of a fee amount, a device type and a year, separate from the
     * WarrantyYearPrice type used in list.
     */
    public static class ListBean {

        private double feeAmount;
        private String deviceType;
        private int year;

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
