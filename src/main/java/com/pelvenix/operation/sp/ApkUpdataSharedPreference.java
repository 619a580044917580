/*
 * Keeps a few app-level values in the private "info" SharedPreferences file: the apk name, a time
 * under "timeMillis", the feedback mode and a second time under "partyTimeMillis". Every write
 * uses commit(), which saves synchronously on the calling thread, and every getter takes the
 * default returned when the key is absent.
 */
package com.pelvenix.operation.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvenix.operation.AppContext;

public class ApkUpdataSharedPreference {

    private static SharedPreferences getSp() {
        return AppContext.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
    }


    public static void putApkInfoString(String info) {
        getSp().edit().putString("apkName",info).commit();
    }

    public static String getApkInfoString(String info) {
        return getSp().getString("apkName", info);
    }

    /**
     * putTime and putTimeStr share the "timeMillis" key, so only one form is stored at a time.
     * Reading it with the other type's getter makes SharedPreferences throw ClassCastException.
     */
    public static void putTime(int info) {
        getSp().edit().putInt("timeMillis", info).commit();
    }

    public static void putTimeStr(String info) {
        getSp().edit().putString("timeMillis", info).commit();
    }

    public static int getTime(int info) {
        return getSp().getInt("timeMillis", info);
    }

    public static String getTimeStr(String info) {
        return getSp().getString("timeMillis", info);
    }

    public static void setUserFeedbackMode(String mode){
        getSp().edit().putString("feedback",mode).commit();
    }

    public static String getUserFeedbackMode(String info) {
        return getSp().getString("feedback", info);
    }


    public static void putPartyTimeStr(String info) {
        getSp().edit().putString("partyTimeMillis", info).commit();
    }

    public static String getPartyTimeStr(String info) {
        return getSp().getString("partyTimeMillis", info);
    }
}
