/*
 * Guesses the phone maker by looking for fixed names inside the lower-cased manufacturer and brand
 * strings; each public check just supplies its own names.
 */
package com.norverio.connection.common.update;

import android.os.Build;

import java.util.Locale;

/**
 * Which phone maker's system this is, from the build's manufacturer and brand; picks the app store
 * for an update.
 */
public class RomUtils {

    /**
     * True when any name is a substring of either field; a null field counts as "", so it never
     * matches.
     */
    private static boolean is(String... names) {
        // Locale.US keeps the lower-casing fixed whatever the phone's language, so "I" always
        // becomes "i".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        for (String name : names) {
            // Substring matching, so a brand "Redmi" gives "redmi" and makes isXiaomi true even
            // when the manufacturer field says something else.
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi", "redmi");
    }

    public static boolean is360() {
        return is("360", "qiku");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
