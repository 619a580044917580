/*
 * Reads the app's current locale and reduces it to a short language code. isChineseEnv tests the
 * legacy configuration locale for "zh", while getLangString logs the language and country and maps
 * them through an ordered chain of checks.
 */
package com.norverio.connection.utils;

import android.os.Build;

import com.norverio.connection.common.base.LocalAppContext;

import java.util.Locale;

public class LangUtil {
    public static boolean isChineseEnv(){
        Locale locale = LocalAppContext.getAppContext().getResources().getConfiguration().locale;
        return locale.getLanguage().contains("zh");
    }

    /**
     * 获取对应的语言
     * @return
     */
    public static String getLangString() {
        Locale locale = null;

        // Android N introduced a locale list whose entry 0 is the user's top preference; older
        // releases expose only the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocalAppContext.getAppContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = LocalAppContext.getAppContext().getResources().getConfiguration().locale;
        }

        // 获取语言和国家
        String language = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toLowerCase();
        AppLog.e("lang:"+language);
        AppLog.e("country:"+country);

        // 根据语言和国家返回对应的字符串
        if (language.contains("zh")) {
            // Checks run top to bottom using contains on the lowercased code, so the first match
            // wins; for example, language "it" returns "il" and "pl" returns "po".
            return "zh";
        } else if (language.contains("it")) {
            return "il";
        } else if (language.contains("es")) {
            return "es";
        } else if (language.contains("pl")) {
            return "po";
        } else if (language.contains("pt") && country.contains("br")) {
            // Portuguese yields "pt-br" only with a Brazilian country code; Portuguese with
            // country "pt" falls through to "en".
            return "pt-br";
        } else { // 默认为英语
            return "en";
        }
    }

}
