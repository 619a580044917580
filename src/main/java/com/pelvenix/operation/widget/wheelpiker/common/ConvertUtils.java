/*
 * Parses text as a float without throwing: null, text that is not a number and NaN all give 0, and
 * surrounding spaces are ignored.
 */
package com.pelvenix.operation.widget.wheelpiker.common;

/**
 * Lenient number conversion.
 */
public class ConvertUtils {

    /** The number in the text, or 0 when it is empty or not a number. */
    public static float toFloat(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            float value = Float.parseFloat(text.trim());
            // Only NaN is turned into 0; an infinite result, such as "1e39" gives, is returned as
            // it is.
            return Float.isNaN(value) ? 0f : value;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
