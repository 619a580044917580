/*
 * Runs under Robolectric with a plain Application so the Android-dependent helpers can load. Each
 * test passes a few names or numbers straight to CharacterParserUtil, GetCountryNameSort or
 * CountrySortModel.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Country names are grouped by the first letter of their spelling, Chinese names by their pinyin,
 * and can be found by calling code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryNameSortTest {

    @Test
    public void chineseNamesAreSpelledInPinyin() {
        assertEquals("zhongguo", CharacterParserUtil.getInstance().getSelling("中国"));
        // Text without Chinese characters is returned unchanged, with its case kept.
        assertEquals("Peru", CharacterParserUtil.getInstance().getSelling("Peru"));
        // A null input gives an empty string rather than an exception.
        assertEquals("", CharacterParserUtil.getInstance().getSelling(null));
    }

    @Test
    public void namesAreGroupedByTheirFirstLetter() {
        GetCountryNameSort sort = new GetCountryNameSort();
        // "中国" is spelled "zhongguo", so its group is the upper-case first letter, Z.
        assertEquals("Z", sort.getSortLetter("中国"));
        assertEquals("F", sort.getSortLetter("France"));
        // A name that doesn't start with a letter falls into the "#" group.
        assertEquals("#", sort.getSortLetter("123"));
    }

    @Test
    public void numberSearchIgnoresThePlusSign() {
        CountrySortModel china = new CountrySortModel("China", "+86", "11", "China");
        CountrySortModel chile = new CountrySortModel("Chile", "+56", "9", "Chile");
        // The plus sign of "+86" is stripped when simpleCountryNumber is filled.
        assertEquals("86", china.simpleCountryNumber);

        // Searching "86" matches China's number and not Chile's "+56".
        List<CountrySortModel> found = new GetCountryNameSort().search("86", Arrays.asList(china, chile));

        assertEquals(Arrays.asList(china), found);
    }
}
