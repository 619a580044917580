/*
 * Converts dp to whole pixels at the context's display density, rounding to the nearest pixel: 1
 * dp at density 2.75 gives 3.
 */
package com.pelvenix.operation.utils;

import android.content.Context;

/**
 * Unit conversions for code that has a context at hand.
 */
public class CompatUtils {

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
