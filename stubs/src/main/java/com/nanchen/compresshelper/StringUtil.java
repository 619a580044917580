// Stand-in for the CompressHelper library's StringUtil (no registry serves it): the member this app calls.
package com.nanchen.compresshelper;

public class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
