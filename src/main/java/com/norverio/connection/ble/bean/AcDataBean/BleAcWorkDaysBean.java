/*
 * Parses and encodes an inverter's work-mode settings from hex register replies whose values start
 * after a 6-character header. parseWorkDaysData decodes the time-of-use table into two lists of
 * BleWorkDays. getTimeOfUseModeSetData turns two lists back into the table's hex text, checking
 * each period as it goes. Times travel as an hour byte and a minute byte, and the weekday byte
 * maps to BleWorkDays' 8-character weeks array. The user mode and backup SOC are single registers
 * kept as text.
 */
package com.norverio.connection.ble.bean.AcDataBean;

import com.norverio.connection.utils.AppLog;
import com.norverio.connection.utils.LocalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Work mode of an AC-coupled (and storage) inverter: the user mode, the backup SOC and the
 * time-of-use table.
 * The time-of-use table is the 44-register block read from 0x3604 (and written back in slices
 * from the same address):
 * register 0 the number of charge periods, register 1 the number of discharge periods, then 7
 * charge slots and 7 discharge slots of 3 registers each: start (hour byte, minute byte), end
 * (hour byte, minute byte), then the weekday byte (bit 0 Monday ... bit 6 Sunday) and the power
 * byte (percent of the rated power).
 */
public class BleAcWorkDaysBean {
    /**
     * At most this many charge and this many discharge periods.
     */
    public static final int MAX_PERIODS = 7;

    private String ACC_UserMode;        //用户模式
    private String PVChargePercent;     //备用模式SOC
    /**
     * Replaced as a whole by parseWorkDaysData, never edited in place; the getters hand out these
     * same list objects.
     */
    private List<BleWorkDays> chargeWorkDaysList = new ArrayList<>();
    private List<BleWorkDays> dischargeWorkDaysList = new ArrayList<>();

    /**
     * The user mode is the first register of the reply (characters 6 to 10).
     */
    public void parseUserModeData(String data) {
        // Not wrapped in a try block, so a reply shorter than 10 characters throws to the caller
        // and the old mode stays.
        ACC_UserMode = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("ACC_UserMode=" + ACC_UserMode);
    }

    public void parseBatterySOCData(String data) {
        PVChargePercent = LocalUtils.unit16TO10_int(data.substring(6, 10));
        AppLog.d("PVChargePercent=" + PVChargePercent);
    }

    /**
     * Rebuilds both period lists from the reply to the 44-register read. Counts above 7 are taken
     * as 7, slots past the count are ignored.
     */
    public void parseWorkDaysData(String data) {
        List<BleWorkDays> charge = new ArrayList<>();
        List<BleWorkDays> discharge = new ArrayList<>();
        // Counts are clamped from above only, and slots after the count stay unread even if they
        // hold data.
        int chargeCount = Math.min(register(data, 0), MAX_PERIODS);
        int dischargeCount = Math.min(register(data, 1), MAX_PERIODS);
        for (int i = 0; i < chargeCount; i++) {
            charge.add(parsePeriod(data, 2 + i * 3));
        }
        for (int i = 0; i < dischargeCount; i++) {
            // Discharge slots start after the two count registers and all seven charge slots, at
            // register 23. The second discharge period (i = 1) is register 26, characters 110 to
            // 122.
            discharge.add(parsePeriod(data, 2 + MAX_PERIODS * 3 + i * 3));
        }
        // The lists are swapped in only after every slot parsed, so a reply that throws midway
        // leaves the previous lists in place.
        chargeWorkDaysList = charge;
        dischargeWorkDaysList = discharge;
        AppLog.d("work days: charge=" + charge.size() + ", discharge=" + discharge.size());
    }

    /**
     * Encodes both lists as the 176 hex characters of the 44-register table. Throws
     * IllegalArgumentException when a list has more than 7 periods or a period is not valid
     * (time not "HH:mm", start equal to end, no weekday chosen, power outside 0 to 100).
     */
    public String getTimeOfUseModeSetData(List<BleWorkDays> chargeList, List<BleWorkDays> dischargeList) {
        List<BleWorkDays> charge = chargeList == null ? new ArrayList<>() : chargeList;
        List<BleWorkDays> discharge = dischargeList == null ? new ArrayList<>() : dischargeList;
        // Sizes are checked before anything is written. Period errors surface only while encoding,
        // and then the exception discards the partly built string.
        if (charge.size() > MAX_PERIODS || discharge.size() > MAX_PERIODS) {
            throw new IllegalArgumentException("more than " + MAX_PERIODS + " periods");
        }
        StringBuilder sb = new StringBuilder();
        // Two count words, then 7 charge and 7 discharge slots of 12 characters each: 8 + 14 × 12
        // = 176.
        sb.append(word(charge.size())).append(word(discharge.size()));
        appendPeriods(sb, charge);
        appendPeriods(sb, discharge);
        return sb.toString();
    }

