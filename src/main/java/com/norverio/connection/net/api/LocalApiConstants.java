/*
 * Holds the API base URL in a lazily created singleton. An explicitly set url wins; otherwise the
 * system property connection.api.url is used if present, else one of two built-in addresses chosen
 * by isChina. Setting a URL also clears JsonHttpClient's cached service so the next request uses
 * it.
 */
package com.norverio.connection.net.api;

import android.text.TextUtils;

import com.norverio.connection.utils.AppLog;

public class LocalApiConstants {

    static {
        // Runs at class load, before any setUrl logging below.
        AppLog.isPrint = false;
    }

    private static LocalApiConstants apiConstants;
    public static synchronized LocalApiConstants getInstance(){
        if (apiConstants == null){
            apiConstants =  new LocalApiConstants();
        }
        return apiConstants;
    }

    public boolean isChina = true;
    public void isChina(boolean is) {
        this.isChina = is;
    }

    public String url;
    /**
     * appProjectName is only logged, not stored.
     */
    public void setUrl(String baseUrl,String appProjectName){
        AppLog.d("baseUrl:" + baseUrl);
        AppLog.d("appProjectName:" + appProjectName);
        JsonHttpClient.getInstence().cleanService();
        this.url = baseUrl;
    }
    public String getUrl(){
        if (TextUtils.isEmpty(url)) {
            // Example: url null or empty, isChina true and no property set returns
            // BASE_URL_IN_CHINA.
            return System.getProperty("connection.api.url", isChina ? BASE_URL_IN_CHINA : BASE_URL_OUT_OF_CHINA);
        }
        return url;
    }

    /**
     * 接口
     */
    private static final String BASE_URL_IN_CHINA = getChinaUrl();
    private static final String BASE_URL_OUT_OF_CHINA = getOutOfChinaUrl();

    // 中国内测环境
    public static String getChinaTestUrl() {
        return "http://test-api.example:8091/appApi/api/";
    }

    // 中国正式接口
    public static String getChinaUrl() {
        return "https://api-cn.example/appApi/api/";
    }

    // 海外接口
    public static String getOutOfChinaUrl() {
        return "https://api-global.example/appApi/api/";
    }
}
