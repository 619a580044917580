/*
 * Carries a saved invoice title from the editing screen to whoever shows it. The person flag says
 * which kind of title it is, and the string fields hold the title text, tax number and company
 * contact and bank details. All values are set one by one through setters and are passed on
 * unchecked, so unset strings stay null.
 */
package com.pelvenix.operation.event;

/**
 * Posted when the user saved an invoice title: its id and contents; person true for a personal
 * title.
 */
public class InvoiceInfoEvent {

    private String id;
    /**
     * Stays false, which reads as a company title, if the poster never calls setPerson.
     */
    private boolean person;
    private String invoiceName;
    private String taxNum;
    /**
     * The company fields are stored whatever person holds; this class does not clear them for a
     * personal title, so the receiver must go by person.
     */
    private String companyName;
    private String companyAdress;
    private String companyPhone;
    private String companyBank;
    private String companyBackAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAdress() {
        return companyAdress;
    }

    public void setCompanyAdress(String companyAdress) {
        this.companyAdress = companyAdress;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyBank() {
        return companyBank;
    }

    public void setCompanyBank(String companyBank) {
        this.companyBank = companyBank;
    }

    public String getCompanyBackAccount() {
        return companyBackAccount;
    }

    public void setCompanyBackAccount(String companyBackAccount) {
        this.companyBackAccount = companyBackAccount;
    }
}