    private void appendPeriods(StringBuilder sb, List<BleWorkDays> periods) {
        for (int i = 0; i < MAX_PERIODS; i++) {
            if (i < periods.size()) {
                BleWorkDays p = periods.get(i);
                int[] start = parseTime(p.getStartTime());
                int[] end = parseTime(p.getEndTime());
                // Only equal times are refused; a start after the end, such as 22:00 to 06:00, is
                // encoded as given.
                if (start[0] == end[0] && start[1] == end[1]) {
                    throw new IllegalArgumentException("period " + (i + 1) + " starts where it ends");
                }
                int weekByte = weekByte(p.getWeeks());
                if (weekByte == 0) {
                    throw new IllegalArgumentException("period " + (i + 1) + " has no weekday");
                }
                // A power that is not a number throws NumberFormatException, a subclass of
                // IllegalArgumentException, so callers catching the latter see it too.
                int power = Integer.parseInt(p.getPower().trim());
                if (power < 0 || power > 100) {
                    throw new IllegalArgumentException("period " + (i + 1) + " power out of range");
                }
                // Example: 08:30 to 17:00, Monday to Friday, at 50 % encodes as 081E 1100 1F32.
                sb.append(bytes(start[0], start[1])).append(bytes(end[0], end[1])).append(bytes(weekByte, power));
            } else {
                // An unused slot is three zero registers, which keeps every slot at a fixed
                // position.
                sb.append("000000000000");
            }
        }
    }

    private BleWorkDays parsePeriod(String data, int register) {
        int start = register(data, register);
        int end = register(data, register + 1);
        int weekPower = register(data, register + 2);
        // 0x081E reads as "08:30".
        String startTime = String.format(Locale.US, "%02d:%02d", (start >> 8) & 0xFF, start & 0xFF);
        String endTime = String.format(Locale.US, "%02d:%02d", (end >> 8) & 0xFF, end & 0xFF);
        // Only bits 0 to 6 are kept, so index 0 of the returned characters is always '0'.
        char[] weeks = weekChars((weekPower >> 8) & 0x7F);
        // The power is the low byte as decimal text, so 0x32 gives "50"; index and type stay 0.
        return new BleWorkDays(startTime, endTime, weeks, String.valueOf(weekPower & 0xFF));
    }

    /**
     * Register n of a read reply (the values start after the 6-character address, function and
     * byte-count header).
     */
    private static int register(String data, int n) {
        // Register n spans characters 6 + 4n to 10 + 4n, so n = 2 reads characters 14 to 18.
        return Integer.parseInt(data.substring(6 + n * 4, 10 + n * 4), 16);
    }

    private static String word(int value) {
        // Four upper-case hex digits: 7 gives "0007".
        return String.format(Locale.US, "%04X", value & 0xFFFF);
    }

    private static String bytes(int high, int low) {
        // Each argument is masked to a byte: bytes(8, 30) gives "081E".
        return String.format(Locale.US, "%02X%02X", high & 0xFF, low & 0xFF);
    }

    /**
     * "HH:mm" to {hour, minute}; throws IllegalArgumentException for anything else.
     */
    private static int[] parseTime(String time) {
        // Only surrounding white space is trimmed. "8:5" passes as 08:05, while "08: 30" throws
        // NumberFormatException from parseInt.
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        if (parts.length != 2) {
            throw new IllegalArgumentException("bad time " + time);
        }
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            throw new IllegalArgumentException("bad time " + time);
        }
        return new int[]{hour, minute};
    }

    /**
     * The weekday chars (index 7 Monday ... index 1 Sunday) as the weekday byte.
     */
    private static int weekByte(char[] weeks) {
        int value = 0;
        if (weeks == null) {
            return 0;
        }
        for (int bit = 0; bit < 7; bit++) {
            int index = 7 - bit;
            // Index 0 is never read, and a shorter array counts the missing days as not chosen;
            // "00011111" gives 0x1F, Monday to Friday.
            if (index < weeks.length && weeks[index] == '1') {
                value |= 1 << bit;
            }
        }
        return value;
    }

    /**
     * The weekday byte as 8 binary chars, most significant bit first.
     */
    private static char[] weekChars(int weekByte) {
        // Padded to 8 so the indexes line up with weekByte: 0x1F becomes "00011111".
        StringBuilder sb = new StringBuilder(Integer.toBinaryString(weekByte & 0xFF));
        while (sb.length() < 8) {
            sb.insert(0, '0');
        }
        return sb.toString().toCharArray();
    }

    public String getACC_UserMode() {
        return ACC_UserMode;
    }

    public String getPVChargePercent() {
        return PVChargePercent;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<BleWorkDays> getChargeWorkDaysList() {
        return chargeWorkDaysList;
    }

    public List<BleWorkDays> getDischargeWorkDaysList() {
        return dischargeWorkDaysList;
    }
}
