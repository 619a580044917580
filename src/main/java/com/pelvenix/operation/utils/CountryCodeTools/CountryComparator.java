/*
 * Orders country entries by their sortLetters, putting "@" groups first and "#" groups last, with
 * all other letters in plain string order.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@")
                || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#")
                || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }

}
