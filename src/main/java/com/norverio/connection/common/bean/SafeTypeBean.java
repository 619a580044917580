/*
 * An immutable record of one safety standard whose codes stay as the strings given, with no
 * parsing here. Only toString combines fields, joining country and name with one space for
 * display.
 */
package com.norverio.connection.common.bean;

/**
 * A grid safety standard: the device model it belongs to, its country code and safety code (decimal
 * text), the country name and the standard's name. The picker shows "country safeTypeName".
 */
public class SafeTypeBean {
    private String model;
    private String countryCode;
    /**
     * Kept as text; whoever writes it to the device converts it.
     */
    private String safeCode;
    private String country;
    private String safeTypeName;

    public SafeTypeBean(String model, String countryCode, String safeCode, String country, String safeTypeName) {
        this.model = model;
        this.countryCode = countryCode;
        this.safeCode = safeCode;
        this.country = country;
        this.safeTypeName = safeTypeName;
    }

    public String getModel() {
        return model;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSafeCode() {
        return safeCode;
    }

    public String getCountry() {
        return country;
    }

    public String getSafeTypeName() {
        return safeTypeName;
    }

    @Override
    public String toString() {
        // With country "A" and safeTypeName "B" this gives "A B"; a null field prints as "null"
        // through string concatenation.
        return country + " " + safeTypeName;
    }
}
