/*
 * Reads and writes two strings in the private "info" SharedPreferences file: an apk name, and the
 * day an optional update prompt was last dismissed, which CheckUpdate writes as yyyy-MM-dd and
 * compares with today. Writes use apply(), so they are saved asynchronously.
 */
package com.norverio.connection.common.update;

import android.content.Context;
import android.content.SharedPreferences;

public class ApkUpdateSp {
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }
    public static void putApkInfoString(final Context context,final String apkName) {
        getSp(context).edit().putString("apkName", apkName).apply();
    }
    public static String getApkInfoString(final Context context, final String defValue){
        return getSp(context).getString("apkName",defValue);
    }

    public static void putTimeStr(final Context context,final String time){
        getSp(context).edit().putString("timeMillis", time).apply();
    }
    public static String getTimeStr(final Context context, final String defValue) {
        return getSp(context).getString("timeMillis", defValue);
    }
}
