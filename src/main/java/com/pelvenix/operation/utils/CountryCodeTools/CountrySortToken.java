/*
 * Holds the short and full spellings plus the Chinese name read by search, each starting empty
 * rather than null.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

public class CountrySortToken {
    public String simpleSpell;
    public String wholeSpell;
    public String chName;

    public CountrySortToken() {
        simpleSpell = "";
        wholeSpell = "";
        chName = "";
    }

}
