/*
 * Builds two kinds of fixed lookup data for grid safety types: a list of selectable entries that
 * pairs a country name with a code and a label, and a row of 22 display strings of voltage,
 * percentage and power-factor settings for a given code number. It can also classify a hex-like
 * code string by its prefix or suffix. Every method is static and no state is kept between calls.
 * The two list builders write into a list the caller passes in and return that same list, so the
 * caller owns it. getWattVarData only picks the values for a code and passes them on to setData,
 * which fixes the order of the output.
 */
package com.norverio.connection.utils;

import android.content.Context;

import com.norverio.connection.R;
import com.norverio.connection.common.bean.SafeTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; there are no fields, so nothing here carries state from one call to the
 * next.
 */
public class SafeTypeUtil {
    /**
     * True when the code equals one of four fixed strings, ignoring case, or when its upper-cased
     * form starts or ends with "FF". The prefix and suffix tests already match "FFFF", "12FF" and
     * "FF28", so "0028" is the only exact string that adds a match of its own. For example "12ff"
     * matches by its suffix, "0028" matches exactly, and "0128" is false. A null argument throws
     * NullPointerException at the first toLowerCase.
     */
    public static boolean hasSafeType(String str) {
        return "FFFF".equalsIgnoreCase(str.toLowerCase())
                        || "12FF".equalsIgnoreCase(str.toLowerCase())
                        || "0028".equalsIgnoreCase(str)
                || "FF28".equalsIgnoreCase(str)||str.toUpperCase().startsWith("FF") || str.toUpperCase().endsWith("FF");
    }

    /**
     * A plain prefix test, so "0005" is true and "0105" is false. Case does not matter because the
     * prefix is digits only. A null argument throws NullPointerException.
     */
    public static boolean isAustraliaSafeType(String safeType) {
        return safeType.startsWith("00");
    }

    /**
     * Both spellings of the prefix are tested because a hex string may come in either case, so
     * "0E13" and "0e13" are both true. A null argument throws NullPointerException.
     */
    public static boolean isItalySafeType(String safeType) {
        return safeType.startsWith("0e")||safeType.startsWith("0E");
    }

