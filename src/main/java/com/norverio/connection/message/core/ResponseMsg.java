/*
 * Wraps one device answer and reads it either as text or as a Modbus RTU frame in hex. The frame
 * helpers share one parse: getFunctionCode decides the exception case and getFrameLength derives
 * the frame's byte length from the function. isCrcValid and getPayload then cut the frame to that
 * length, so trailing bytes are ignored.
 */
package com.norverio.connection.message.core;

import com.norverio.connection.utils.CRC16Utils;
import com.norverio.connection.utils.HexUtil;

/**
 * One answer from a device, as the link delivers it: AT text (e.g. "0JSON={...}", "0OK") or the
 * hex of a Modbus RTU frame without the BluFi prefix, e.g. "0103020001" + CRC.
 * <p>
 * The Modbus helpers read the frame as [address][function][...][CRC low][CRC high]; a function with
 * the 0x80 bit set is an exception reply carrying one exception code byte.
 */
public class ResponseMsg {

    private final String data;

    public ResponseMsg(String data) {
        // Null is stored as empty and whitespace is trimmed, so the helpers never see null or a
        // trailing line break.
        this.data = data == null ? "" : data.trim();
    }

    public String getData() {
        return data;
    }

    /**
     * The frame's bytes when the data is hex, otherwise null.
     */
    public byte[] getBytes() {
        if (!isHex()) {
            return null;
        }
        return HexUtil.hexStringToBytes(data);
    }

    /**
     * True when the data is non-empty hex with an even length.
     */
    public boolean isHex() {
        // For example "0103" is hex, while "013" (odd length) and "0OK" are not.
        return !data.isEmpty() && data.length() % 2 == 0 && data.matches("[0-9a-fA-F]+");
    }

    /**
     * The Modbus slave address, or -1 when the data is no frame.
     */
    public int getAddress() {
        // Both the address and the function need the first four hex chars, so a one-byte answer
        // gives -1 for each.
        return isHex() && data.length() >= 4 ? Integer.parseInt(data.substring(0, 2), 16) : -1;
    }

    /**
     * The Modbus function byte as sent by the device (0x80 bit included), or -1.
     */
    public int getFunctionCode() {
        return isHex() && data.length() >= 4 ? Integer.parseInt(data.substring(2, 4), 16) : -1;
    }

    /**
     * True for an exception reply: the function byte has the 0x80 bit set.
     */
    public boolean isException() {
        int function = getFunctionCode();
        return function >= 0 && (function & 0x80) != 0;
    }

    /**
     * The exception code (1 illegal function, 2 illegal address, 3 illegal value, 4 device failure,
     * ...) of an exception reply, otherwise -1.
     */
    public int getExceptionCode() {
        // For example "018302" plus CRC: function 0x83 has the 0x80 bit, so the exception code is
        // 0x02.
        return isException() && data.length() >= 6 ? Integer.parseInt(data.substring(4, 6), 16) : -1;
    }

    /**
     * The length in bytes of the frame at the start of the data, CRC included, worked out from the
     * function: a read (0x03/0x04) is 5 + byte count, a write echo (0x06/0x10) is 8, an exception
     * is 5, and any other function takes the whole data. -1 when the data is too short to tell.
     */
    public int getFrameLength() {
        int function = getFunctionCode();
        if (function < 0) {
            return -1;
        }
        if ((function & 0x80) != 0) {
            // An exception frame is address, function, code and two CRC bytes.
            return 5;
        }
        switch (function) {
            case 0x03:
            case 0x04:
                if (data.length() < 6) {
                    return -1;
                }
                // For example "0103020001" plus CRC has byte count 0x02, so 5 + 2 = 7 bytes, or 14
                // hex chars.
                return 5 + Integer.parseInt(data.substring(4, 6), 16);
            case 0x06:
            case 0x10:
                return 8;
            default:
                // Other functions, the upgrade function 0x41 included, take every byte of the
                // data.
                return data.length() / 2;
        }
    }

    /**
     * True when the frame's last two bytes are the Modbus CRC16 (low byte first) of the bytes
     * before them. Bytes after the frame (padding of a fixed-size buffer) are not looked at.
     */
    public boolean isCrcValid() {
        int length = getFrameLength();
        // A frame shorter than 4 bytes cannot hold an address, a function and a CRC. Data shorter
        // than the derived length is a cut-off frame.
        if (length < 4 || data.length() < length * 2) {
            return false;
        }
        byte[] bytes = HexUtil.hexStringToBytes(data.substring(0, length * 2));
        String crc = CRC16Utils.CRC16_Check(bytes, length - 2);
        // For the 7-byte read above, the CRC is computed over bytes 0 to 4 and compared with hex
        // chars 10 to 14.
        return crc.equalsIgnoreCase(data.substring((length - 2) * 2, length * 2));
    }

    /**
     * The data bytes of a read reply (after address, function and byte count, before the CRC) as
     * hex, e.g. "0001" for "0103020001xxxx"; "" for other frames.
     */
    public String getPayload() {
        int function = getFunctionCode();
        // The getFrameLength() > 5 check excludes a read whose byte count is 0.
        if ((function == 0x03 || function == 0x04) && getFrameLength() > 5 && data.length() >= getFrameLength() * 2) {
            return data.substring(6, (getFrameLength() - 2) * 2);
        }
        return "";
    }

    /**
     * Register i (0 based) of a read reply as an unsigned number.
     */
    public int getRegister(int index) {
        String payload = getPayload();
        // Register i is hex chars 4i to 4i+4 of the payload, so "0001" gives 1 for index 0. An
        // index past the payload throws StringIndexOutOfBoundsException, which inside IResult.map
        // counts as no answer.
        return Integer.parseInt(payload.substring(index * 4, index * 4 + 4), 16);
    }

    @Override
    public String toString() {
        return data;
    }
}
