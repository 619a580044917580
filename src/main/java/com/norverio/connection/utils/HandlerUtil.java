/*
 * Lazily creates a single Handler bound to the main looper. The synchronized getter means callers
 * on any thread get the same instance, and everything posted to it runs on the main thread.
 */
package com.norverio.connection.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the connection screens for delayed and main-thread
 * work.
 */
public class HandlerUtil {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
