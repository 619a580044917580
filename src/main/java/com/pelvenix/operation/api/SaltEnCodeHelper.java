/*
 * Signs request parameters. An object or map becomes key/value pairs and gets a timestamp, and the
 * sorted non-empty pairs plus a salt are hashed into a signature. The signature and the list of
 * signed keys are then written back into the same map, which is returned for sending.
 */
package com.pelvenix.operation.api;

import android.text.TextUtils;

import com.pelvenix.operation.utils.SecuritySHA1Utils;
import com.pelvenix.operation.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SaltEnCodeHelper {

    public final static   String SALT_KEY = "YOUR_SALT_KEY";

    private static final Gson GSON = new Gson();

    /**
     * Converts through a JSON round trip, so Gson drops null fields and turns numbers into Double;
     * for example, an int 5 is signed as 5.0. A null object gives an empty map.
     */
    private static Map<String, Object> object2Map(Object object) {
        if (object == null) {
            return new HashMap<>();
        }
        return GSON.fromJson(GSON.toJson(object), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static Map<String, Object> getEncodeMap(Object object, String salt) {
        return toEncodeMap(object2Map(object), salt);
    }


    /**
     * Uses SALT_KEY as the salt.
     */
    public static Map<String, Object> toEncodeMap(Map<String, Object> map) {
        return toEncodeMap(map, SALT_KEY);
    }

    // Signs the sorted non-empty parameters: SHA1(MD5("k1=v1&k2=v2&key=salt")) in upper case
    public static Map<String, Object> toEncodeMap(Map<String, Object> map, String salt) {
        // The map is changed in place and must be mutable. A map that was already signed still
        // carries signature and signParams, and these would be signed as ordinary keys.
        map.put("timeStamp", System.currentTimeMillis());
        Object[] key = map.keySet().toArray();
        // Keys sort in case-sensitive String order, so uppercase names come before lowercase ones.
        Arrays.sort(key);

        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        for (int i = 0, l = key.length; i < l; i++) {

            // Only values whose text is empty are skipped. A null value becomes the text null and
            // is signed, and trimming happens after this check. For example, {b=2, a=1, c=} signs
            // a=1&b=2&timeStamp=… and gives signParams a,b,timeStamp.
            if (TextUtils.isEmpty(String.valueOf(map.get(key[i])))) {
                continue;
            }

            if (sb.length() > 0) {
                sb.append("&");
            }

            if (sb2.length() > 0) {
                sb2.append(",");
            }

            sb.append(key[i]).append("=").append(String.valueOf(map.get(key[i])).trim());

            sb2.append(key[i]);

        }

        sb.append("&key=").append(salt);

        try {
            // If hashing throws, the map has no signature key but still receives signParams.
            String sign = SecuritySHA1Utils.shaEncode(StringUtils.stringToMD5(sb.toString())).toUpperCase();
            map.put("signature", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("signParams", sb2.toString());

        return map;
    }

}