    /**
     * Fills the caller's list, or a new one if null is passed, and returns it. When the caller
     * passes a list, the returned reference is that same object. Each entry takes its country name
     * from R.array.country at the index given in its second argument, and the two always match.
     * The third argument uses the same numbers as the case labels in getWattVarData, for example
     * "55" here and case 55 there.
     */
    public static List<SafeTypeBean> getSafeTypeList(Context context, List<SafeTypeBean> mSafeTypeList) {
        if (mSafeTypeList == null) {
            mSafeTypeList = new ArrayList<>();
        } else {
            // Clearing first means repeated calls rebuild the list instead of appending a second
            // copy of every entry.
            mSafeTypeList.clear();
        }
        // The string array is looked up again for each add. R.array.country must hold at least 55
        // items, indices 0 to 54, or an ArrayIndexOutOfBoundsException is thrown partway through,
        // leaving the list partly filled. The order of these adds is the order of the returned
        // list.
        mSafeTypeList.add(new SafeTypeBean("0", "0", "5", context.getResources().getStringArray(R.array.country)[0], "AS 4777"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "55", context.getResources().getStringArray(R.array.country)[0], "AS4777_WesternPower"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "56", context.getResources().getStringArray(R.array.country)[0], "AS4777_Energex"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "57", context.getResources().getStringArray(R.array.country)[0], "AS4777_AusNET"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "62", context.getResources().getStringArray(R.array.country)[0], "AS4777_SAPN"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "73", context.getResources().getStringArray(R.array.country)[0], "AS4777_Ausgrid"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "74", context.getResources().getStringArray(R.array.country)[0], "AS4777_EndeavourEnergy"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "75", context.getResources().getStringArray(R.array.country)[0], "AS4777_EssentialEnergy"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "76", context.getResources().getStringArray(R.array.country)[0], "AS4777_EvoEnergy"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "77", context.getResources().getStringArray(R.array.country)[0], "AS4777_CitiPower"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "78", context.getResources().getStringArray(R.array.country)[0], "AS4777_PowerCor"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "79", context.getResources().getStringArray(R.array.country)[0], "AS4777_Jemena"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "80", context.getResources().getStringArray(R.array.country)[0], "AS4777_UnitedEnergy"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "81", context.getResources().getStringArray(R.array.country)[0], "AS4777_ErgonEnergy"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "83", context.getResources().getStringArray(R.array.country)[0], "AS4777_AustraliaA"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "84", context.getResources().getStringArray(R.array.country)[0], "AS4777_AustraliaB"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "85", context.getResources().getStringArray(R.array.country)[0], "AS4777_AustraliaC"));
        mSafeTypeList.add(new SafeTypeBean("0", "0", "86", context.getResources().getStringArray(R.array.country)[0], "AS4777_NewZealand"));
        // From here each country index has one or a few entries. Index 0 alone carries the
        // eighteen AS4777 variants above.
        mSafeTypeList.add(new SafeTypeBean("0", "1", "11", context.getResources().getStringArray(R.array.country)[1], "E8001"));
        mSafeTypeList.add(new SafeTypeBean("0", "2", "7", context.getResources().getStringArray(R.array.country)[2], "C10_11"));
        mSafeTypeList.add(new SafeTypeBean("0", "2", "54", context.getResources().getStringArray(R.array.country)[2], "C10_11_3680W"));
        mSafeTypeList.add(new SafeTypeBean("0", "3", "17", context.getResources().getStringArray(R.array.country)[3], "NBR 16149"));
        mSafeTypeList.add(new SafeTypeBean("0", "3", "82", context.getResources().getStringArray(R.array.country)[3], "NBR 16149_180S"));
        mSafeTypeList.add(new SafeTypeBean("0", "4", "8", context.getResources().getStringArray(R.array.country)[4], "TF3.2.1_DK1"));
        mSafeTypeList.add(new SafeTypeBean("0", "4", "52", context.getResources().getStringArray(R.array.country)[4], "TF3.2.1_3680W"));
        mSafeTypeList.add(new SafeTypeBean("0", "4", "58", context.getResources().getStringArray(R.array.country)[4], "TF3.2.1_DK2"));
        mSafeTypeList.add(new SafeTypeBean("0", "5", "16", context.getResources().getStringArray(R.array.country)[5], "EN50549_FI"));
        mSafeTypeList.add(new SafeTypeBean("0", "6", "32", context.getResources().getStringArray(R.array.country)[6], "VFR2019"));
        mSafeTypeList.add(new SafeTypeBean("0", "7", "1", context.getResources().getStringArray(R.array.country)[7], "VDE0126"));
        mSafeTypeList.add(new SafeTypeBean("0", "8", "10", context.getResources().getStringArray(R.array.country)[8], "EN50438_NL"));
        mSafeTypeList.add(new SafeTypeBean("0", "8", "53", context.getResources().getStringArray(R.array.country)[8], "EN50549_NL"));
        mSafeTypeList.add(new SafeTypeBean("0", "9", "18", context.getResources().getStringArray(R.array.country)[9], "EN50438_NO"));
        mSafeTypeList.add(new SafeTypeBean("0", "10", "44", context.getResources().getStringArray(R.array.country)[10], "EN50549-PL"));
        mSafeTypeList.add(new SafeTypeBean("0", "11", "15", context.getResources().getStringArray(R.array.country)[11], "EN50438_SE"));
        mSafeTypeList.add(new SafeTypeBean("0", "11", "61", context.getResources().getStringArray(R.array.country)[11], "EN50549_SE"));
        mSafeTypeList.add(new SafeTypeBean("0", "12", "13", context.getResources().getStringArray(R.array.country)[12], "VDE0126_A1"));
        // Index 13 has two entries, "6" and "26", so one country can offer more than one code.
        mSafeTypeList.add(new SafeTypeBean("0", "13", "6", context.getResources().getStringArray(R.array.country)[13], "G98"));
        mSafeTypeList.add(new SafeTypeBean("0", "13", "26", context.getResources().getStringArray(R.array.country)[13], "G99"));
        mSafeTypeList.add(new SafeTypeBean("0", "14", "19", context.getResources().getStringArray(R.array.country)[14], "CEI0_21:2017"));
        mSafeTypeList.add(new SafeTypeBean("0", "14", "60", context.getResources().getStringArray(R.array.country)[14], "CEI0_21:2019"));
        mSafeTypeList.add(new SafeTypeBean("0", "14", "63", context.getResources().getStringArray(R.array.country)[14], "CEI0_21ACEA"));
        mSafeTypeList.add(new SafeTypeBean("0", "15", "12", context.getResources().getStringArray(R.array.country)[15], "EN50438-DF"));
        mSafeTypeList.add(new SafeTypeBean("0", "16", "4", context.getResources().getStringArray(R.array.country)[16], "NB/T 32004"));
        mSafeTypeList.add(new SafeTypeBean("0", "17", "21", context.getResources().getStringArray(R.array.country)[17], "PEA"));
        mSafeTypeList.add(new SafeTypeBean("0", "17", "22", context.getResources().getStringArray(R.array.country)[17], "MEA"));
        // Code "13" with label "VDE0126_A1" appears again under indices 12, 18, 28 and 34. The
        // same code can belong to several countries, so a code alone does not identify one entry.
        mSafeTypeList.add(new SafeTypeBean("0", "18", "13", context.getResources().getStringArray(R.array.country)[18], "VDE0126_A1"));
        mSafeTypeList.add(new SafeTypeBean("0", "19", "49", context.getResources().getStringArray(R.array.country)[19], "IEC 61727-2"));
        mSafeTypeList.add(new SafeTypeBean("0", "20", "28", context.getResources().getStringArray(R.array.country)[20], "Pakistan"));
        mSafeTypeList.add(new SafeTypeBean("0", "21", "23", context.getResources().getStringArray(R.array.country)[21], "IEC 61727"));
        mSafeTypeList.add(new SafeTypeBean("0", "22", "40", context.getResources().getStringArray(R.array.country)[22], "VDE AR-N4105"));
        // Code "5" ("AS 4777") is reused here and at index 26, as well as at index 0.
        mSafeTypeList.add(new SafeTypeBean("0", "23", "5", context.getResources().getStringArray(R.array.country)[23], "AS 4777"));
        mSafeTypeList.add(new SafeTypeBean("0", "24", "24", context.getResources().getStringArray(R.array.country)[24], "PPC Guide"));
        mSafeTypeList.add(new SafeTypeBean("0", "25", "46", context.getResources().getStringArray(R.array.country)[25], "Malaysia"));
        mSafeTypeList.add(new SafeTypeBean("0", "26", "5", context.getResources().getStringArray(R.array.country)[26], "AS 4777"));
        mSafeTypeList.add(new SafeTypeBean("0", "27", "14", context.getResources().getStringArray(R.array.country)[27], "RD1699"));
        mSafeTypeList.add(new SafeTypeBean("0", "28", "13", context.getResources().getStringArray(R.array.country)[28], "VDE0126_A1"));
        mSafeTypeList.add(new SafeTypeBean("0", "29", "29", context.getResources().getStringArray(R.array.country)[29], "Uruguay"));
        mSafeTypeList.add(new SafeTypeBean("0", "30", "87", context.getResources().getStringArray(R.array.country)[30], "PPDS"));
        mSafeTypeList.add(new SafeTypeBean("0", "31", "23", context.getResources().getStringArray(R.array.country)[31], "IEC 61727"));
        mSafeTypeList.add(new SafeTypeBean("0", "32", "20", context.getResources().getStringArray(R.array.country)[32], "UserDefine"));
        mSafeTypeList.add(new SafeTypeBean("0", "33", "30", context.getResources().getStringArray(R.array.country)[33], "JET"));
        mSafeTypeList.add(new SafeTypeBean("0", "34", "13", context.getResources().getStringArray(R.array.country)[34], "VDE0126_A1"));
        mSafeTypeList.add(new SafeTypeBean("0", "35", "35", context.getResources().getStringArray(R.array.country)[35], "Antigua"));
        mSafeTypeList.add(new SafeTypeBean("0", "36", "36", context.getResources().getStringArray(R.array.country)[36], "NRS 097-2-1"));
        mSafeTypeList.add(new SafeTypeBean("0", "37", "37", context.getResources().getStringArray(R.array.country)[37], "Default_50Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "38", "38", context.getResources().getStringArray(R.array.country)[38], "Default_60Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "39", "17", context.getResources().getStringArray(R.array.country)[39], "NBR 16149"));
        mSafeTypeList.add(new SafeTypeBean("0", "40", "39", context.getResources().getStringArray(R.array.country)[40], "Egypt"));
        mSafeTypeList.add(new SafeTypeBean("0", "41", "37", context.getResources().getStringArray(R.array.country)[41], "Default_50Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "42", "42", context.getResources().getStringArray(R.array.country)[42], "DFLT_127V60Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "43", "43", context.getResources().getStringArray(R.array.country)[43], "DFLT_127V50Hz"));
        // Index 44 has three entries, codes "45", "37" and "51". "37" also appears under indices
        // 37, 41 and 51.
        mSafeTypeList.add(new SafeTypeBean("0", "44", "45", context.getResources().getStringArray(R.array.country)[44], "PH_60Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "44", "37", context.getResources().getStringArray(R.array.country)[44], "Default_50Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "44", "51", context.getResources().getStringArray(R.array.country)[44], "PH_60Hz_120s"));
        mSafeTypeList.add(new SafeTypeBean("0", "45", "47", context.getResources().getStringArray(R.array.country)[45], "SSDG"));
        mSafeTypeList.add(new SafeTypeBean("0", "46", "48", context.getResources().getStringArray(R.array.country)[46], "Chile"));
        mSafeTypeList.add(new SafeTypeBean("0", "47", "18", context.getResources().getStringArray(R.array.country)[47], "EN50438_NO"));
        mSafeTypeList.add(new SafeTypeBean("0", "48", "16", context.getResources().getStringArray(R.array.country)[48], "EN50549_FI"));
        mSafeTypeList.add(new SafeTypeBean("0", "49", "16", context.getResources().getStringArray(R.array.country)[49], "EN50549_FI"));
        mSafeTypeList.add(new SafeTypeBean("0", "50", "50", context.getResources().getStringArray(R.array.country)[50], "G83_HongKong"));
        mSafeTypeList.add(new SafeTypeBean("0", "51", "37", context.getResources().getStringArray(R.array.country)[51], "Default_50Hz"));
        mSafeTypeList.add(new SafeTypeBean("0", "52", "64", context.getResources().getStringArray(R.array.country)[52], "EN50549-1:2019"));
        mSafeTypeList.add(new SafeTypeBean("0", "53", "65", context.getResources().getStringArray(R.array.country)[53], "KOREA"));
        // The last entry uses index 54, which sets the minimum size of R.array.country noted
        // above.
        mSafeTypeList.add(new SafeTypeBean("0", "54", "72", context.getResources().getStringArray(R.array.country)[54], "EN50438_TR"));
        return mSafeTypeList;
    }

