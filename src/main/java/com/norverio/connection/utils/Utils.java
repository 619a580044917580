/*
 * Stateless static helpers used by the connection screens. The input checks all read numbers
 * through toNumber, which trims and parses as BigDecimal, so "1E3" and " 12.5 " are accepted and
 * compared exactly. They report a bad value with a toast, but the return sense differs:
 * isIllegalParam and isIllegalParamWithRange return true for a bad value, while is20Multiple
 * returns true for a good one. Every date helper builds its own SimpleDateFormat with
 * Locale.ENGLISH and the device's default time zone, so no formatter is shared between calls.
 */
package com.norverio.connection.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Value checks, formatting and clock helpers of the connection screens.
 */
public class Utils {

    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Text for a value that may be missing: null or blank gives "N/A".
     */
    public static String checkEmpty(String value) {
        // Only the blank test trims; a non-blank value such as " 5 " is returned with its spaces.
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim()) ? "N/A" : value;
    }

    /**
     * A value to show as it is; null gives "".
     */
    public static String getValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * Puts the value into the field (null gives an empty field) with the cursor at its end.
     */
    public static void getValue(EditText editText, String value) {
        if (editText == null) {
            return;
        }
        String text = getValue(value);
        editText.setText(text);
        // The cursor position is read back from the field after setText, so it matches what the
        // field holds.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Shows the allowed range as "[min ~ max]", or nothing when either end is unknown.
     */
    public static void getValueRange(TextView textView, String min, String max) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(min) || TextUtils.isEmpty(max)) {
            textView.setText("");
        } else {
            // For example, min "0" and max "100" give "[0 ~ 100]"; the strings are shown exactly
            // as passed.
            textView.setText(String.format("[%s ~ %s]", min, max));
        }
    }

    /**
     * True (after a toast naming the field) when the value is empty. The name is the label's text.
     */
    public static boolean isIllegalParam(Context context, String value, TextView nameView) {
        // A null label gives an empty name in the toast rather than failing.
        String name = nameView == null ? "" : nameView.getText().toString();
        // Whitespace-only input counts as empty.
        if (value == null || TextUtils.isEmpty(value.trim())) {
            ToastUtils.showShort(context.getString(R.string.local_param_empty, name));
            return true;
        }
        return false;
    }

    /**
     * True (after a toast) when the value is empty, not a number, or outside [min, max]. When
     * either limit is missing or not a number only the first two checks apply.
     */
    public static boolean isIllegalParamWithRange(Context context, String value, String name, String min, String max) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            ToastUtils.showShort(context.getString(R.string.local_param_empty, name));
            return true;
        }
        BigDecimal number = toNumber(value);
        if (number == null) {
            ToastUtils.showShort(context.getString(R.string.local_param_not_number, name));
            return true;
        }
        BigDecimal low = toNumber(min);
        BigDecimal high = toNumber(max);
        // Both limits are inclusive, and compareTo ignores scale, so "100.0" passes against max
        // "100". For example, value "150" with limits "0" and "100" exceeds the upper limit, and
        // the toast shows the limit strings as given.
        if (low != null && high != null && (number.compareTo(low) < 0 || number.compareTo(high) > 0)) {
            ToastUtils.showShort(context.getString(R.string.local_param_out_of_range, name, min, max));
            return true;
        }
        return false;
    }

    /**
     * Protection times are set in steps of 20 ms: true when the value is a whole multiple of 20,
     * otherwise false after a toast naming the field.
     */
    public static boolean is20Multiple(Context context, String value, TextView nameView) {
        String name = nameView == null ? "" : nameView.getText().toString();
        BigDecimal number = toNumber(value);
        // Uses compareTo rather than equals, because "40.0" leaves a remainder of 0.0, whose scale
        // differs from ZERO. For example, "40" and "40.0" pass, and "50" leaves 10 and fails.
        // Negative multiples such as "-20" also pass, while null or non-numeric input fails with
        // the toast.
        if (number != null && number.remainder(BigDecimal.valueOf(20)).compareTo(BigDecimal.ZERO) == 0) {
            return true;
        }
        ToastUtils.showShort(context.getString(R.string.local_multiple_of_20, name));
        return false;
    }

    /**
     * Returns null for null, "" or any text BigDecimal cannot parse, so callers treat all of these
     * the same way.
     */
    private static BigDecimal toNumber(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True when at least one entry is checked.
     */
    public static boolean isArraysContainsItem(boolean[] checks) {
        if (checks == null) {
            return false;
        }
        for (boolean check : checks) {
            if (check) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds half up to a whole number, e.g. 5500.5 gives "5501".
     */
    public static String set0Rounded(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 5500.5 is
        // rounded as written. HALF_UP rounds away from zero, so -2.5 gives "-3".
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        // Locale.ENGLISH keeps the output in ASCII digits whatever the device language.
        return new SimpleDateFormat(PATTERN_TIME, Locale.ENGLISH).format(new Date());
    }

    /**
     * Now without seconds, "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentTimeNoMin() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDateShort() {
        return getDayTime(System.currentTimeMillis());
    }

    /**
     * Formats the millisecond instant as a date in the device's default time zone.
     */
    public static String getDayTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeMillis));
    }

    public static String getYearTime(long timeMillis) {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(timeMillis));
    }

    /**
     * The time from start to end (both "yyyy-MM-dd HH:mm:ss") as {days, hours, minutes, seconds},
     * each the remainder after the larger units, e.g. 1 day 2 h 3 min 4 s gives {1, 2, 3, 4}. A
     * start after the end gives negative parts. Null when either time cannot be read.
     */
    public static long[] getDistanceTime(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_TIME, Locale.ENGLISH);
        try {
            long diff = format.parse(endTime).getTime() - format.parse(startTime).getTime();
            // Each unit is the total count minus the larger units already taken. For a diff of
            // 93784000 ms, day is 1, hour is 26 - 24 = 2, minute is 1563 - 1440 - 120 = 3 and
            // second is 93784 - 86400 - 7200 - 180 = 4. Division truncates toward zero, so a
            // negative diff gives parts that are all zero or negative.
            long day = diff / (24 * 60 * 60 * 1000L);
            long hour = diff / (60 * 60 * 1000L) - day * 24;
            long min = diff / (60 * 1000L) - day * 24 * 60 - hour * 60;
            long sec = diff / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            return new long[]{day, hour, min, sec};
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Uses the same connected test as NetWorkReceiver.getNetState, but a null context gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's version name, "" when it cannot be read.
     */
    public static String getPackageVersionName() {
        // Depends on LocalAppContext having been set; before that this returns "".
        Context context = LocalAppContext.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
