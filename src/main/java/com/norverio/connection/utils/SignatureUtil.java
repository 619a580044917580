/*
 * Builds request-signing data. getParamMap collects the common request fields, signature turns a
 * map into key=value pairs joined by "&", appends the key parameter, MD5-hashes the string,
 * SHA-encodes that digest and uppercases it, and signatureParam lists the same keys separated by
 * commas. Both methods walk the map's keySet, so the order of the output comes from the map passed
 * in.
 */
package com.norverio.connection.utils;

import android.text.TextUtils;

import com.google.gson.internal.LinkedHashTreeMap;
import com.norverio.connection.common.base.LocalAuthManager;
import com.pelvenix.operation.utils.StringUtils;

import java.util.Map;

public class SignatureUtil {
    public static String signatureParam(Map<String, Object> hashMap) {
        try {
            StringBuilder param = new StringBuilder();
            for (String key : hashMap.keySet()) {
                // The value is unused here, but the String cast still runs, so a non-String value
                // makes the method log the error and return "".
                String value = (String) hashMap.get(key);
                if (param.length() == 0) {
                    param.append(key);
                } else {
                    param.append(",");
                    param.append(key);
                }
            }
            return param.toString();
        } catch (Exception e) {
            AppLog.e("拼接失败：" + e.toString());
        }
        return "";
    }

    public static String signature(Map<String, Object> hashMap) {
        try {
            StringBuilder param = new StringBuilder();
            for (String key : hashMap.keySet()) {
                String value = (String) hashMap.get(key);
                if (param.length() == 0) {
                    // A map {a=1, b=2} produces "a=1&b=2" before the key parameter is appended.
                    param.append(key).append("=").append(value);
                } else {
                    param.append("&").append(key).append("=").append(value);
                }
            }
            String saltKey = "YOUR_SALT_KEY";
            param.append("&key=").append(saltKey);
            String md5 = StringUtils.stringToMD5(param.toString());
            // The result is an uppercase SHA digest computed over the MD5 text, not over the raw
            // parameter string.
            return SecuritySHA1Utils.shaEncode(md5).toUpperCase();
        } catch (Exception e) {
            AppLog.e("签名失败：" + e.toString());
        }
        return "";
    }

    public static Map<String, Object> getParamMap(String timeStamp) {
        // Gson's LinkedHashTreeMap iterates in insertion order, and the keys below are inserted
        // alphabetically, from appProjectName through token.
        Map<String, Object> hPm = new LinkedHashTreeMap<>();
        hPm.put(LocalConstants.appProjectName, LocalAuthManager.getInstance().getLocalUser().getAppProjectName());
        hPm.put("appVersion", Utils.getPackageVersionName());
        hPm.put("clientDate", Utils.getNowDateShort());
        // passKey and token are added only when a user exists and the field is non-empty, so the
        // signed string and the key list change with the login state.
        if (LocalAuthManager.getInstance().getLocalUser() != null && !TextUtils.isEmpty(LocalAuthManager.getInstance().getLocalUser().getUserUid()))
            hPm.put("passKey", LocalAuthManager.getInstance().getLocalUser().getUserUid());
        hPm.put("platform", LocalConstants.plantform);
        hPm.put("timeStamp", timeStamp);
        if (LocalAuthManager.getInstance().getLocalUser() != null && !TextUtils.isEmpty(LocalAuthManager.getInstance().getLocalUser().getToken()))
            hPm.put(LocalConstants.token, LocalAuthManager.getInstance().getLocalUser().getToken());
        return hPm;
    }
}
