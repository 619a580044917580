/*
 * Carries the chosen address to its receiver as four plain strings set one by one. Nothing here
 * checks them, so any field the poster leaves unset arrives as null.
 */
package com.pelvenix.operation.event;

/**
 * Posted when the user picks an invoice mailing address.
 */
public class InvoiceAddressEvent {

    /**
     * Identifies which saved address was chosen, as opposed to the display fields below.
     */
    private String id;
    private String userName;
    private String userPhone;
    private String detailedAddr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
