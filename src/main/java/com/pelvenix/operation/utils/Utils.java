/*
 * Groups static helpers by topic; the only shared state is lastClickTime, which isFastClick and
 * resetClickTime guard with the class lock. Number formatting funnels through setRounded and
 * parseDouble, date arithmetic through format and add, and text masking through repeat. Several
 * helpers read the app-wide context from AppContext or the user from AuthManager, and most return
 * an empty or neutral value such as "", false, null or "0.00" on null or malformed input instead
 * of throwing.
 */
package com.pelvenix.operation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nanchen.compresshelper.CompressHelper;
import com.norverio.connection.utils.AppLog;
import com.norverio.connection.widget.toast.ToastUtils;
import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.manager.AuthManager;
import com.pelvenix.operation.model.User;
import com.pelvenix.operation.model.UserLocate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared helpers of the main app: locale and region checks, number and date formatting, text
 * masking, click debouncing, images and a few device queries.
 */
public class Utils {

    /** The saved login type lives under this key of the "Global" preferences. */
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

    /** Two clicks closer together than this count as one. */
    private static final long FAST_CLICK_INTERVAL = 500;

    /** Width that complementedNumber pads to, as in the placeholder "000000.00". */
    private static final int COMPLEMENT_LENGTH = 9;

    /**
     * Time of the last accepted click across all callers of isFastClick; 0 means none yet. It is
     * separate from the record ButtonUtils keeps.
     */
    private static long lastClickTime;

    /** Where strHide hides its characters. */
    public enum TruncateAt {
        START, MIDDLE, END
    }

    // ---------------------------------------------------------------- locale and region

    /** True when the default locale's language is Chinese; this picks the China server. */
    public static boolean isChineseEnv() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /** True when the given context's configuration uses Chinese. */
    public static boolean isZh(Context context) {
        // Unlike isChineseEnv, this reads the context's configuration, which can differ from the
        // default locale.
        Locale locale = getLocale(context);
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }

