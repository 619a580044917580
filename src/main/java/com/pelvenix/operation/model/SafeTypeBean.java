package com.pelvenix.operation.model;

/**
 * A grid safety standard: the device model it belongs to, its country and safety codes, the
 * country name and the standard's name. The picker shows "country name".
 */
public class SafeTypeBean {

    private final String model;
    private final String countryCode;
    private final String safeCode;
    private final String country;
    private final String safeTypeName;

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
        return country + " " + safeTypeName;
    }
}
