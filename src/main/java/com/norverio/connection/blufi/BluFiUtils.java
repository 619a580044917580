/*
 * Builds outgoing Modbus pass-through frames and pulls values out of AT text replies for the BluFi
 * module. The Modbus builder replaces the slave byte and appends a new CRC. The two parsers strip
 * a known prefix, and then the trailing line breaks and "OK" or everything after the JSON.
 */
package com.norverio.connection.blufi;

import android.text.TextUtils;

import com.norverio.connection.utils.CRC16Utils;

import java.util.Locale;

/**
 * Helpers for the BluFi module's two channels: AT text replies ("0" channel, e.g.
 * "0+MAPN=cmnet\r\nOK\r\n" or "0JSON={...}") and Modbus frames passed through to the inverter at an
 * RS485 address ("2" channel, sent as the byte 0x32 ahead of the Modbus RTU frame).
 */
public class BluFiUtils {

    /** Marker byte (ASCII '2') of the Modbus pass-through channel, as BluFiManager strips it. */
    private static final String MODBUS_CHANNEL = "32";

    /**
     * Turns a Modbus request written for slave 1 without CRC (e.g. "01038F00000D") into the
     * pass-through frame for the inverter at addr: channel marker, addr as the slave byte, the
     * rest of the request, CRC16 (low byte first) over slave byte to the end.
     * Example: addr 2, "01038F00000D" gives "32" + "02038F00000D" + CRC.
     */
    public static String exchangeNoCrcModBusData(int addr, String noCrcData) {
        // addr & 0xFF keeps only the low byte, so 258 becomes "02"; substring(2) drops the
        // request's own slave byte.
        String body = String.format(Locale.US, "%02X", addr & 0xFF) + noCrcData.substring(2);
        byte[] bytes = hexToBytes(body);
        // The CRC covers the body bytes only, not the channel marker in front of them.
        return MODBUS_CHANNEL + body + CRC16Utils.CRC16_Check(bytes, bytes.length).toUpperCase(Locale.US);
    }

    /**
     * The value of an AT reply: the text after prefix, without line breaks and without the
     * closing "OK". "0+SPORT=8080\r\nOK\r\n" with prefix "0+SPORT=" gives "8080"; a bare "0\r\n"
     * reply (a set command's result code) with prefix "" gives "0".
     */
    public static String parseNormalReceiveCustomData(String prefix, String data) {
        if (data == null) {
            return "";
        }
        String value = data;
        // A reply that does not start with prefix is parsed whole, and a null or empty prefix
        // removes nothing.
        if (!TextUtils.isEmpty(prefix) && value.startsWith(prefix)) {
            value = value.substring(prefix.length());
        }
        // Turning each \r into \n lets the single replace at the end remove every line break.
        value = value.replace("\r", "\n");
        // Drop a trailing "OK" line (or an "OK" run straight on after the value, e.g. "0OK").
        String trimmed = value.trim();
        if (trimmed.endsWith("OK")) {
            trimmed = trimmed.substring(0, trimmed.length() - 2);
        }
        return trimmed.replace("\n", "").trim();
    }

    /**
     * The JSON document of a "0JSON=" reply: the text after prefix up to the last closing brace
     * (the module ends the reply with line breaks and "OK").
     */
    public static String parseNormalJsonData(String prefix, String data) {
        if (data == null) {
            return "";
        }
        String json = data;
        if (!TextUtils.isEmpty(prefix) && json.startsWith(prefix)) {
            json = json.substring(prefix.length());
        }
        // When there is no closing brace, the whole remainder is returned, trimmed.
        int end = json.lastIndexOf('}');
        if (end >= 0) {
            json = json.substring(0, end + 1);
        }
        return json.trim();
    }

    private static byte[] hexToBytes(String hex) {
        // An odd trailing hex digit is dropped, and a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
