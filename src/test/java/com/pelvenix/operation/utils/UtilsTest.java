/*
 * Tests for the formatting, date, masking, locale and validation helpers in Utils and a few
 * sibling helpers, each asserting exact output strings or values. JUnit calls saveLocale before
 * and restoreLocale after every test, so the tests that switch the default Locale leave no trace.
 * textChecks changes the default TimeZone and puts it back itself. The fast-click test depends on
 * static click-time state, which it resets first.
 */
package com.pelvenix.operation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

/**
 * The number, date, text and locale rules of Utils that the screens show to the user.
 */
public class UtilsTest {

    /**
     * Holds the JVM default Locale captured before each test, because JUnit 4 gives no fixed test
     * order and a changed default would leak into later tests.
     */
    private Locale savedLocale;

    @Before
    public void saveLocale() {
        savedLocale = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void roundsHalfUpToTwoDecimals() {
        // 45.675 is stored as a double slightly below 45.675, so expecting 45.68 requires half-up
        // rounding of the decimal form, not of the raw binary value.
        assertEquals("45.68", Utils.setRounded(45.675));
        assertEquals("3.00", Utils.setRounded(3));
        // The cast selects the Double overload; null, like the unparsable "n/a" below, gives
        // "0.00".
        assertEquals("0.00", Utils.setRounded((Double) null));
        assertEquals("12.35", Utils.setRounded("12.345"));
        assertEquals("0.00", Utils.setRounded("n/a"));
        // 0.1 + 0.2 is 0.30000000000000004 as a double; two decimals hide the tail.
        assertEquals("0.30", Utils.formatMoney(0.1 + 0.2));
    }

    @Test
    public void totalEnergyIsPaddedToTheHomePlaceholderWidth() {
        String rounded = Utils.setRounded(123.4);
        // "123.40" has six characters, so three leading zeros bring it to nine; get0Number reports
        // that count.
        assertEquals("000123.40", Utils.complementedNumber(rounded));
        assertEquals(3, Utils.get0Number(rounded));
        // A value already longer than nine characters is left as is, with zero padding reported.
        assertEquals("1234567.00", Utils.complementedNumber("1234567.00"));
        assertEquals(0, Utils.get0Number("1234567.00"));
    }

    @Test
    public void unitChangeScalesByThousands() {
        // Below 1000 the value is unchanged; 2500 is divided once to 2.50, and 2500000 is expected
        // to be divided twice to the same 2.50.
        assertEquals("999.00", Utils.unitChangeUtil(999));
        assertEquals("2.50", Utils.unitChangeUtil(2500));
        assertEquals("2.50", Utils.unitChangeUtil(2500000));
    }

    @Test
    public void decimalTextIsEmptyForBadInput() {
        assertEquals("7.50", Utils.getDecimalStr("7.5", 2));
        // Unlike setRounded, empty or non-numeric text gives an empty string instead of "0.00".
        assertEquals("", Utils.getDecimalStr("", 2));
        assertEquals("", Utils.getDecimalStr("abc", 2));
    }

    @Test
    public void scoresBecomeHalfStars() {
        // 4.4 is nearer 4.5 than 4.0. 80 and "100" are treated as percentages: 80/20 gives 4 and
        // 100/20 gives 5. A negative score is clamped to 0.
        assertEquals(4.5f, Utils.getStarNum(4.4), 0f);
        assertEquals(4f, Utils.getStarNum(80), 0f);
        assertEquals(5f, Utils.getStarNum("100"), 0f);
        assertEquals(0f, Utils.getStarNum("-3"), 0f);
    }

    @Test
    public void monthLengthsAndLeapYears() {
        assertEquals(29, Utils.getDaysByYearMonth(2024, 2));
        assertEquals(28, Utils.getDaysByYearMonth(2023, 2));
        assertEquals(31, Utils.getDaysByYearMonth(2023, 12));
        // 2000 is divisible by 400 and is a leap year; 1900 is divisible by 100 but not 400, so it
        // is not.
        assertTrue(Utils.isLeapYear(2000));
        assertFalse(Utils.isLeapYear(1900));
    }

    @Test
    public void chartDatesStepByDayMonthAndYear() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current milliseconds and fields, so the time is exactly noon; noon
        // keeps a daylight-saving shift from moving the date.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, 1, 12, 0, 0);
        long time = calendar.getTimeInMillis();
        assertEquals("2024-03-01", Utils.getDayTime(time));
        // One day back from 1 March 2024 lands on the leap day.
        assertEquals("2024-02-29", Utils.getDayTime(Utils.subtractOneDay(time)));
        assertEquals("2024-04", Utils.getMonthTime(Utils.plusOneMonth(time)));
        assertEquals("2023", Utils.getYearTime(Utils.subtractOneYear(time)));
        assertEquals("2025-03-01", Utils.getDayTime(Utils.plusOneYear(time)));
        assertEquals("2024-03-02", Utils.getDayTime(Utils.plusOneDay(time)));
        assertEquals("2024-02", Utils.getMonthTime(Utils.subtractOneMonth(time)));
    }

    @Test
    public void todayIsRecognised() {
        // Feeding getNowDateShort's output back checks that both use the same format. Unparsable
        // text gives false rather than an exception.
        assertTrue(Utils.IsToday(Utils.getNowDateShort()));
        assertFalse(Utils.IsToday("2001-01-01"));
        assertFalse(Utils.IsToday("not a date"));
    }

