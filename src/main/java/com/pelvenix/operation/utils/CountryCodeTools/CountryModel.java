/*
 * Holds one country entry as public fields set once by the constructor, which derives the
 * digits-only code from the given calling code and replaces a null code or sort key with an empty
 * string.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

/**
 * A country of the calling-code list: its name, its calling code as given (e.g. "+86") and the
 * same code as digits only (e.g. "86"), which the list shows after a "+" and number search
 * matches.
 */
public class CountryModel {

    public String countryName;
    public String countryNumber;
    public String simpleCountryNumber;
    /**
     * The calling code as digits only; the same text as simpleCountryNumber.
     */
    public String phoneCode;
    /**
     * The longest local number the country allows, as given by the list.
     */
    public String countryMaxCode;
    /**
     * Spelling the list is sorted and searched by (for Chinese names their pinyin).
     */
    public String countrySortKey;

    public CountryModel(String countryName, String countryNumber, String countryMaxCode,
                        String countrySortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        // Removes plus signs, hyphens and whitespace: "+1-242" gives "1242".
        this.simpleCountryNumber = countryNumber == null ? "" : countryNumber.replaceAll("[+\\-\\s]", "");
        this.phoneCode = simpleCountryNumber;
        this.countryMaxCode = countryMaxCode;
        // A null sort key becomes "" so sorting and searching need no null checks.
        this.countrySortKey = countrySortKey == null ? "" : countrySortKey;
    }
}