    /**
     * Appends 22 strings for the given code to ranges through setData and returns that same list.
     * The list is not cleared first, so a second call on the same list adds another 22 strings
     * after the first set. Several codes share one parameter set through case fall-through. An
     * unknown code leaves the list untouched. A null ranges with a known code throws
     * NullPointerException inside setData.
     */
    public static List<String> getWattVarData(Context context, int safeTypeNum, List<String> ranges) {
        switch (safeTypeNum) {
            // Codes 5 and 20 are the only case where the second flag string is local_disabled.
            // Traced through setData, the list gets: enabled, disabled, "207 V", "220 V", "250 V",
            // "265 V", "100%", "100%", "100%", "20%", "207 V", "220 V", "250 V", "265 V", then
            // "30% Leading", "0%", "0%", "30% Lagging", "0.954 Leading", "Unity", "Unity", "0.954
            // Lagging".
            case 5:
            case 20:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_disabled),
                        "207", "220", "250", "265",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "250", "265",
                        "30% Leading", "0%", "0%", "30% Lagging",
                        "0.954 Leading", "Unity", "Unity", "0.954 Lagging");
            // Same first two voltage groups as case 5. The third group ends at 248 and 253, and
            // the percentage and power-factor text is not symmetric: 31% leading against 44%
            // lagging, and 0.95 against 0.9.
            case 32:
            case 62:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "250", "265",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "248", "253",
                        "31% Leading", "0%", "0%", "44% Lagging",
                        "0.95 Leading", "Unity", "Unity", "0.9 Lagging");
            // Here the first and third voltage groups are the same four values, 207, 220, 248 and
            // 258, with a symmetric 60% and 0.8 on both sides.
            case 21:
            case 73:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "248", "258",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "248", "258",
                        "60% Leading", "0%", "0%", "60% Lagging",
                        "0.8 Leading", "Unity", "Unity", "0.8 Lagging");
            // Differs from the 21/73 case only in the voltage figures, 255/265 and 248/260. The
            // percentage and power-factor text is the same.
            case 22:
            case 74:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "255", "265",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "248", "260",
                        "60% Leading", "0%", "0%", "60% Lagging",
                        "0.8 Leading", "Unity", "Unity", "0.8 Lagging");
            // The largest shared group: eight codes, from 23 up to 83, return one identical
            // 22-string row. Changing a value here changes it for all of them.
            case 23:
            case 30:
            case 31:
            case 34:
            case 56:
            case 75:
            case 81:
            case 83:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "253", "260",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "240", "258",
                        "44% Leading", "0%", "0%", "60% Lagging",
                        "0.9 Leading", "Unity", "Unity", "0.8 Lagging");
            // Like case 5 except that both enable flags are local_enabled and the upper voltages
            // are 258 instead of 265.
            case 24:
            case 76:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "250", "258",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "250", "258",
                        "30% Leading", "0%", "0%", "30% Lagging",
                        "0.954 Leading", "Unity", "Unity", "0.954 Lagging");
            // Ten codes share this row. It is the only row whose third voltage group starts at
            // 208; every other row starts that group at 205, 207 or 215.
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 57:
            case 77:
            case 78:
            case 79:
            case 80:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "253", "259",
                        "100%", "100%", "100%", "20%",
                        "208", "220", "241", "253",
                        "44% Leading", "0%", "0%", "44% Lagging",
                        "0.9 Leading", "Unity", "Unity", "0.9 Lagging");
            // The third voltage group starts at 205 and rises in steps of 15 to 250. The rest
            // matches case 5 apart from the second flag.
            case 33:
            case 55:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "250", "265",
                        "100%", "100%", "100%", "20%",
                        "205", "220", "235", "250",
                        "30% Leading", "0%", "0%", "30% Lagging",
                        "0.954 Leading", "Unity", "Unity", "0.954 Lagging");
            // Only this row has 40% lagging paired with a 0.92 lagging power factor.
            case 35:
            case 84:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "250", "260",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "235", "255",
                        "30% Leading", "0%", "0%", "40% Lagging",
                        "0.954 Leading", "Unity", "Unity", "0.92 Lagging");
            // Its third voltage group, 215/230/240/255, is the only one that does not begin at
            // 205, 207 or 208.
            case 36:
            case 85:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "253", "260",
                        "100%", "100%", "100%", "20%",
                        "215", "230", "240", "255",
                        "44% Leading", "0%", "0%", "60% Lagging",
                        "0.9 Leading", "Unity", "Unity", "0.8 Lagging");
            // This row has the lowest upper voltages in the table, 241 and 246 in the first group
            // and 235 and 244 in the third.
            case 37:
            case 86:
                return setData(ranges, context.getString(R.string.local_enabled),
                        context.getString(R.string.local_enabled),
                        "207", "220", "241", "246",
                        "100%", "100%", "100%", "20%",
                        "207", "220", "235", "244",
                        "60% Leading", "0%", "0%", "60% Lagging",
                        "0.8 Leading", "Unity", "Unity", "0.8 Lagging");
            default:
                // unknown safe type: list is returned unchanged
                return ranges;
        }
    }

    /**
     * Appends its 22 arguments to ranges in parameter order, so each value's position in the list
     * depends only on its position in the argument list. Indices 0–1 hold the two flag strings,
     * 2–5 and 10–13 the voltages, 6–9 the percentages, 14–17 the next four strings, and 18–21 the
     * last four. The parameter names can differ from what callers actually pass, for example
     * power-factor text such as "0.9 Leading" arriving in activePowerInputHigh, so go by position.
     */
    private static List<String> setData(List<String> ranges, String voltage_enable, String frequency_enable,
                                 String startContinuousVoltageInputHigh, String startContinuousVoltageOutputHigh,
                                 String stopContinuousVoltageInputHigh, String stopContinuousVoltageOutputHigh,

                                 String startForcedPercentVoltageHigh, String startForcedPercentVoltageHigh1,
                                 String startForcedPercentVoltageHigh2, String startForcedPercentVoltageHigh3,

                                 String stopForcedVoltageInputHigh, String stopForcedVoltageOutputHigh,
                                 String stopForcedVoltageInputLow, String stopForcedVoltageOutputLow,

                                 String FixedValue1,String FixedValue2,String FixedValue3,String FixedValue4,
                                 String activePowerInputHigh,String activePowerOutputHigh,String activePowerInputLow,String activePowerOutputLow

    ) {
        // The two flag strings are stored exactly as passed, without any suffix.
        ranges.add(voltage_enable);
        ranges.add(frequency_enable);

        // voltage values get a " V" suffix
        ranges.add(String.format("%s V", startContinuousVoltageInputHigh));
        // Each call turns a bare number such as "220" into "220 V". A value that already had a
        // unit would end up with it twice.
        ranges.add(String.format("%s V", startContinuousVoltageOutputHigh));
        ranges.add(String.format("%s V", stopContinuousVoltageInputHigh));
        ranges.add(String.format("%s V", stopContinuousVoltageOutputHigh));

        // The percentage strings already carry their "%" sign from the caller and are added
        // without change.
        ranges.add(startForcedPercentVoltageHigh);
        ranges.add(startForcedPercentVoltageHigh1);
        ranges.add(startForcedPercentVoltageHigh2);
        ranges.add(startForcedPercentVoltageHigh3);

        // The second voltage group gets the same " V" suffix, at list indices 10 to 13.
        ranges.add(String.format("%s V", stopForcedVoltageInputHigh));
        ranges.add(String.format("%s V", stopForcedVoltageOutputHigh));
        ranges.add(String.format("%s V", stopForcedVoltageInputLow));
        ranges.add(String.format("%s V", stopForcedVoltageOutputLow));


        // These four values, such as "30% Leading" and "0%", are added exactly as given, at
        // indices 14 to 17.
        ranges.add(FixedValue1);
        ranges.add(FixedValue2);
        ranges.add(FixedValue3);
        ranges.add(FixedValue4);
        // The last four, the power-factor text such as "Unity" or "0.954 Lagging", go to indices
        // 18 to 21, so a full row always has 22 entries.
        ranges.add(activePowerInputHigh);
        ranges.add(activePowerOutputHigh);
        ranges.add(activePowerInputLow);
        ranges.add(activePowerOutputLow);

        // Returns the same list instance it received, which lets getWattVarData return the result
        // directly.
        return ranges;

    }
}
