/*
 * Forwards to the connection module's shared ScreenShotUtils instance, whose shootScrollView takes
 * an Activity.
 */
package com.pelvenix.operation.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ScrollView;

/**
 * The main app's entry to the connection module's screen shot helper
 * (com.norverio.connection.utils.ScreenShotUtils), which does the work.
 */
public class ScreenShotUtils {

    /** Saves the whole content of the scroll view, not only its visible part, as a picture. */
    public static void shootScrollView(Context context, ScrollView scrollView) {
        // Any other context, such as the application, makes the call do nothing.
        if (context instanceof Activity) {
            com.norverio.connection.utils.ScreenShotUtils.getInstancce()
                    .shootScrollView((Activity) context, scrollView);
        }
    }
}
