package com.norverio.connection.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide toasts. init must run first (the Application does it); before that, and for empty
 * text, nothing is shown. Calls from any thread are shown on the main thread, and a new toast
 * replaces the one still on screen. The last text shown is kept for checks (getLastText).
 */
public class ToastUtils {

    private static Context appContext;
    private static Handler mainHandler;
    private static Toast toast;
    private static CharSequence lastText;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void show(int resId) {
        showShort(resId);
    }

    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showToast(getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        showToast(getText(resId), Toast.LENGTH_LONG);
    }

    /**
     * The text of the last toast asked for, or null.
     */
    public static CharSequence getLastText() {
        return lastText;
    }

    private static CharSequence getText(int resId) {
        if (appContext == null) {
            return null;
        }
        try {
            return appContext.getText(resId);
        } catch (Exception e) {
            return null;
        }
    }

    private static void showToast(final CharSequence text, final int duration) {
        if (appContext == null || TextUtils.isEmpty(text)) {
            return;
        }
        lastText = text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow(text, duration);
        } else {
            mainHandler.post(() -> doShow(text, duration));
        }
    }

    private static void doShow(CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(appContext, text, duration);
        toast.show();
    }
}
