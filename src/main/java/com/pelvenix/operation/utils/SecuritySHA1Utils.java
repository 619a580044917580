/*
 * Hashes text with the platform MessageDigest and hex-encodes it through StringUtils.toHex, giving
 * 40 lower-case hex characters.
 */
package com.pelvenix.operation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-1 for request signatures.
 */
public class SecuritySHA1Utils {

    /** Lower-case hex SHA-1 of the UTF-8 bytes of the text. */
    public static String shaEncode(String text) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        // A null text is hashed as the empty text.
        byte[] digest = sha.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
        return StringUtils.toHex(digest);
    }
}
