/*
 * Wraps android.util.Log behind a global switch: nothing is logged when isPrint is false or the
 * message is null. The one-argument methods log under the fixed tag "appLog".
 */
package com.norverio.connection.utils;

import android.util.Log;

public final class AppLog {

    private static String defaultTag = "appLog";
    /**
     * This is public and mutable, so any caller can turn all logging through this class on or off
     * at runtime.
     */
    public static boolean isPrint = true;

    /**
     * 输出日志信息
     *
     * @param tag 界面名称
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        if (isPrint) {
            if (msg != null) {
                Log.d(tag, msg);
            }
        }
    }

    /**
     * 输出日志信息
     *
     * @param msg 日志内容
     */
    public static void d(String msg) {
        if (isPrint) {
            if (msg != null) {
                Log.d(defaultTag, msg);
            }
        }
    }

    public static void i(String msg) {
        if (isPrint) {
            if (msg != null) {
                Log.i(defaultTag, msg);
            }
        }
    }

    public static void w(String msg) {
        if (isPrint) {
            if (msg != null) {
                Log.w(defaultTag, msg);
            }
        }
    }

    public static void e(String msg) {
        if (isPrint) {
            if (msg != null) {
                Log.e(defaultTag, msg);
            }
        }
    }
}