    @Test
    public void maskingKeepsTheVisibleParts() {
        // Hiding 4 of 11 characters in the middle keeps 3 at the start and 4 at the end.
        assertEquals("138****5678", Utils.strHide("13812345678", 4, Utils.TruncateAt.MIDDLE));
        assertEquals("****5678", Utils.strHide("12345678", 4, Utils.TruncateAt.START));
        assertEquals("1234****", Utils.strHide("12345678", 4, Utils.TruncateAt.END));
        // hideName keeps only the last character. hideInfo keeps the first 3 and last 4 of 18
        // characters, hiding 11. hideCompanyName keeps two characters at each end.
        assertEquals("**明", Utils.hideName("张小明"));
        assertEquals("110***********1234", Utils.hideInfo("110101199003071234"));
        assertEquals("示例****公司", Utils.hideCompanyName("示例科技有限公司"));
    }

    @Test
    public void addressOrderFollowsTheLanguage() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertTrue(Utils.isChineseEnv());
        assertEquals("zh", Utils.getLanguageEnv());
        // Chinese order runs from country to street with no separators and skips the empty
        // district.
        assertEquals("中国广东省深圳市", Utils.getFormatAddress("中国", "广东省", "", "深圳市"));
        Locale.setDefault(Locale.UK);
        assertFalse(Utils.isChineseEnv());
        assertEquals("en", Utils.getLanguageEnv());
        // English order is reversed and comma-separated, and the null part is skipped.
        assertEquals("1 High St, London, UK", Utils.getFormatAddress("UK", null, "London", "1 High St"));
    }

    @Test
    public void passwordRuleNeedsLettersAndDigits() {
        assertTrue(Utils.checkAccountPassword("abc123"));
        assertFalse(Utils.checkAccountPassword("abcdef"));
        assertFalse(Utils.checkAccountPassword("123456"));
        // "ab1" mixes letters and digits but is rejected as too short; the space case is rejected
        // too.
        assertFalse(Utils.checkAccountPassword("ab1"));
        assertFalse(Utils.checkAccountPassword("abc 123"));
        assertTrue(Utils.simplePasswordRule("Passw0rd"));
    }

    @Test
    public void textChecks() {
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        // A fixed UTC default keeps the expected offsets independent of the machine's zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        assertTrue(Utils.hasEmoji("hi \uD83D\uDE00"));
        assertFalse(Utils.hasEmoji("电站 1"));
        assertEquals("mail.example.com", Utils.getMail("me@example.com"));
        assertEquals("", Utils.getMail("no-at-sign"));
        assertEquals("UTC+08:00", Utils.getUTCZone(22.5, 114.1));
        assertEquals("UTC-05:00", Utils.getUTCZone(40.7, -74.0));
        // A half-hour default zone changes the expected offset to +05:30, so the result depends on
        // the default TimeZone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        assertEquals("UTC+05:30", Utils.getUTCZone(28.6, 77.2));
        java.util.TimeZone.setDefault(saved);
    }

    @Test
    public void aSecondClickRightAfterTheFirstIsIgnored() {
        // The last-click time is static, so it is reset first; otherwise a click from another test
        // could make the first call count as fast.
        Utils.resetClickTime();
        assertFalse(Utils.isFastClick());
        assertTrue(Utils.isFastClick());
        Utils.resetClickTime();
        assertFalse(Utils.isFastClick());
    }

    @Test
    public void aNameLengthAfterAPasteTypingAndOneDeletionIsCountedRight() {
        int[] last = new int[1];
        NameLengthFilter filter = new NameLengthFilter(null, null, 20, 2);
        filter.setUserNameLengthCallBack(new com.pelvenix.operation.ui.callback.GetUserNameLengthCallBack() {
            public void over(int count) { last[0] = count; }
            public void less(int count) { last[0] = count; }
            public void other(int count) { last[0] = count; }
        });
        // Simulates InputFilter calls: paste "abcd" into empty text, type "e" at the end, then
        // replace range 4–5 with nothing. The last callback must report 4.
        filter.filter("abcd", 0, 4, new android.text.SpannedString(""), 0, 0);
        filter.filter("e", 0, 1, new android.text.SpannedString("abcd"), 4, 4);
        filter.filter("", 0, 0, new android.text.SpannedString("abcde"), 4, 5);
        assertEquals(4, last[0]);
    }

    @Test
    public void digestsMatchTheBackendsSigning() throws Exception {
        // These are the standard lowercase hex MD5 of "123456" and SHA-1 of "test".
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtils.stringToMD5("123456"));
        assertEquals("a94a8fe5ccb19ba61c4c0873d391e987982fbbd3", SecuritySHA1Utils.shaEncode("test"));
        // A zero delta requires exact decimal results, which plain double arithmetic (0.1 + 0.2)
        // would not give.
        assertEquals(0.3, BigDecimalUtil.add(0.1, 0.2), 0d);
        assertEquals(0.1, BigDecimalUtil.sub(0.3, 0.2), 0d);
        assertEquals(3.3, BigDecimalUtil.mul(3, 1.1), 0d);
    }

    @Test
    public void mobileNumbersTakeEvery18xPrefixAndDigitsOnly() {
        // The 181 and 184 prefixes are both accepted; a comma in place of a digit is rejected.
        assertTrue(RegexValidateUtil.checkMobileNumber("18112345678"));
        assertTrue(RegexValidateUtil.checkMobileNumber("18412345678"));
        assertFalse(RegexValidateUtil.checkMobileNumber("18,12345678"));
    }

    @Test
    public void anOddCountIsHiddenWholeInTheMiddle() {
        // Hiding 3 of 11 characters leaves 8, split evenly as 4 before and 4 after.
        assertEquals("1381***5678", RegexValidateUtil.strHide("13812345678", 3, Utils.TruncateAt.MIDDLE));
    }
}
