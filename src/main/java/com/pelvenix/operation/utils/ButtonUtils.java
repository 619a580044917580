/*
 * Static state shared by every caller holds the last accepted tap's time and view id, so a tap on
 * a different id is always accepted and becomes the new reference.
 */
package com.pelvenix.operation.utils;

/**
 * Guards a button against double taps, per view id.
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** True when the same button was tapped less than a second ago. */
    public static synchronized boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD >= 0 && timeD < DIFF) {
            return true;
        }
        // Only accepted taps move the reference, so a rejected tap does not extend the second.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
