/*
 * Supplies request base URLs that system properties can override, and sets AppLog.isPrint to false
 * when the class loads.
 */
package com.pelvenix.operation.base;

import com.norverio.connection.utils.AppLog;

/**

 * Api常量 请求地址
 */

public class ApiConstants {

    private static final String BASE_URL_OUTOFCHINA = "https://appapi.vendor.example/appApi/api/";       //环球
    public static final String BasePayUrl = System.getProperty("operation.pay.url", "https://pay.vendor.example:8094/zoneApi-push/api/");    //支付

    public static boolean isChina = true;

    static {
        AppLog.isPrint = false;
    }

    /**
     * Reads the property on each call; BasePayUrl is fixed once at class load.
     */
    public static String getBaseUrl() {
        return System.getProperty("operation.api.url", BASE_URL_OUTOFCHINA);
    }
}
