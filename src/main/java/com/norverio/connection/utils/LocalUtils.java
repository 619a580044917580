/*
 * Static helpers shared by the local connection screens; none of them keep state between calls.
 * Outgoing frames are built by sendData, which turns request hex into bytes through HexUtil and
 * appends the CRC from CRC16Utils. Incoming hex is checked by isValuable, isCorrectData and
 * isErrorCode, and ResponseMsg does the CRC test. Register text then passes through the
 * hex-to-decimal and point helpers for display, while user input goes back through toLong and
 * hexWord to fixed-width hex words. The remaining members are option arrays, PV mode lookups and
 * module serial tests.
 */
package com.norverio.connection.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.connection.R;
import com.norverio.connection.common.bean.PVInputModeBean;
import com.norverio.connection.message.core.ResponseMsg;
import com.norverio.connection.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Number and frame helpers of the local (BLE / Wi-Fi) connection.
 * <p>
 * Requests are Modbus RTU frames written as hex without CRC, e.g. "01038F00001D" (address 1, read
 * 0x1D registers from 0x8F00); sendData adds the CRC16 (low byte first) and gives the bytes.
 * Replies come back as lower-case hex: [address][function][byte count][data][CRC] for a read, so
 * register n of a read starts at character 6 + 4n. A function with the 0x80 bit set is an
 * exception reply with one exception code byte.
 * <p>
 * Register values are converted with these rules: "unit16" is unsigned, "int16"/"int32" signed
 * (two's complement); setNPointData divides decimal text by 10^N and keeps N decimals, giving
 * "N/A" for text that is no number; tenTo16* turn decimal text into hex words.
 */
public class LocalUtils {

    /**
     * Returned by the formatting helpers and compared with equals in getInverterData and
     * getPvUnit, so those checks depend on this exact text.
     */
    public static final String NA = "N/A";

    // ---------------------------------------------------------------- frames

    /**
     * The request (hex without CRC) as bytes with its CRC appended. "010300000001" gives
     * 01 03 00 00 00 01 84 0A.
     */
    public static byte[] sendData(String data) {
        // Null or blank text gives an empty array. Odd-length or non-hex text makes HexUtil throw
        // IllegalArgumentException, which is not caught here.
        byte[] body = HexUtil.hexStringToBytes(data);
        if (body == null) {
            return new byte[0];
        }
        // CRC16_Check returns the CRC as hex text, and its first two digits become the byte placed
        // right after the body.
        byte[] crc = HexUtil.hexStringToBytes(CRC16Utils.CRC16_Check(body, body.length));
        byte[] frame = new byte[body.length + 2];
        System.arraycopy(body, 0, frame, 0, body.length);
        frame[body.length] = crc[0];
        frame[body.length + 1] = crc[1];
        return frame;
    }

    /**
     * Same as sendData: the UDP datagram for a request.
     */
    public static byte[] getSendData(String data) {
        return sendData(data);
    }

    /**
     * True when receive answers the request send (hex without CRC): same address and function, a
     * good CRC, and for a read a byte count of twice the registers asked for, for a write the
     * register (and count, or value) echoed. Case does not matter; bytes after the frame are
     * ignored.
     */
    public static boolean isValuable(String send, String receive) {
        // A send shorter than 12 characters lacks the register count read at 8-12. A reply shorter
        // than 10 cannot hold address, function, one byte and the two CRC bytes.
        if (TextUtils.isEmpty(send) || TextUtils.isEmpty(receive) || send.length() < 12 || receive.length() < 10) {
            return false;
        }
        // The first four characters are address and function, so an exception reply, whose
        // function has the 0x80 bit, never matches here: "0183" is not "0103".
        if (!send.substring(0, 4).equalsIgnoreCase(receive.substring(0, 4))) {
            return false;
        }
        ResponseMsg msg = new ResponseMsg(receive);
        if (!msg.isCrcValid()) {
            return false;
        }
        int function = Integer.parseInt(send.substring(2, 4), 16);
        switch (function) {
            case 0x03:
            case 0x04:
                // The register count sits at 8-12 of the request and the byte count at 4-6 of the
                // reply. "01038F00001D" asks for 0x1D = 29 registers, so the reply must carry 0x3A
                // = 58 bytes.
                return Integer.parseInt(receive.substring(4, 6), 16) == Integer.parseInt(send.substring(8, 12), 16) * 2;
            case 0x06:
                // A single-register write is answered with an echo of address, function, register
                // and value, the whole 12 characters.
                return receive.substring(0, 12).equalsIgnoreCase(send.substring(0, 12));
            case 0x10:
                // A multiple-register write is answered with the start register and count
                // (characters 4-12), without the data.
                return receive.substring(4, 12).equalsIgnoreCase(send.substring(4, 12));
            default:
                // Other function codes are accepted once address, function and CRC match.
                return true;
        }
    }

    /**
     * True when the frame at the start of content has a good CRC. fun is the value the caller
     * read at characters 4-6: for a read reply (0x03/0x04) that is the byte count, which must
     * match the frame; for other replies it is not used.
     */
    public static boolean isCorrectData(String content, int fun) {
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            return false;
        }
        ResponseMsg msg = new ResponseMsg(content);
        if (!msg.isCrcValid()) {
            return false;
        }
        // The function code comes from ResponseMsg, while the byte count is read from content
        // again, so both must describe the same frame.
        int function = msg.getFunctionCode();
        if (function == 0x03 || function == 0x04) {
            return Integer.parseInt(content.substring(4, 6), 16) == fun;
        }
        return true;
    }

    /**
     * True for a Modbus exception reply (function byte with the 0x80 bit); its meaning is shown in
     * a toast.
     */
    public static boolean isErrorCode(String data) {
        // Six characters are needed to read the exception code at 4-6 after the function at 2-4.
        if (data == null || data.length() < 6) {
            return false;
        }
        int function;
        try {
            function = Integer.parseInt(data.substring(2, 4), 16);
        } catch (NumberFormatException e) {
            // A function field that is not hex is treated as a normal reply, not as an exception.
            return false;
        }
        if ((function & 0x80) == 0) {
            return false;
        }
        Context context = com.norverio.connection.common.base.LocalAppContext.getAppContext();
        if (context != null) {
            // The toast is shown only when the application context is available, but true is
            // returned either way, so callers cannot rely on the user having seen it.
            ToastUtils.showShort(context.getString(getErrorTips(data.substring(4, 6))));
        }
        return true;
    }

    /**
     * The message of a Modbus exception code ("01" .. "12").
     */
    public static int getErrorTips(String code) {
        // Upper-cased first, so hex letters in either case match; a code not in this list, such as
        // "05", gets the unknown message.
        switch (code.toUpperCase(Locale.US)) {
            case "01":
                return R.string.local_error_code01;
            case "02":
                return R.string.local_error_code02;
            case "03":
                return R.string.local_error_code03;
            case "04":
                return R.string.local_error_code04;
            case "06":
                return R.string.local_error_code06;
            case "10":
                return R.string.local_error_code10;
            case "11":
                return R.string.local_error_code11;
            case "12":
                return R.string.local_error_code12;
            default:
                return R.string.local_error_unknow;
        }
    }

    /**
     * The event records to read, from the event count register: each record is 10 registers and
     * one read takes at most 5 records (0x32 registers, like the Wi-Fi event pages). So "0003"
     * gives "30", "0009" gives "50", and 0 or "FFFF" (no count) gives "0".
     */
    public static String checkErrData(String data) {
        int count;
        try {
            // The count is read as hex, so "000A" means 10 records. Text that does not parse gives
            // "0" instead of throwing.
            count = Integer.parseInt(data.trim(), 16);
        } catch (Exception e) {
            return "0";
        }
        if (count == 0xFFFF || count <= 0) {
            return "0";
        }
        // At most 5 records are read at once: 3 records give 3 * 10 = 30 registers, while 10
        // records are cut to 5 and give 50.
        return String.valueOf(Math.min(count, 5) * 10);
    }

    // ---------------------------------------------------------------- hex to decimal

    /**
     * Unsigned value of hex text, e.g. "00FF" gives "255", "FFFF" gives "65535".
     */
    public static String unit16TO10_int(String hex) {
        // Parsing as long keeps 16-bit and wider values positive. A value that is not hex throws
        // NumberFormatException to the caller.
        return String.valueOf(Long.parseLong(hex.trim(), 16));
    }

    /**
     * Unsigned value of a 32 bit word (8 hex chars), e.g. "FFFFFFFF" gives "4294967295".
     */
    public static String unit16TO10_long(String hex) {
        return String.valueOf(Long.parseLong(hex.trim(), 16));
    }

    /**
     * Unsigned value with at least two digits, e.g. "05" gives "05", "0C" gives "12".
     */
    public static String unit16TO10Add0(String hex) {
        // %02d only pads and never cuts: "64" (100) gives "100".
        return String.format(Locale.US, "%02d", Long.parseLong(hex.trim(), 16));
    }

    /**
     * Signed value of a 16 bit word, e.g. "FF9C" gives "-100".
     */
    public static String int16To10(String hex) {
        // The cast to short keeps the low 16 bits as a signed value: 0xFF9C is 65436, which as a
        // short is 65436 - 65536 = -100.
        return String.valueOf((short) Integer.parseInt(hex.trim(), 16));
    }

    /**
     * Signed value of a 32 bit word, e.g. "FFFFFF9C" gives "-100".
     */
    public static String int32To10(String hex) {
        // Parsing as long avoids the overflow Integer.parseInt would throw for words of 0x80000000
        // and above; the int cast then applies the sign.
        return String.valueOf((int) Long.parseLong(hex.trim(), 16));
    }

    /**
     * The value of a binary text, e.g. "0000010000000000" gives 1024.
     */
    public static int twoToTen(String binary) {
        // Any character other than 0 or 1 throws NumberFormatException.
        return Integer.parseInt(binary.trim(), 2);
    }

    /**
     * Each hex digit as 4 bits, most significant first: "05" gives "00000101".
     */
    public static String toBinary8String(String hex) {
        return hexToBinary(hex);
    }

    /**
     * "0005" gives "0000000000000101".
     */
    public static String toBinary16String(String hex) {
        return hexToBinary(hex);
    }

    /**
     * A flag byte as 8 bits: "81" gives "10000001".
     */
    public static String two16ToBinary4String(String hex) {
        return hexToBinary(hex);
    }

    /**
     * Works digit by digit, so the result always has four bits per hex digit. It keeps the leading
     * zeros that Integer.toBinaryString alone would drop: "A" gives "1010" and "1" gives "0001".
     */
    private static String hexToBinary(String hex) {
        StringBuilder sb = new StringBuilder();
        for (char c : hex.trim().toCharArray()) {
            int digit = Character.digit(c, 16);
            if (digit < 0) {
                // This is the same exception type the parse helpers throw, so callers that catch
                // NumberFormatException also catch this one.
                throw new NumberFormatException("not hex: " + hex);
            }
            String bits = Integer.toBinaryString(digit);
            for (int i = bits.length(); i < 4; i++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- decimal to hex

    private static long toLong(String decimal) {
        // Decimal text is rounded half up to a whole number: "12.5" gives 13 and "-12.5" gives
        // -13. Non-numeric text throws NumberFormatException, and a value beyond the long range
        // throws ArithmeticException.
        return new BigDecimal(decimal.trim()).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static String hexWord(long value, int digits) {
        // The mask keeps the low digits * 4 bits, so negatives become two's complement and large
        // values are cut: 70000 (0x11170) in four digits gives "1170". With 16 digits the shift
        // would wrap, so all bits are kept instead.
        long mask = digits >= 16 ? -1L : (1L << (digits * 4)) - 1;
        String hex = Long.toHexString(value & mask).toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        // Left padding with zeros gives the fixed width: 10 in four digits is "000A".
        for (int i = hex.length(); i < digits; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * A 16 bit word, e.g. 1024 gives "0400", -100 gives "FF9C".
     */
    public static String tenTo16(int value) {
        // The int is widened to long with its sign, so the mask turns -100 into 0xFF9C.
        return hexWord(value, 4);
    }

    /**
     * Decimal text as a 16 bit word, e.g. "1000" gives "03E8".
     */
    public static String tenTo16(String value) {
        return hexWord(toLong(value), 4);
    }

    /**
     * Decimal text as one byte, e.g. "12" gives "0C".
     */
    public static String tenTo16Two(String value) {
        // Two hex digits keep only the low 8 bits, so "300" (0x12C) gives "2C".
        return hexWord(toLong(value), 2);
    }

    /**
     * Decimal text as one byte, e.g. "6" gives "06".
     */
    public static String tenTo16change2(String value) {
        return hexWord(toLong(value), 2);
    }

    /**
     * Decimal text as a 16 bit word (four hex digits), e.g. "40" gives "0028".
     */
    public static String tenTo16AddFourSize(String value) {
        return hexWord(toLong(value), 4);
    }

    /**
     * Decimal text scaled by 10^ratio, rounded, as a 16 bit word: "12.5" with ratio 1 gives 125,
     * "007D"; "-0.9" with ratio 3 gives "FC7C". A ratio of 20 counts 20 ms steps (trip times):
     * "200" gives 10, "000A".
     */
    public static String tenTo16Add0AddRatio(String value, int ratio) {
        BigDecimal number = new BigDecimal(value.trim());
        // movePointRight scales without rounding error, and HALF_UP then rounds, so "12.55" with
        // ratio 1 gives 126. The division by 20 always gives a finite decimal, so it needs no
        // scale.
        BigDecimal scaled = (ratio == 20 ? number.divide(BigDecimal.valueOf(20)) : number.movePointRight(ratio)).setScale(0, RoundingMode.HALF_UP);
        return hexWord(scaled.longValueExact(), 4);
    }

    // ---------------------------------------------------------------- decimal formatting

    private static String setPointData(String value, int points) {
        if (value == null) {
            return NA;
        }
        try {
            // movePointLeft divides by 10^points and setScale fixes the number of decimals: "5"
            // with one point gives "0.5", and "1.05" with one point rounds to "0.1". toPlainString
            // avoids exponent notation.
            return new BigDecimal(value.trim()).movePointLeft(points).setScale(points, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return NA;
        }
    }

    /**
     * "2301" gives "230.1"; text that is no number gives "N/A".
     */
    public static String set1PointData(String value) {
        return setPointData(value, 1);
    }

    /**
     * "23012" gives "230.12".
     */
    public static String set2PointData(String value) {
        return setPointData(value, 2);
    }

    /**
     * Signed values: "-100" gives "-1.00".
     */
    public static String set2PointDataS(String value) {
        return setPointData(value, 2);
    }

    /**
     * "1053" gives "1.053".
     */
    public static String set3PointData(String value) {
        return setPointData(value, 3);
    }

    /**
     * A real-time value from its register: volts in 0.1 V, amperes in 0.01 A, hertz in 0.01 Hz,
     * followed by the unit, e.g. ("08FC", "V") gives "230.0V". "FFFF" (not measured) gives "N/A".
     */
    public static String getInverterData(String hex, String unit) {
        // FFFF is matched after trimming and in either case. A blank or non-hex register gives
        // "N/A" through the caught exception.
        if (hex == null || "FFFF".equalsIgnoreCase(hex.trim())) {
            return NA;
        }
        String value;
        try {
            value = unit16TO10_int(hex);
        } catch (NumberFormatException e) {
            return NA;
        }
        String result;
        // Only "V" uses one decimal; every other unit is shown with two.
        if ("V".equals(unit)) {
            result = set1PointData(value);
        } else {
            result = set2PointData(value);
        }
        // A result of "N/A" never gets the unit appended.
        return NA.equals(result) ? NA : result + unit;
    }

    /**
     * A PV string current with its unit: "5.00" gives "5.00A", "N/A" stays.
     */
    public static String getPvUnit(String value) {
        // Anything else gets "A" appended as it stands, without checking that it is a number.
        if (TextUtils.isEmpty(value) || NA.equals(value)) {
            return NA;
        }
        return value + "A";
    }

    // ---------------------------------------------------------------- text

    /**
     * The text of hex bytes; zero bytes (padding) are left out. "3132330000" gives "123".
     */
    public static String convertHexToString(String hex) {
        return byteArray2tens(hexString2ByteArray(hex));
    }

    /**
     * Same as convertHexToString, for SSIDs and other text fields.
     */
    public static String hex16ToString(String hex) {
        return convertHexToString(hex);
    }

    /**
     * The hex of the text's bytes in upper case, e.g. "1.2" gives "312E32".
     */
    public static String convertStringToHex(String text) {
        if (text == null) {
            return "";
        }
        // UTF-8 means a character outside ASCII gives more than one byte, and so more than two hex
        // digits.
        return HexUtil.formatHexString(text.getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.US);
    }

    /**
     * "01ab" gives {0x01, 0xAB}; null or blank gives an empty array.
     */
    public static byte[] hexString2ByteArray(String hex) {
        // Odd-length or non-hex text still throws IllegalArgumentException from HexUtil.
        byte[] bytes = HexUtil.hexStringToBytes(hex == null ? null : hex.trim());
        return bytes == null ? new byte[0] : bytes;
    }

    /**
     * The bytes as UTF-8 text without zero bytes.
     */
    public static String byteArray2tens(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Non-zero bytes are compacted to the front, so zero bytes anywhere, not only at the end,
        // are dropped before the first n bytes are decoded.
        byte[] text = new byte[bytes.length];
        int n = 0;
        for (byte b : bytes) {
            if (b != 0) {
                text[n++] = b;
            }
        }
        return new String(text, 0, n, StandardCharsets.UTF_8);
    }

    /**
     * The received bytes as lower-case hex.
     */
    public static String byteArray2HexString(byte[] bytes) {
        return HexUtil.formatHexString(bytes);
    }

    // ---------------------------------------------------------------- screen helpers

    public static void getValue(EditText editText, String value) {
        // These three wrappers forward unchanged to Utils, so any rule for filling fields or
        // checking ranges lives there.
        Utils.getValue(editText, value);
    }

    public static void getValueRange(TextView textView, String min, String max) {
        Utils.getValueRange(textView, min, max);
    }

    public static boolean isIllegalParamWithRange(Context context, String value, String name, String min, String max) {
        return Utils.isIllegalParamWithRange(context, value, name, min, max);
    }

    /**
     * The three registers from 0x101C: power limit in 0.1 %, reactive mode (1 for a positive power
     * factor, 2 for a negative one) and the power factor's size in 0.001. (100, 0.95) gives
     * "03E8" + "0001" + "03B6". "" when either value is no number.
     */
    public static String getPowerRegulation(String powerLimit, String powerFactor) {
        try {
            // The sign of the power factor picks the mode and only its size is sent: -0.95 gives
            // "0002" and 950, "03B6". Non-numeric text, null, or a value that does not fit a long
            // all end in the catch and give "".
            BigDecimal pf = new BigDecimal(powerFactor.trim());
            String mode = pf.signum() < 0 ? "0002" : "0001";
            return tenTo16Add0AddRatio(powerLimit, 1) + mode + tenTo16Add0AddRatio(pf.abs().toPlainString(), 3);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Devices with per-string PV current measurement: rated power (sub type, in W or kW) of
     * 25 kW and more.
     */
    public static boolean hasPvStrCurr(String subType) {
        try {
            // The sub type is read as a number, and values of 1000 and above are taken as W and
            // turned into kW. So "25000" gives 25 and true, while "20000" gives 20 and false; text
            // that is not a number gives false.
            double power = Double.parseDouble(subType.trim());
            if (power >= 1000) {
                power = power / 1000;
            }
            return power >= 25;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A LoRa communication module: its serial starts with "L".
     */
    public static boolean isLoraMode(String moduleSn) {
        // Trimmed and upper-cased first, so a lower-case "l" also counts.
        return moduleSn != null && moduleSn.trim().toUpperCase(Locale.US).startsWith("L");
    }

    /**
     * A 324 (meter-capable Wi-Fi) module: its serial starts with "324" or "M324".
     */
    public static boolean is324Mode(String moduleSn) {
        if (moduleSn == null) {
            return false;
        }
        String sn = moduleSn.trim().toUpperCase(Locale.US);
        // The serial is trimmed and upper-cased, so "m324" also matches.
        return sn.startsWith("324") || sn.startsWith("M324");
    }

    /**
     * is324Mode for the serial given as hex bytes.
     */
    public static boolean is324ModeHex(String moduleSnHex) {
        try {
            // Odd-length or non-hex input throws inside convertHexToString, and the catch turns
            // that into false.
            return is324Mode(convertHexToString(moduleSnHex));
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- PV input mode

    /**
     * The PV input modes (codes "0" independent, "1" parallel), added to list (cleared first).
     */
    public static List<PVInputModeBean> getPVInputMode(Context context, List<PVInputModeBean> list) {
        return fillModes(context, list, R.array.item_pv_mode, R.array.item_pv_mode_code);
    }

    /**
     * The PV input modes of R6 inverters, which add partly parallel ("2").
     */
    public static List<PVInputModeBean> getR6PVInputMode(Context context, List<PVInputModeBean> list) {
        return fillModes(context, list, R.array.item_pv_mode_r6, R.array.item_pv_mode_code_r6);
    }

    /**
     * A null list is replaced by a new one and a given list is cleared, so afterwards the caller's
     * list holds only the modes. Names and codes are paired by index, and extra entries in the
     * longer array are ignored.
     */
    private static List<PVInputModeBean> fillModes(Context context, List<PVInputModeBean> list, int namesRes, int codesRes) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        String[] names = context.getResources().getStringArray(namesRes);
        String[] codes = context.getResources().getStringArray(codesRes);
        for (int i = 0; i < Math.min(names.length, codes.length); i++) {
            list.add(new PVInputModeBean(codes[i], names[i]));
        }
        return list;
    }

    /**
     * The name of a PV input mode code; an unknown code is shown as it is, none as "N/A".
     */
    public static String matchPVInputMode(Context context, String code) {
        // Builds a fresh list on each call, so the names always follow the current resources.
        return matchMode(getPVInputMode(context, null), code);
    }

    public static String matchR6PVInputMode(Context context, String code) {
        return matchMode(getR6PVInputMode(context, null), code);
    }

    private static String matchMode(List<PVInputModeBean> modes, String code) {
        if (TextUtils.isEmpty(code)) {
            return NA;
        }
        for (PVInputModeBean mode : modes) {
            // Codes are compared with equals after trimming, so " 1" matches "1".
            if (mode.getCode().equals(code.trim())) {
                return mode.getName();
            }
        }
        return code;
    }

    // ---------------------------------------------------------------- option lists

    /**
     * Power factor choices: -0.80 to -0.99 and 1.00 to 0.80 in steps of 0.01.
     */
    public static final String[] pFData = powerFactors();
    /**
     * Built by its own call, so this is a separate array from pFData, and writing to one does not
     * change the other.
     */
    public static final String[] acPFData = powerFactors();

    /**
     * Builds 41 entries: 20 negatives from -0.80 to -0.99, then 1.00, then 0.99 down to 0.80.
     * Locale.US keeps the dot as the decimal separator.
     */
    private static String[] powerFactors() {
        List<String> list = new ArrayList<>();
        for (int i = 80; i <= 99; i++) {
            list.add(String.format(Locale.US, "-0.%02d", i));
        }
        list.add("1.00");
        for (int i = 99; i >= 80; i--) {
            list.add(String.format(Locale.US, "0.%02d", i));
        }
        return list.toArray(new String[0]);
    }

    /**
     * RS485 baud rates; the device stores the index.
     */
    public static final String[] RS485_DATA_ATE = {"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"};

    /**
     * RS485 slave addresses 1 to 247.
     */
    public static final String[] slaveNum = numbers(1, 247);

    private static String[] numbers(int from, int to) {
        String[] result = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            // result[i - from] puts the first number at index 0, so numbers(1, 247) gives 247
            // entries, with "1" at index 0 and "247" at index 246.
            result[i - from] = String.valueOf(i);
        }
        return result;
    }

    // ---------------------------------------------------------------- event codes

    /**
     * Event codes by bit: grid inverters have 96 event bits (codes 1..96); storage and AC coupled
     * inverters have 32 bits for each board, display 1..32, host 33..64, slave 65..96.
     */
    public static final String[] error_data_code = numbers(1, 96);
    /**
     * The storage and AC arrays are built alike, so both inverter kinds share the same code
     * ranges, with 32 entries per board array.
     */
    public static final String[] error_Store_display_code = numbers(1, 32);
    public static final String[] error_Store_host_code = numbers(33, 64);
    public static final String[] error_Store_slave_code = numbers(65, 96);
    public static final String[] error_AC_display_code = numbers(1, 32);
    public static final String[] error_AC_host_code = numbers(33, 64);
    public static final String[] error_AC_slave_code = numbers(65, 96);
}
