package com.norverio.connection.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex chars, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e". Null is treated as "".
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5")
                    .digest((string == null ? "" : string).getBytes(StandardCharsets.UTF_8));
            return HexUtil.formatHexString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
