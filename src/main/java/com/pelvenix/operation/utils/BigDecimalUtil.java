/*
 * Each method parses both doubles through Double.toString, which gives their shortest decimal form
 * rather than the exact binary value, computes with BigDecimal and converts the result back to
 * double, so only that last conversion can round.
 */
package com.pelvenix.operation.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money, so 0.1 + 0.2 gives 0.3.
 */
public class BigDecimalUtil {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
