/*
 * Builds the sort spelling of a text one character at a time: characters outside the Han script
 * are copied, and each Han character goes first to a lazily created ICU transliterator and, where
 * that gives nothing, to a lookup of its GB2312 code in LETTER_START that yields only the initial
 * letter. One shared instance holds the transliterator, which is created at most once, under
 * synchronization.
 */
package com.pelvenix.operation.utils.CountryCodeTools;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Turns Chinese text into its pinyin spelling so that country names can be sorted and grouped by
 * letter. Other characters are kept as they are.
 */
public class CharacterParserUtil {

    private static final CharacterParserUtil INSTANCE = new CharacterParserUtil();

    /**
     * First GB2312 code of each pinyin initial among the level-1 characters, which GB2312 orders
     * by pronunciation; LETTER_END closes the last range.
     */
    private static final int[] LETTER_START = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /**
     * LETTERS[i] is the initial for codes from LETTER_START[i] up to the next start; both arrays
     * have 23 entries.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private static final int LETTER_END = 0xD7FA;

    private Object transliterator;
    /**
     * Set on the first attempt, so a failed creation is not retried and later calls fall back to
     * initials at once.
     */
    private boolean transliteratorTried;

    private CharacterParserUtil() {
    }

    public static CharacterParserUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The spelling of the text: each Chinese character becomes its pinyin in lower case without
     * tone marks (e.g. "中国" gives "zhongguo"), everything else is copied. Where the platform has
     * no pinyin transliterator (before Android 10) a Chinese character gives only its initial.
     * A null text gives "".
     */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Digits, Latin letters, spaces and punctuation are copied unchanged.
            if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
                sb.append(c);
                continue;
            }
            String spelled = transliterate(String.valueOf(c));
            // A Han character that neither path can spell, such as one outside the GB2312 level-1
            // range, is kept as itself.
            sb.append(spelled != null ? spelled : String.valueOf(initialOf(c)));
        }
        return sb.toString();
    }

    private synchronized String transliterate(String text) {
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        if (!transliteratorTried) {
            transliteratorTried = true;
            try {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            } catch (RuntimeException e) {
                transliterator = null;
            }
        }
        if (transliterator == null) {
            return null;
        }
        String out = ((android.icu.text.Transliterator) transliterator).transliterate(text);
        // Han-Latin separates syllables with spaces; the spelling is one word per name.
        return out.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static char initialOf(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // A character that does not encode to two bytes has no GB2312 code to look up.
        if (bytes.length < 2) {
            return c;
        }
        // The two bytes, read unsigned, combine into one code: high byte times 256 plus low byte.
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < LETTER_START[0] || code >= LETTER_END) {
            return c;
        }
        // Scanning down from the last start finds the largest start not above the code.
        for (int i = LETTER_START.length - 1; i >= 0; i--) {
            if (code >= LETTER_START[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
