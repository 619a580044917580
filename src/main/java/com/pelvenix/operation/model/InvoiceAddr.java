/*
 * Address record filled by Gson through @SerializedName keys, and Serializable so a whole instance
 * can be stored or passed on as one object.
 */
package com.pelvenix.operation.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An address invoices are mailed to.
 */
public class InvoiceAddr implements Serializable {

    /**
     * Every field is a String, and any key missing from the JSON leaves its field null; nothing
     * here checks that the phone or address is present.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userPhone")
    private String userPhone;
    @SerializedName("detailedAddr")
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
