/*
 * Adds to a country record the section letter used for grouping and sorting, plus search
 * spellings. sortLetters starts null and must be set before sorting or display.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

public class CountrySortModel extends CountryModel {

    public String sortLetters;
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String name, String number, String maxCode,
                            String sortString) {
        super(name, number, maxCode, sortString);
    }
}
