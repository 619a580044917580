/*
 * Computes MD5 with the platform MessageDigest and turns the 16 digest bytes into 32 lower-case
 * hex characters through toHex, which SecuritySHA1Utils also uses.
 */
package com.pelvenix.operation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text helpers: the MD5 digest the backend expects for passwords and signatures.
 */
public class StringUtils {

    /** Lower-case hex MD5 of the UTF-8 bytes; null gives "". */
    public static String stringToMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need no catch clause.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            int v = b & 0xff;
            // Without the pad a byte below 16 would give one digit: 0x0A must become "0a", not
            // "a".
            if (v < 0x10) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }
}
