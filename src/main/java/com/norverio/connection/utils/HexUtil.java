/*
 * Converts between byte arrays and hex text and keeps no state. formatHexString writes two digits
 * per byte from a lookup table, and hexStringToBytes reads them back two characters at a time.
 */
package com.norverio.connection.utils;

/**
 * Hex text and bytes. Bytes are written as lower-case pairs without separators, e.g. {0x01, 0xAB}
 * gives "01ab"; parsing accepts either case and ignores spaces.
 */
public class HexUtil {

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /**
     * With addSpace each pair is followed by a space, e.g. "01 ab ". Null or empty data gives "".
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking after the shift matters because bytes are signed. 0xAB is -85, -85 >> 4 is
            // -6, and -6 & 0x0F is 10, so the high digit is 'a' and the low digit is 'b'.
            sb.append(DIGITS_LOWER[(b >> 4) & 0x0F]).append(DIGITS_LOWER[b & 0x0F]);
            if (addSpace) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * "01AB" gives {0x01, 0xAB}. Null or blank text gives null; an odd length or a non-hex
     * character throws IllegalArgumentException.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        // All spaces are removed, not only those at the ends; trim then drops any other leading or
        // trailing whitespace.
        hexString = hexString.replace(" ", "").trim();
        if (hexString.isEmpty()) {
            return null;
        }
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hexString.length());
        }
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int hi = Character.digit(hexString.charAt(i * 2), 16);
            int lo = Character.digit(hexString.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hexString);
            }
            // For "AB", hi is 10 and lo is 11, giving 171, which the cast stores as the byte -85
            // (0xAB).
            result[i] = (byte) ((hi << 4) | lo);
        }
        return result;
    }
}