    /** True when the context's configured country is mainland China. */
    public static boolean isCN(Context context) {
        Locale locale = getLocale(context);
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    /** True when the SIM (or the network) belongs to a Chinese operator, MCC 460. */
    public static boolean isChinaSimCard(Context context) {
        if (context == null) {
            return false;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            // The operator string begins with the three-digit country code; without a SIM operator
            // the registered network's operator is used.
            String operator = tm.getSimOperator();
            if (TextUtils.isEmpty(operator)) {
                operator = tm.getNetworkOperator();
            }
            return operator != null && operator.startsWith("460");
        } catch (Exception e) {
            // Any failure counts as not Chinese and is logged.
            AppLog.e(e.toString());
            return false;
        }
    }

    /** "zh" in a Chinese environment, else "en": the lang value the web pages take. */
    public static String getLanguageEnv() {
        return isChineseEnv() ? "zh" : "en";
    }

    /** True when the default locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private static Locale getLocale(Context context) {
        if (context != null && context.getResources() != null
                && context.getResources().getConfiguration() != null) {
            // The first locale of the configuration's list is the preferred one; a null context
            // falls back to the default locale.
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    // ---------------------------------------------------------------- account

    /** True when the logged-in account is the demo account. */
    public static boolean isDemo() {
        User user = AuthManager.getInstance().getUser();
        if (user == null) {
            return false;
        }
        // Either the display name or the login name matches, ignoring case.
        return "demo".equalsIgnoreCase(user.getName()) || "demo".equalsIgnoreCase(user.getLoginName());
    }

    /** Shows the "cannot edit" toast and returns true for the demo account. */
    public static boolean demoCheck() {
        if (isDemo()) {
            // True tells the caller to skip the edit.
            ToastUtils.showShort(R.string.do_not_edit);
            return true;
        }
        return false;
    }

    /** Saves the login type that WelComeActivity reads back ("3" is a normal account, "" none). */
    public static void setLoginType(SharedPreferences sp, String loginType) {
        if (sp == null) {
            return;
        }
        // commit writes synchronously, so the value is stored before the method returns; a null
        // type is stored as "".
        sp.edit().putString(ACCOUNT_TYPE, loginType == null ? "" : loginType).commit();
    }

    /** Password rule: 6 to 20 characters with at least one letter and one digit, no spaces. */
    public static boolean checkAccountPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) {
                return false;
            }
            // Only ASCII letters and digits count: "abc123" passes, "abcdef" lacks a digit,
            // letters such as "é" neither count nor fail the text, and symbols are allowed.
            if (c < 128 && Character.isLetter(c)) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }

    /**
     * True when a saved password already meets the password rule; false asks the user to change
     * a too simple one.
     */
    public static boolean simplePasswordRule(String password) {
        // Checked against a saved password, this is true only for one that would also be accepted
        // as a new password.
        return checkAccountPassword(password);
    }

    // ---------------------------------------------------------------- clicks

    /** True when this click follows the last accepted one too closely and should be ignored. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click leaves lastClickTime as it was: taps at 0, 400 and 800 ms give
        // accepted, rejected, accepted. A negative gap, from the clock moving back, is accepted.
        if (lastClickTime != 0 && now - lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Forgets the last click, so the next one is accepted at once. */
    public static synchronized void resetClickTime() {
        // After this the next isFastClick returns false whatever the time.
        lastClickTime = 0;
    }

    // ---------------------------------------------------------------- numbers

    /** True when the text is a number above 0; text that is not a number is false. */
    public static boolean isPositiveNumber(String text) {
        try {
            // Float.valueOf ignores surrounding whitespace, so " 2 " is positive; "NaN" compares
            // false.
            return Float.valueOf(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Rounds half up to two decimals, e.g. 45.675 gives "45.68" and 3 gives "3.00". */
    public static String setRounded(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // BigDecimal has no NaN or infinity, so they show as "0.00".
            return "0.00";
        }
        // Going through Double.toString rounds the printed value: new BigDecimal(1.005) holds
        // 1.00499... and would give "1.00", while "1.005" gives "1.01". toPlainString keeps large
        // values out of exponent form, so 1.0E7 gives "10000000.00".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String setRounded(Double value) {
        // Null counts as 0 and gives "0.00".
        return setRounded(value == null ? 0d : value.doubleValue());
    }

    /** Text that is not a number gives "0.00". */
    public static String setRounded(String value) {
        return setRounded(parseDouble(value));
    }

    /** Money with two decimals, like setRounded. */
    public static String formatMoney(Double money) {
        return setRounded(money);
    }

    /**
     * The value rounded to the given number of decimals, or "" when the text is empty or not a
     * number.
     */
    public static String getDecimalStr(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // Example: ("3.14159", 2) gives "3.14" and (" 2.5 ", 0) gives "3"; the text is trimmed
            // first.
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Scales kWh/kWp values for display: from 1000 on in thousands, from 1000000 on in
     * millions, two decimals. The matching unit label is the caller's.
     */
    public static String unitChangeUtil(double value) {
        // Example: 1500 gives "1.50" and 2500000 gives "2.50"; values below 1000, negatives
        // included, keep their own scale.
        if (value >= 1000 * 1000) {
            return setRounded(value / (1000 * 1000));
        } else if (value >= 1000) {
            return setRounded(value / 1000);
        }
        return setRounded(value);
    }

    /** Pads a number with leading zeros to the width of "000000.00". */
    public static String complementedNumber(String number) {
        if (number == null) {
            number = "";
        }
        StringBuilder builder = new StringBuilder();
        // Example: "12.5" has 4 characters, so 5 zeros go in front, giving "0000012.5"; a text of
        // 9 or more characters comes back unchanged.
        for (int i = number.length(); i < COMPLEMENT_LENGTH; i++) {
            builder.append('0');
        }
        return builder.append(number).toString();
    }

    /** How many zeros complementedNumber puts in front of the number. */
    public static int get0Number(String number) {
        int length = number == null ? 0 : number.length();
        // Matches complementedNumber: "12.5" gives 5, and a null number counts as empty, giving 9.
        return Math.max(0, COMPLEMENT_LENGTH - length);
    }

    /** Turns a 0-100 or 0-5 score into a star count from 0 to 5, in half stars. */
    public static float getStarNum(double score) {
        // A score above 5 is taken as out of 100: 85 gives 4.25 stars, doubled 8.5, rounded to 9,
        // halved to 4.5.
        double stars = score > 5 ? score / 20d : score;
        if (stars < 0) {
            stars = 0;
        }
        if (stars > 5) {
            stars = 5;
        }
        // Math.round rounds halves up, so 3.25 stars become 3.5.
        return (float) (Math.round(stars * 2) / 2d);
    }

    public static float getStarNum(String score) {
        return getStarNum(parseDouble(score));
    }

    /**
     * Shared fallback for the String overloads: the text is trimmed, and empty, null or
     * non-numeric text becomes 0.
     */
    private static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static int dp2px(Context context, float dp) {
        // The float result is truncated, not rounded: 1 dp at density 2.75 gives 2, where
        // CompatUtils.dp2px gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- dates

    private static String format(String pattern, long time) {
        // A new formatter on each call, so nothing is shared between threads; the English locale
        // keeps the digits ASCII, and the default time zone applies.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
    }

    /** "yyyy-MM-dd" of the given time. */
    public static String getDayTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "yyyy-MM" of the given time. */
    public static String getMonthTime(long time) {
        return format("yyyy-MM", time);
    }

    /** "yyyy" of the given time. */
    public static String getYearTime(long time) {
        return format("yyyy", time);
    }

    /**
     * True when both times fall in the same period of the given field: the same year for
     * Calendar.YEAR, the same month for Calendar.MONTH, the same day for Calendar.DAY_OF_MONTH.
     */
    public static boolean samePeriod(Calendar a, Calendar b, int field) {
        // Any other field compares year and month, as Calendar.MONTH does.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && (field == Calendar.YEAR || a.get(Calendar.MONTH) == b.get(Calendar.MONTH))
                && (field != Calendar.DAY_OF_MONTH || a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getNowDateShort() {
        return getDayTime(System.currentTimeMillis());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** Now as "yyyy-MM-dd HH:mm", without seconds. */
    public static String getCurrentTimeNoMin() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    /** 1 gives the current year, anything else the current month (1-12). */
    public static int getCurrentMonthOrYear(int type) {
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            return calendar.get(Calendar.YEAR);
        }
        // Calendar months count from 0, so 1 is added.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** True when a "yyyy-MM-dd" (optionally followed by a time) date is today. */
    public static boolean IsToday(String day) {
        if (TextUtils.isEmpty(day)) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // parse reads only the leading date and ignores a following time; formatting again
            // gives single-digit months and days two digits before the comparison with today.
            Date date = sdf.parse(day.trim());
            return sdf.format(date).equals(getNowDateShort());
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** Number of days in the month (1-12) of the year. */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time's fields; with the day fixed at 1, today's day, such as the
        // 31st, cannot roll a shorter month over into the next.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // month is 1-12 and becomes Calendar's 0-based month here; February gives 29 in a leap
        // year.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static long add(long time, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.add keeps the wall-clock time in the default zone and clamps the day: one month
        // after the 31st lands on the 30th of a 30-day month.
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static long plusOneDay(long time) {
        return add(time, Calendar.DATE, 1);
    }

    public static long subtractOneDay(long time) {
        return add(time, Calendar.DATE, -1);
    }

    public static long plusOneMonth(long time) {
        return add(time, Calendar.MONTH, 1);
    }

    public static long subtractOneMonth(long time) {
        return add(time, Calendar.MONTH, -1);
    }

    public static long plusOneYear(long time) {
        return add(time, Calendar.YEAR, 1);
    }

    public static long subtractOneYear(long time) {
        return add(time, Calendar.YEAR, -1);
    }

    /**
     * The UTC offset of a place as "UTC+08:00", the form the time zone names contain
     * ("(UTC+08:00) Beijing, ..."). It is the nominal zone of the longitude (whole hours); when
     * the device's own offset is less than an hour away from it, the device's offset is taken,
     * which gets half-hour zones right for a place near the user.
     */
    public static String getUTCZone(double lat, double lon) {
        // Each 15 degrees of longitude is one hour: 116.4 gives 7.76, rounded to 8 hours or 480
        // minutes; the result is clamped to -12 to +14 hours.
        int nominalMinutes = (int) Math.round(lon / 15d) * 60;
        nominalMinutes = Math.max(-12 * 60, Math.min(14 * 60, nominalMinutes));
        // The device's current offset in minutes, daylight saving included.
        int deviceMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // Example: longitude 77.2 gives 300 minutes; a device at +330 is 30 minutes away, so
        // "UTC+05:30" is returned. At -74 the nominal -300 is kept against a device at -240, which
        // is a full hour off.
        int minutes = Math.abs(deviceMinutes - nominalMinutes) < 60 ? deviceMinutes : nominalMinutes;
        String sign = minutes < 0 ? "-" : "+";
        minutes = Math.abs(minutes);
        // The sign is written apart and the absolute minutes split into hours and minutes: -300
        // gives "UTC-05:00".
        return String.format(Locale.ENGLISH, "UTC%s%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    // ---------------------------------------------------------------- text

    /**
     * Joins the non-empty address parts. Chinese addresses run from country to street without
     * separators; others run from street to country separated by ", ".
     */
    public static String getFormatAddress(String... parts) {
        List<String> list = new ArrayList<>();
        if (parts != null) {
            for (String part : parts) {
                // Skips null, empty and blank parts and the literal text "null"; kept parts are
                // trimmed.
                if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim()) && !"null".equals(part)) {
                    list.add(part.trim());
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        // Example: ("A", "B", "C") gives "ABC" in a Chinese environment and "C, B, A" otherwise.
        if (isChineseEnv()) {
            for (String part : list) {
                builder.append(part);
            }
        } else {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }

    /** Masks all but the last character of a name: "张小明" gives "**明". */
    public static String hideName(String name) {
        // Null gives "" and a single character is returned unmasked; "ab" gives "*b".
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name == null ? "" : name;
        }
        return repeat('*', name.length() - 1) + name.substring(name.length() - 1);
    }

    /** Keeps the first two and last two characters of a company name. */
    public static String hideCompanyName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() <= 4) {
            // Names of up to 4 characters keep only the first: "abcd" gives "a***", while
            // "abcdefg" gives "ab***fg".
            return name.substring(0, 1) + repeat('*', name.length() - 1);
        }
        return name.substring(0, 2) + repeat('*', name.length() - 4) + name.substring(name.length() - 2);
    }

    /** Keeps the first three and last four characters of an ID or registration number. */
    public static String hideInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        if (info.length() <= 7) {
            // Up to 7 characters only the last stays: "1234567" gives "******7", while
            // "12345678901" gives "123****8901".
            return repeat('*', info.length() - 1) + info.substring(info.length() - 1);
        }
        return info.substring(0, 3) + repeat('*', info.length() - 7) + info.substring(info.length() - 4);
    }

    /**
     * Replaces count characters with '*' at the start, in the middle or at the end:
     * ("13812345678", 4, MIDDLE) gives "138****5678".
     */
    public static String strHide(String text, int count, TruncateAt where) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int length = text.length();
        // A count covering the whole text stars every character.
        if (count >= length) {
            return repeat('*', length);
        }
        int start;
        if (where == TruncateAt.START) {
            start = 0;
        } else if (where == TruncateAt.END) {
            start = length - count;
        } else {
            // A null position also lands here; an odd remainder goes to the right: length 10 and
            // count 3 give start 3, leaving 3 characters before the stars and 4 after.
            start = (length - count) / 2;
        }
        return text.substring(0, start) + repeat('*', count) + text.substring(start + count);
    }

    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }

    /** True when the text holds an emoji or another character outside the basic plane. */
    public static boolean hasEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            // Walks by code point, so a surrogate pair is tested once, as the character it
            // encodes.
            int cp = text.codePointAt(i);
            // Besides all supplementary characters, the tests take the Miscellaneous Symbols and
            // Dingbats blocks, Miscellaneous Symbols and Arrows, the variation selectors, the zero
            // width joiner and the combining keycap.
            if (cp > 0xFFFF
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F)
                    || cp == 0x200D || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** True for an http(s) address with a host. */
    public static boolean isTrueURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /** The web mail host of an address: "a@qq.com" gives "mail.qq.com". */
    public static String getMail(String email) {
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            return "";
        }
        String domain = email.substring(email.lastIndexOf('@') + 1).trim();
        return "mail." + domain;
    }

    // ---------------------------------------------------------------- device and app

    /** The versionName of this app, or "" when it cannot be read. */
    public static String getPackageVersionName() {
        try {
            // CrashHandler also calls this while writing a report; every failure here is caught,
            // logged and gives "".
            Context context = AppContext.getInstance();
            if (context == null) {
                return "";
            }
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            AppLog.e(e.toString());
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network is checked; no active network gives false.
        return info != null && info.isConnected();
    }

    /** Calls the number; without the call permission it opens the dialer instead. */
    public static void callPhone(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // Spaces are removed from the number before it becomes a tel: URI.
        Uri uri = Uri.parse("tel:" + phone.replace(" ", ""));
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (SecurityException e) {
            // ACTION_CALL needs the call permission; without it startActivity throws
            // SecurityException, and the dial screen opens with the number for the user to
            // confirm.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Looks the place up with the system Geocoder. Null when nothing is found; the caller then
     * falls back to the plain coordinates.
     */
    public static UserLocate getUserAddressInfo(Context context, double lat, double lon) {
        // 0,0 is treated as no position.
        if (context == null || (lat == 0 && lon == 0)) {
            return null;
        }
        try {
            if (!Geocoder.isPresent()) {
                return null;
            }
            // getFromLocation blocks while the lookup runs, so this belongs off the main thread;
            // only the first match is used.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            UserLocate userLocate = new UserLocate();
            userLocate.setLatitude(String.valueOf(lat));
            userLocate.setLongitude(String.valueOf(lon));
            userLocate.setZoneUTC(getUTCZone(lat, lon));
            userLocate.setCountryName(address.getCountryName() == null ? "" : address.getCountryName());
            // The street takes the address's feature name; a missing country or feature name
            // becomes "".
            userLocate.setStreet(address.getFeatureName() == null ? "" : address.getFeatureName());
            return userLocate;
        } catch (Exception e) {
            AppLog.e(e.toString());
            return null;
        }
    }

    /**
     * Makes a finished order read-only: every view below the group is disabled, and the soft
     * keyboard is closed.
     */
    public static void traversalView(ViewGroup viewGroup, Activity activity) {
        if (viewGroup == null) {
            return;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Nested groups are walked first with a null activity, so the keyboard is closed
                // only once, at the top; the passed group itself stays enabled.
                traversalView((ViewGroup) child, null);
            }
            child.setEnabled(false);
            child.setClickable(false);
            child.setFocusable(false);
        }
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /** Stops every wave animation except the one about to play, and shows their first frame. */
    public static void resetAnim(List<AnimationDrawable> animationDrawables, AnimationDrawable current) {
        // A null list and null entries are skipped.
        if (animationDrawables == null) {
            return;
        }
        for (AnimationDrawable drawable : animationDrawables) {
            if (drawable != null && drawable != current) {
                drawable.stop();
                drawable.selectDrawable(0);
            }
        }
    }

    /** Deletes a recorded audio file, if there is one. */
    public static boolean deleteOldAudio(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Only an existing regular file is deleted; a missing path or a directory gives false.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * A toast with a star: a filled one for "added to favourites", an empty one when favorite is
     * "0" (removed).
     */
    public static void customToastWithIcon(String text, String favorite) {
        Context context = AppContext.getInstance();
        if (context == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp2px(context, 12);
        layout.setPadding(padding, padding, padding, padding);
        // Translucent black behind the white text, as the colour is ARGB.
        layout.setBackgroundColor(0xCC000000);
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        textView.setCompoundDrawablePadding(dp2px(context, 8));
        // Any favorite other than "0", null included, shows the filled star.
        textView.setCompoundDrawablesWithIntrinsicBounds("0".equals(favorite)
                ? android.R.drawable.btn_star_big_off : android.R.drawable.btn_star_big_on, 0, 0, 0);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // ---------------------------------------------------------------- images

    /** JPEG bytes of the bitmap. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            // A null bitmap gives an empty array; JPEG at quality 90 drops any transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return out.toByteArray();
    }

    /** Compresses the image at the path into the app's cache and returns the new file. */
    public static File Compress(Context context, String path) {
        File source = new File(path);
        // Limits the image to a width of 720 and a height of 1280 at JPEG quality 80; the result
        // goes to the cache directory, which the system may clear later.
        return new CompressHelper.Builder(context)
                .setMaxWidth(720)
                .setMaxHeight(1280)
                .setQuality(80)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(context.getCacheDir().getAbsolutePath())
                .build()
                .compressToFile(source);
    }

    /**
     * Writes a watermark text (e.g. the time a photo was taken) in the bottom right corner of a
     * copy of the bitmap: its right edge offsetX dp from the right, its baseline offsetY dp above
     * the bottom, at a size that stays readable on large photos. padding is not used, as in the
     * order screens' own version of this method.
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap bitmap, String text, int padding,
                                               int color, int offsetX, int offsetY) {
        // Null bitmap or empty text returns the input itself, not a copy.
        if (bitmap == null || TextUtils.isEmpty(text)) {
            return bitmap;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The size is the larger of 14 dp and a 25th of the width: a 4000 px wide photo gets 160
        // px text.
        paint.setTextSize(Math.max(dp2px(context, 14), bitmap.getWidth() / 25f));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Bitmap.Config config = bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig();
        // Drawing goes on a mutable copy, so the passed bitmap stays unchanged; a bitmap without a
        // known config is copied as ARGB_8888.
        Bitmap result = bitmap.copy(config, true);
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, bitmap.getWidth() - bounds.width() - dp2px(context, offsetX),
                bitmap.getHeight() - dp2px(context, offsetY), paint);
        return result;
    }

    /** Downloads an image; null on any failure. Runs on a background thread. */
    public static Drawable loadImageFromNetwork(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // Called on the main thread, the network access throws NetworkOnMainThreadException,
            // which is caught below like any other failure and gives null.
            return Drawable.createFromStream(in, "image");
        } catch (Exception e) {
            AppLog.e(e.toString());
            return null;
        } finally {
            // The stream is closed whether or not decoding succeeded; an error on close is
            // ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
