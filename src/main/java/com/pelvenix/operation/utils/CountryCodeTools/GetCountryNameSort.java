/*
 * Derives the one-letter section for a country name and filters country lists by a search keyword.
 * The sort letter comes either from CharacterParserUtil's spelling of the name or from the trimmed
 * name's first char. It is always "A"–"Z" or "#", except that a blank name gives null from
 * getSortLetterBySortKey. search picks number-style or text-style matching from the keyword's
 * first char and returns a new list, leaving the input untouched.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 获取排序字母及搜索国家列表
 *
 */
public class GetCountryNameSort {

    CharacterParserUtil characterParser;
    String chReg = "[\\u4E00-\\u9FA5]+";

    public GetCountryNameSort() {
        characterParser = CharacterParserUtil.getInstance();
    }

    /**
     * Null gives "#". Otherwise the first char of getSelling's result is uppercased, so a result
     * beginning "z" gives "Z" and one beginning with a digit gives "#". The result needs at least
     * one char for substring(0, 1).
     */
    public String getSortLetter(String CountryName) {
        if (CountryName == null) {
            return "#";
        }

        // 汉字转换成拼音
        String pinyin = characterParser.getSelling(CountryName);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);


        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 获取排序key的索引，并且考虑到，不在字母范围内
     */
    public String getSortLetterBySortKey(String countryName) {
        // Null or blank names give null, not "#". Otherwise the trimmed first char is uppercased:
        // " brazil" gives "B", and a name starting with a Chinese character gives "#".
        String sortLetter = "#";
        if (countryName == null || "".equals(countryName.trim())) {
            sortLetter = null;
            return sortLetter;
        }

        String sortKey = countryName.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (sortKey.matches("[A-Z]")) {
            return sortKey.toUpperCase(Locale.CHINESE);
        }

        return sortLetter;
    }

    /**
     * 搜索CountrySortModel记录
     */
    public List<CountrySortModel> search(String keyword,
                                         List<CountrySortModel> list) {
        // keyword must be non-null. An empty keyword takes the text branch, where "" is contained
        // in every string, so all eligible models are returned.
        List<CountrySortModel> mSortList = new ArrayList<CountrySortModel>();

        // A keyword starting with a digit, "/" or "+" is treated as a phone code. Dashes and
        // whitespace are removed before matching simpleCountryNumber, so "+86 1" becomes "+861",
        // while the name is matched against the raw keyword.
        if (keyword.matches("^([0-9]|[/+]).*")) {
            // 如果用户查找的是号码,则按区号或国家名查询
            String key = keyword.replaceAll("\\-|\\s", "");
            for (CountrySortModel sortModel : list) {
                if (sortModel.countryName != null) {
                    if ((sortModel.simpleCountryNumber.contains(key) || sortModel.countryName
                            .contains(keyword))
                            && !mSortList.contains(sortModel)) {
                        mSortList.add(sortModel);
                    }
                }
            }
        } else {
            for (CountrySortModel sortModel : list) {

                // Text search needs both countryNumber and countryName. It matches
                // case-insensitively against the name, the sort key with spaces removed, and both
                // spellings, so "zg" can hit a simpleSpell of "ZG".
                if (sortModel.countryNumber != null
                        && sortModel.countryName != null) {
                    if ((sortModel.countryName.toLowerCase(Locale.CHINESE).contains(keyword
                            .toLowerCase(Locale.CHINESE))
                            || sortModel.countrySortKey
                            .toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(
                                    keyword.toLowerCase(Locale.CHINESE))
                            || sortModel.sortToken.simpleSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    keyword.toLowerCase(Locale.CHINESE)) || sortModel.sortToken.wholeSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    keyword.toLowerCase(Locale.CHINESE)))
                            && !mSortList.contains(sortModel)) {
                        mSortList.add(sortModel);
                    }
                }
            }
        }
        return mSortList;

    }
}
