/*
 * Holds one end user's id, creation date, phone number, email address, name and image reference as
 * strings, with a plain getter and setter for each and no checks.
 */
package com.pelvenix.operation.api.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can travel whole through Java serialization; every field is null
 * until its setter runs.
 */
public class ProxyUserBean implements Serializable {
    private String endUserId;
    private String endUserCreationDate;
    private String endUserPhoneNumber;
    private String endUserEmailAddress;
    private String endUserName;
    private String endUserImage;

    public void setEndUserId(String endUserId) {
        this.endUserId = endUserId;
    }

    public String getEndUserId() {
        return endUserId;
    }

    public void setEndUserCreationDate(String endUserCreationDate) {
        this.endUserCreationDate = endUserCreationDate;
    }

    public String getEndUserCreationDate() {
        return endUserCreationDate;
    }

    public void setEndUserPhoneNumber(String endUserPhoneNumber) {
        this.endUserPhoneNumber = endUserPhoneNumber;
    }

    public String getEndUserPhoneNumber() {
        return endUserPhoneNumber;
    }

    public void setEndUserEmailAddress(String endUserEmailAddress) {
        this.endUserEmailAddress = endUserEmailAddress;
    }

    public String getEndUserEmailAddress() {
        return endUserEmailAddress;
    }

    public void setEndUserName(String endUserName) {
        this.endUserName = endUserName;
    }

    public String getEndUserName() {
        return endUserName;
    }

    public void setEndUserImage(String endUserImage) {
        this.endUserImage = endUserImage;
    }

    public String getEndUserImage() {
        return endUserImage;
    }

}
