/*
 * Checks BleManager.frameLength, which tells from the first bytes of a frame how many bytes the
 * whole Modbus reply holds, or gives -1 while too few bytes have arrived to know.
 */
package com.norverio.connection.ble;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Replies arrive in BLE packets of at most 20 bytes before a larger MTU is agreed; BleManager
 * joins them until the Modbus frame is complete.
 */
public class BleReplyFrameTest {

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // This is a narrowing cast: 0x8E becomes the negative byte -114, so the expected 147
            // shows that frameLength reads the count as unsigned.
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void readReplyLengthComesFromItsByteCount() {
        // A read reply needs three bytes, including its count, before its length is known.
        assertEquals(-1, BleManager.frameLength(bytes(0x01)));
        assertEquals(-1, BleManager.frameLength(bytes(0x01, 0x03)));
        // 0x47 registers: 142 data bytes + address, function, count and CRC.
        assertEquals(147, BleManager.frameLength(bytes(0x01, 0x03, 0x8E)));
    }

    @Test
    public void writeAndExceptionRepliesHaveFixedLengths() {
        // A write reply echoes the address and count, which makes 8 bytes with the CRC; a function
        // with the high bit set, such as 0x83 or 0x90, is an exception reply of 5 bytes.
        assertEquals(8, BleManager.frameLength(bytes(0x01, 0x10)));
        assertEquals(5, BleManager.frameLength(bytes(0x01, 0x83)));
        assertEquals(5, BleManager.frameLength(bytes(0x01, 0x90)));
    }
}
