/*
 * Unlike InvoiceTitle and InvoiceAddr, this class has no @SerializedName and is not Serializable,
 * so any JSON mapping uses the field names exactly as they stand.
 */
package com.pelvenix.operation.model;

/**
 * The invoice the user asked for with an order, posted by the invoice screen: the title's id
 * and the mailing address.
 */
public class InvoiceInfoBean {

    /**
     * Only the title's id is kept, not the title itself, and the address is flattened into three
     * text fields instead of being held as an InvoiceAddr.
     */
    private String invoiceId;
    private String addressUserName;
    private String addressUserPhone;
    private String addressDetailedAddr;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getAddressUserName() {
        return addressUserName;
    }

    public void setAddressUserName(String addressUserName) {
        this.addressUserName = addressUserName;
    }

    public String getAddressUserPhone() {
        return addressUserPhone;
    }

    public void setAddressUserPhone(String addressUserPhone) {
        this.addressUserPhone = addressUserPhone;
    }

    public String getAddressDetailedAddr() {
        return addressDetailedAddr;
    }

    public void setAddressDetailedAddr(String addressDetailedAddr) {
        this.addressDetailedAddr = addressDetailedAddr;
    }
}
