/*
 * Wraps android.util.Log so every message is written under one fixed tag, printf-style arguments
 * are formatted, and a throwable's stack trace is appended. Each line is prefixed with the calling
 * thread, file and line number. The shared DISABLED flag switches all output off at once. Because
 * the flag is volatile, a change made on one thread is seen by logging calls on other threads.
 */
package com.pelvenix.operation.utils;

import android.util.Log;

public final class L {

    private static final String LOG_FORMAT = "%1$s\n%2$s";
    private static final String TAG = "pelveNix";
    public static volatile boolean DISABLED = false;

    private L() {
    }

    /**
     * 启用log 打印
     */
    public static void enableLogging(){
        DISABLED = false;
    }

    /**
     * 禁用 log 打印
     */
    public static void disableLogging(){
        DISABLED = true;
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public static void e(Throwable throwable) {
        // Passes no format arguments, so the text comes from the throwable's own message.
        log(Log.ERROR, throwable, null);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    private static void log(int priority, Throwable throwable, String message, Object... args) {
        if (DISABLED) return;

        // Formatting happens only when arguments are given, so a plain message containing % is
        // printed as is. Appending "" turns a null message into the text null before formatting.
        if (args.length > 0) {
            message = String.format(message + "", args);
        }

        if (throwable != null) {
            if (message == null) {
                message = throwable.getMessage();
            }
            // Example: message "load failed" with an IOException gives "load failed", a newline,
            // and then the full stack trace.
            message = String.format(LOG_FORMAT, message, Log.getStackTraceString(throwable));
        }

        Log.println(priority, TAG, createMessage(message));
    }

    /**
     * Walks the current stack from the top and returns the first frame that is not native, not in
     * Thread and not in L, which is the code that called the logger. The result looks like
     * "Thread:main[MainActivity.java] line:42==".
     */
    private static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(L.class.getName())) {
                continue;
            }

            return "Thread:" + Thread.currentThread().getName() + "[" + st.getFileName() + "]" + " line:" + st.getLineNumber() + "==";
        }

        return null;
    }

    private static String createMessage(String message) {
        String functionName = getFunctionName();
        return functionName == null ? message : (functionName + message);
    }
}
